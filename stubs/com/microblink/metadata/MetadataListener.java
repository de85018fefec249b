/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.metadata;

public interface MetadataListener {
    void onMetadataAvailable(Metadata metadata);
}
