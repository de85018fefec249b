package de.valvidex.core.data.model;

/** A document offered for signing, shown as a link. */
public class IDnowDocumentToSign {
    private String hrefLink;

    public String getHrefLink() {
        return hrefLink;
    }
}
