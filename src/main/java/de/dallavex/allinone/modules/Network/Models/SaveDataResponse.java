/*
 * Response whose only member is the PusherInfo under the pusher key.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.PusherInfo;

public class SaveDataResponse  {
@Expose
public PusherInfo pusher;

}
