package de.dallavex.eidsdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.dallavex.eidsdk.R;

/**
 * Toolbar of the eID screens (view_mtoolbar): a title and the left (close) button.
 */
public class MToolbarView extends FrameLayout {

    private TextView tvTitle;
    private View ivLeft;

    public MToolbarView(Context context) {
        this(context, null);
    }

    public MToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_mtoolbar, this);
        tvTitle = findViewById(R.id.tv_title);
        ivLeft = findViewById(R.id.iv_left);
    }

    public View getLeftView() {
        return ivLeft;
    }

    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
