/*
 * A toolbar view that inflates a layout with a title and two image slots into itself, then fills
 * them from XML attributes. All three constructors call init, which inflates the layout, looks up
 * the child views and applies the title, leftImage and rightImage attributes. After that, callers
 * can change the title, swap either image and attach click handlers. A missing image, either a
 * resource id of 0 or a null drawable, hides its slot with GONE, and any supplied image makes the
 * slot VISIBLE.
 */
package de.dallavex.allinone.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import de.dallavex.allinone.R;

public class MToolbarViewAllInOne extends FrameLayout {

    private TextView tvTitle;
    private AppCompatImageView ivLeft;
    private AppCompatImageView ivRight;

    public MToolbarViewAllInOne(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public void setTitle(int runningInfoMessage) {
        tvTitle.setText(runningInfoMessage);
    }

    public void setTitle(String runningInfoMessage) {
        tvTitle.setText(runningInfoMessage);
    }

    public MToolbarViewAllInOne(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MToolbarViewAllInOne(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivLeft = (AppCompatImageView) findViewById(R.id.iv_left);
        ivRight = (AppCompatImageView) findViewById(R.id.iv_right);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout must be inflated before findViews runs, because the ids exist only once the
        // children are attached; otherwise the fields stay null and the setText below throws.
        inflate(getContext(), R.layout.view_mtoolbar, this);
        findViews();

        // attrs is null when the one-argument constructor is used; unset attributes then come back
        // as null from getString and as the default 0 from getResourceId.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AllMToolbarView,
                0, 0);

        try {
            tvTitle.setText(a.getString(R.styleable.AllMToolbarView_title));

            setImage(ivLeft, a.getResourceId(R.styleable.AllMToolbarView_leftImage, 0));
            setImage(ivRight, a.getResourceId(R.styleable.AllMToolbarView_rightImage, 0));
        } finally {
            // recycle sits in finally, so the TypedArray is given back even if setting the title
            // or an image throws.
            a.recycle();
        }

    }

    /**
     * A resourceId of 0 means no image. The old drawable is then left in place but hidden, so the
     * slot takes no space.
     */
    private void setImage(AppCompatImageView iv, int resourceId) {
        if (resourceId != 0) {
            iv.setImageDrawable(VectorDrawableCompat.create(getResources(), resourceId, null));
        }
        iv.setVisibility(resourceId == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike setImage, this takes a ready Drawable; a null drawable hides the left slot and keeps
     * its previous image.
     */
    public void setLeftImage(Drawable drawable) {
        if(drawable != null) {
            ivLeft.setImageDrawable(drawable);
        }
        ivLeft.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    /**
     * The listener is wrapped, so passing null installs a click handler that does nothing rather
     * than clearing it, and the view stays clickable.
     */
    public void setOnLeftImageClickListener(View.OnClickListener listener) {
        ivLeft.setOnClickListener(view -> {
            if(listener != null) {
                listener.onClick(view);
            }
        });
    }

    public void setOnRightImageClickListener(View.OnClickListener listener) {
        ivRight.setOnClickListener(view -> {
            if(listener != null) {
                listener.onClick(view);
            }
        });
    }

    public void setRightImage(Drawable drawable) {
        if(drawable != null) {
            ivRight.setImageDrawable(drawable);
        }
        ivRight.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

}
