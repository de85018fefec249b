// Stand-in: callback of the code scanner (com.budiyev.android:code-scanner, not served); see CodeScanner.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Throwable thrown);
}
