package de.dallavex.identityvideo.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.databinding.ItmVsdkViewTaninputBinding;

/**
 * TAN entry of the call screen: one field a digit (tanLength of the six show). Once every shown
 * field holds a digit, the listener checks the TAN; setTanValidity shows the answer and counts
 * the invalid ones in failTime.
 */
public class TANInput extends LinearLayout {

    public interface OnCheckTANListener {
        void onCheckTAN(String tan);
    }

    private final ItmVsdkViewTaninputBinding binding;
    private final EditText[] digits;
    private int tanLength = 5;
    private int failTime;
    private OnCheckTANListener listener;

    public TANInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ItmVsdkViewTaninputBinding.inflate(LayoutInflater.from(context), this);
        digits = new EditText[]{binding.digit1, binding.digit2, binding.digit3, binding.digit4, binding.digit5, binding.digit6};
        for (int i = 0; i < digits.length; i++) {
            final int index = i;
            digits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onDigitChanged(index, s);
                }
            });
        }
    }

    private void onDigitChanged(int index, Editable s) {
        if (s.length() == 0) {
            return;
        }
        if (index + 1 < tanLength) {
            digits[index + 1].requestFocus();
            return;
        }
        StringBuilder tan = new StringBuilder();
        for (int i = 0; i < tanLength; i++) {
            if (digits[i].getText().length() == 0) {
                return;
            }
            tan.append(digits[i].getText());
        }
        if (listener != null) {
            listener.onCheckTAN(tan.toString());
        }
    }

    public void setOnCheckTANListener(OnCheckTANListener listener) {
        this.listener = listener;
    }

    public void setTanLength(int tanLength) {
        this.tanLength = Math.min(tanLength, digits.length);
        for (int i = 0; i < digits.length; i++) {
            digits[i].setVisibility(i < this.tanLength ? View.VISIBLE : View.GONE);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void clean() {
        for (EditText digit : digits) {
            digit.setText("");
            digit.setEnabled(true);
        }
        binding.textStatus.setText("");
        digits[0].requestFocus();
    }

    public void setLoading() {
        for (EditText digit : digits) {
            digit.setEnabled(false);
        }
        binding.textStatus.setText(R.string.itm_vsdk_tan_checking);
    }

    /** Shows the result when showResult; an invalid TAN is counted and the fields are emptied. */
    public void setTanValidity(boolean valid, boolean showResult) {
        if (!valid) {
            failTime++;
            clean();
        }
        if (showResult) {
            binding.textStatus.setText(valid ? R.string.itm_vsdk_tan_valid : R.string.itm_vsdk_tan_invalid);
        }
    }

    public int getFailTime() {
        return failTime;
    }
}
