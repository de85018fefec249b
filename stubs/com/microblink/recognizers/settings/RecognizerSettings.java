/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.settings;

/** Settings of one recognizer; the subclasses name the document each reads. */
public abstract class RecognizerSettings {
    private boolean displayFullDocumentImage;

    public void setDisplayFullDocumentImage(boolean display) {
        displayFullDocumentImage = display;
    }

    public boolean isDisplayFullDocumentImage() {
        return displayFullDocumentImage;
    }
}
