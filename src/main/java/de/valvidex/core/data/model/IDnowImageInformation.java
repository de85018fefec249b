package de.valvidex.core.data.model;

/** What the server reported about a captured document side. */
public class IDnowImageInformation {
}
