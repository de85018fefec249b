/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognition;

/** Thrown when the licence key is refused. */
public class InvalidLicenceKeyException extends Exception {
    public InvalidLicenceKeyException(String message) {
        super(message);
    }
}
