package de.dallavex.eidsdk.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Field for a PIN, CAN or PUK, hidden unless the user asks to see it.
 */
public class PinEntryEditText extends AppCompatEditText {

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An EditText always holds an Editable; the PIN screens read its length directly.
     */
    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }

    public void setPassVisible(boolean visible) {
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }
}
