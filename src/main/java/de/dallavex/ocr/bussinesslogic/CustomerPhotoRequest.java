/*
 * Gson body for a photo upload, holding a category and the screenshot as a string, which
 * OrderService fills with Base64 image data.
 */
package de.dallavex.ocr.bussinesslogic;

import com.google.gson.annotations.SerializedName;

public class CustomerPhotoRequest {

    @SerializedName("category")
    public String category;
    @SerializedName("screenshot")
    public String screenshot;
}
