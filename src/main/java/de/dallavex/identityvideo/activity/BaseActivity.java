package de.dallavex.identityvideo.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import de.dallavex.identityvideo.sdk.ToolbarButton;
import de.dallavex.identityvideo.view.ToolbarView;

/**
 * Screen of the video part: the ToolbarView on top, the screen's own layout below it in content.
 * The title shows in the toolbar; its buttons call the on*MenuButtonClicked hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ViewGroup content;
    private ToolbarView toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new ToolbarView(this);
        content = new FrameLayout(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        toolbar.buttonLeft.setOnClickListener(v -> onLeftMenuButtonClicked());
        toolbar.buttonRight.setOnClickListener(v -> onRightMenuButtonClicked());
        toolbar.buttonAdditional.setOnClickListener(v -> onAdditionalMenuButtonClicked());
        setMenuButton(0, ToolbarButton.LEFT);
        setMenuButton(0, ToolbarButton.RIGHT);
        setMenuButton(0, ToolbarButton.ADDITIONAL);
        onTitleChanged(getTitle(), 0);
        if (keepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.title.setText(title);
        }
    }

    /** Shows icon on the left (true) or right (false) button. */
    protected void setMenuButton(int icon, boolean left) {
        setMenuButton(icon, left ? ToolbarButton.LEFT : ToolbarButton.RIGHT);
    }

    /** Shows icon on the button; 0 hides the button. */
    protected void setMenuButton(int icon, ToolbarButton button) {
        ImageView view = getMenuButton(button);
        if (icon == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setImageResource(icon);
            view.setVisibility(View.VISIBLE);
        }
    }

    private ImageView getMenuButton(ToolbarButton button) {
        switch (button) {
            case LEFT:
                return toolbar.buttonLeft;
            case RIGHT:
                return toolbar.buttonRight;
            default:
                return toolbar.buttonAdditional;
        }
    }

    protected void setChatIcon(Drawable icon) {
        toolbar.buttonAdditional.setImageDrawable(icon);
    }

    protected ImageView getChatIcon() {
        return toolbar.buttonAdditional;
    }

    protected void onLeftMenuButtonClicked() {
    }

    protected void onRightMenuButtonClicked() {
    }

    protected void onAdditionalMenuButtonClicked() {
    }

    /** Whether the screen stays on while this screen shows. */
    protected boolean keepScreenOn() {
        return true;
    }
}
