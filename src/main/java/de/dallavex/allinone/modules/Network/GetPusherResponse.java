/*
 * Holds the pusher info returned by getPusher, marked for Gson exposure.
 */
package de.dallavex.allinone.modules.Network;

import com.google.gson.annotations.Expose;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.PusherInfo;

public class GetPusherResponse {
    @Expose
    public PusherInfo pusher;

}
