package de.valvidex.core.data.model;

/** The kinds of data the data center notifies its listeners about. */
public enum IDnowDataCenterService {
    IMAGE_SERVICE,
    PLANE_SERVICE,
    NETWORK_SERVICE,
    MESSAGE_SERVICE
}
