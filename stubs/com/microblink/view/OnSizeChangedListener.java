/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.view;

public interface OnSizeChangedListener {
    void onSizeChanged(int width, int height);
}
