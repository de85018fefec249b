/*
 * Has no fields, so Gson ignores any body the server sends when parsing into it.
 */
package de.dallavex.allinone.modules.Network.Models;

import java.io.Serializable;

public class SetIdentResponse implements Serializable {
    // empty response
    public SetIdentResponse() {}
}
