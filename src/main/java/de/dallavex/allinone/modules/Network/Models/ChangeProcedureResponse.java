/*
 * Response holding the Video the server returns for a procedure change; Gson fills the private
 * field and callers read it through getVideo.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Video;

import java.io.Serializable;

public class ChangeProcedureResponse implements Serializable {

@Expose
private Video video;

public Video getVideo() {
return video;
}

public void setVideo(Video video) {
this.video = video;
}

}
