/*
 * Gson model of a push-channel configuration, holding an app id, key, secret, cluster and channel
 * name. Each is read from the snake_case or lower-case JSON key named in its annotation.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PusherInfo implements Serializable {

    @SerializedName("app_id")
    @Expose
    public String appId;
    @SerializedName("key")
    @Expose
    public String key;
    @SerializedName("secret")
    @Expose
    public String secret;
    @SerializedName("cluster")
    @Expose
    public String cluster;
    @SerializedName("channel")
    @Expose
    public String channel;

    /**
     * Prints all five fields in single quotes, and string concatenation turns a null field into
     * the text null, giving for example appId='null'.
     */
    @Override
    public String toString() {
        return "PusherInfo{" +
                "appId='" + appId + '\'' +
                ", key='" + key + '\'' +
                ", secret='" + secret + '\'' +
                ", cluster='" + cluster + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
