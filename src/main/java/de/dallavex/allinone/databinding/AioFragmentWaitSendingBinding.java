/*
 * Wraps the aio_fragment_wait_sending layout: a RelativeLayout cancel button with its TextView, a
 * ProgressBar, an AppCompatImageView and a TextView found by id, plus the RelativeLayout root,
 * which is also stored as rlWaitSending. The inflate methods inflate without attaching, optionally
 * add the root to the given parent and pass it to bind. bind resolves the five children in a fixed
 * order, so the constructor only ever sees non-null views; the first missing one ends the search
 * with a NullPointerException naming its id.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The `AioFragmentWaitSendingBinding` class provides bindings to the views in the
 * aio_fragment_wait_sending layout.
 */
public final class AioFragmentWaitSendingBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as RelativeLayout, not Button, so bind's cast needs the layout to declare this id as a
     * RelativeLayout; its text lives in the separate btnCancelWaitVideoText view.
     */
    @NonNull
    public final RelativeLayout btnCancelWaitVideo;

    @NonNull
    public final TextView btnCancelWaitVideoText;

    @NonNull
    public final ProgressBar ctrlActivityIndicatorVideo;

    @NonNull
    public final AppCompatImageView imgChevronWaitVideo;

    /**
     * Holds the root, the same object getRoot_2 returns, so code may use either.
     */
    @NonNull
    public final RelativeLayout rlWaitSending;

    @NonNull
    public final TextView tvWaitVideo;

    /**
     * Private, so bind is the only caller, and it calls this only after all five lookups
     * succeeded.
     */
    private AioFragmentWaitSendingBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout btnCancelWaitVideo, @NonNull TextView btnCancelWaitVideoText,
            @NonNull ProgressBar ctrlActivityIndicatorVideo,
            @NonNull AppCompatImageView imgChevronWaitVideo,
            @NonNull RelativeLayout rlWaitSending, @NonNull TextView tvWaitVideo) {
        this.rootView = rootView;
        this.btnCancelWaitVideo = btnCancelWaitVideo;
        this.btnCancelWaitVideoText = btnCancelWaitVideoText;
        this.ctrlActivityIndicatorVideo = ctrlActivityIndicatorVideo;
        this.imgChevronWaitVideo = imgChevronWaitVideo;
        this.rlWaitSending = rlWaitSending;
        this.tvWaitVideo = tvWaitVideo;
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
    public static AioFragmentWaitSendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AioFragmentWaitSendingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done below, and a null parent
        // with attachToParent true makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.aio_fragment_wait_sending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AioFragmentWaitSendingBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.btnCancelWaitVideo;
            RelativeLayout btnCancelWaitVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelWaitVideo == null) {
                break missingId;
            }

            id = R.id.btnCancelWaitVideoText;
            TextView btnCancelWaitVideoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelWaitVideoText == null) {
                break missingId;
            }

            id = R.id.ctrlActivityIndicatorVideo;
            ProgressBar ctrlActivityIndicatorVideo = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (ctrlActivityIndicatorVideo == null) {
                break missingId;
            }

            id = R.id.imgChevronWaitVideo;
            // The cast requires an AppCompatImageView under this id; a plain ImageView here throws
            // ClassCastException even though the lookup found a view.
            AppCompatImageView imgChevronWaitVideo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgChevronWaitVideo == null) {
                break missingId;
            }

            // Filled from the root without a lookup, so it cannot trigger the missing-id path and
            // leaves id as imgChevronWaitVideo until the next lookup.
            RelativeLayout rlWaitSending = (RelativeLayout) rootView;

            id = R.id.tvWaitVideo;
            TextView tvWaitVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWaitVideo == null) {
                break missingId;
            }

            return new AioFragmentWaitSendingBinding((RelativeLayout) rootView, btnCancelWaitVideo,
                    btnCancelWaitVideoText, ctrlActivityIndicatorVideo, imgChevronWaitVideo,
                    rlWaitSending, tvWaitVideo);
        }
        // Example: if btnCancelWaitVideo and btnCancelWaitVideoText exist but
        // ctrlActivityIndicatorVideo is missing, id is ctrlActivityIndicatorVideo at the break and
        // the message ends in package:id/ctrlActivityIndicatorVideo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
