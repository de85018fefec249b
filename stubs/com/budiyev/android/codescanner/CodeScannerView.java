// Stand-in: the camera view of the code scanner (com.budiyev.android:code-scanner, not served).
// It shows no camera preview; a frame is handed to it with present(..), as the camera would
// deliver one, and goes to its CodeScanner.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    CodeScanner scanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public void setFlashButtonVisible(boolean visible) {
    }

    public void setAutoFocusButtonVisible(boolean visible) {
    }

    public void setMaskColor(int color) {
    }

    /** A camera frame as ARGB pixels. */
    public void present(int[] pixels, int width, int height) {
        if (scanner != null) {
            scanner.decode(pixels, width, height);
        }
    }
}
