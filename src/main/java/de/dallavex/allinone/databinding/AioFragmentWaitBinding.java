/*
 * Wraps the aio_fragment_wait layout: a LinearLayout named SliderDots, a ProgressBar and a
 * TextView found by id, plus the RelativeLayout root, which is also stored as rlWait. The inflate
 * methods inflate detached, add the root to the parent on request and pass it to bind. bind checks
 * the three children in order and throws a NullPointerException naming the first missing one;
 * otherwise every field holds a non-null view.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The `AioFragmentWaitBinding` class provides bindings to the views in the
 * aio_fragment_wait layout.
 */
public final class AioFragmentWaitBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout SliderDots;

    @NonNull
    public final ProgressBar ctrlActivityIndicator;

    /**
     * The same object as the root view; bind assigns it by casting rootView, not by a lookup.
     */
    @NonNull
    public final RelativeLayout rlWait;

    @NonNull
    public final TextView tvWait;

    private AioFragmentWaitBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout SliderDots, @NonNull ProgressBar ctrlActivityIndicator,
            @NonNull RelativeLayout rlWait, @NonNull TextView tvWait) {
        this.rootView = rootView;
        this.SliderDots = SliderDots;
        this.ctrlActivityIndicator = ctrlActivityIndicator;
        this.rlWait = rlWait;
        this.tvWait = tvWait;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static AioFragmentWaitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AioFragmentWaitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching; the parent, if given, only shapes layout params, and
        // addView below needs it to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.aio_fragment_wait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AioFragmentWaitBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.SliderDots;
            LinearLayout SliderDots = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (SliderDots == null) {
                break missingId;
            }

            id = R.id.ctrlActivityIndicator;
            ProgressBar ctrlActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (ctrlActivityIndicator == null) {
                break missingId;
            }

            // No lookup and no null check here, since the root is known to exist; a root that is
            // not a RelativeLayout fails with ClassCastException.
            RelativeLayout rlWait = (RelativeLayout) rootView;

            id = R.id.tvWait;
            TextView tvWait = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWait == null) {
                break missingId;
            }

            return new AioFragmentWaitBinding((RelativeLayout) rootView, SliderDots,
                    ctrlActivityIndicator, rlWait, tvWait);
        }
        // Example: a layout that lacks both SliderDots and tvWait reports only SliderDots, in the
        // form package:id/SliderDots, because the first break ends the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
