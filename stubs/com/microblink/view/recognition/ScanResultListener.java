/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.view.recognition;

import com.microblink.recognizers.RecognitionResults;

public interface ScanResultListener {
    void onScanningDone(RecognitionResults results);
}
