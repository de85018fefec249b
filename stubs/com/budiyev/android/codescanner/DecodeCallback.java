// Stand-in: callback of the code scanner (com.budiyev.android:code-scanner, not served); see CodeScanner.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
