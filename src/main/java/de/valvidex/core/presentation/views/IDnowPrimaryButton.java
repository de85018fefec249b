package de.valvidex.core.presentation.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import de.valvidex.core.domain.storage.IDnowStyle;

/** The filled main button in the SDK's primary colours. */
public class IDnowPrimaryButton extends AppCompatButton {

    public IDnowPrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundTintList(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{IDnowStyle.getColor(IDnowStyle.IDnowColor.BUTTON_DISABLED), IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_PRESSED), IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON)}));
        setTextColor(IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_TEXT));
    }
}
