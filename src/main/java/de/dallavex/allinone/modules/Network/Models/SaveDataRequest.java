/*
 * Body of the save call, holding the token, the flattened form data, the images and an AppUsesOCR
 * string sent under that exact field name.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Data;
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DataForSave;
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.ImageObject;

import java.util.List;

public class SaveDataRequest {
    @Expose
    private String token;
    @Expose
    private DataForSave data;
    @Expose
    private List<ImageObject> images;
    @Expose
    private String AppUsesOCR;

    /**
     * Converts data through DataForSave at once, so a null data throws here. The images list is
     * kept by reference, so later changes to it appear when it is serialized.
     */
    public SaveDataRequest(String token, Data data, List<ImageObject> images, String appUsesOCR) {
        this.token = token;
        this.data = new DataForSave(data);
        this.images = images;
        AppUsesOCR = appUsesOCR;
    }
}
