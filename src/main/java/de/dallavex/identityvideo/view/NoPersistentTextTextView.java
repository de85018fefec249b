package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that does not keep its text across re-creation (the layout's text applies). */
public class NoPersistentTextTextView extends AppCompatTextView {

    public NoPersistentTextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFreezesText(false);
    }
}
