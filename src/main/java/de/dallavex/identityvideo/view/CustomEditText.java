/*
 * Reports a delete key pressed while the text is already empty. It does this by wrapping every
 * input connection handed to the keyboard, so a listener can react, for example by moving focus
 * back.
 */
package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context) {
        super(context);
    }

    private OnClearedListener onClearedListener;

    public interface OnClearedListener {
        void onInputClear();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each connection the keyboard gets is wrapped, so key events it sends through the
        // connection pass the check below.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setOnClearListener(OnClearedListener listener) {
        this.onClearedListener = listener;
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only key-down of DEL counts, so one press fires once. The text is checked before the
            // event is forwarded, so deleting the last character does not fire; only a further
            // press on empty text does. The event is always passed on.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
                if (getText().toString().isEmpty() && CustomEditText.this.onClearedListener != null){
                    CustomEditText.this.onClearedListener.onInputClear();
                }
            }

            return super.sendKeyEvent(event);
        }
    }


}
