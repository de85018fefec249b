package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

/**
 * One entry of the images list of a SaveDataRequest. Nothing in the SDK builds one, so it declares
 * no fields.
 */
public class ImageObject implements Serializable {

}
