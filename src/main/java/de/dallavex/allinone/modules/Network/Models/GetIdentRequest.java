/*
 * Has no fields, so Gson writes it as an empty JSON object.
 */
package de.dallavex.allinone.modules.Network.Models;

import java.io.Serializable;

public class GetIdentRequest implements Serializable {

}
