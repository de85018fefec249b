package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The type Aio fragment wait video binding.
 */
public final class AioFragmentWaitVideoBinding {
    /**
     * Holds the views of the wait-video layout. Every field is set once in the constructor and is
     * never null, because bind() throws before construction if any lookup fails.
     */
    private final RelativeLayout rootView;
    /**
     * The Btn cancel wait video.
     */
    public final RelativeLayout btnCancelWaitVideo;
    /**
     * The Btn cancel wait video text.
     */
    public final TextView btnCancelWaitVideoText;
    /**
     * The Ctrl activity indicator video.
     */
    public final ProgressBar ctrlActivityIndicatorVideo;
    /**
     * The Img chevron wait video.
     */
    public final AppCompatImageView imgChevronWaitVideo;
    /**
     * The Rl wait video.
     */
    public final RelativeLayout rlWaitVideo;
    /**
     * The Tv wait video.
     */
    public final TextView tvWaitVideo;

    private AioFragmentWaitVideoBinding(RelativeLayout rootView, RelativeLayout btnCancelWaitVideo,
                                        TextView btnCancelWaitVideoText, ProgressBar ctrlActivityIndicatorVideo,
                                        AppCompatImageView imgChevronWaitVideo, RelativeLayout rlWaitVideo,
                                        TextView tvWaitVideo) {
        this.rootView = rootView;
        this.btnCancelWaitVideo = btnCancelWaitVideo;
        this.btnCancelWaitVideoText = btnCancelWaitVideoText;
        this.ctrlActivityIndicatorVideo = ctrlActivityIndicatorVideo;
        this.imgChevronWaitVideo = imgChevronWaitVideo;
        this.rlWaitVideo = rlWaitVideo;
        this.tvWaitVideo = tvWaitVideo;
    }

    /**
     * Returns the same object as getRoot_2(), typed as a plain View for callers that need no
     * layout-specific type.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflate aio fragment wait video binding.
     *
     * @param inflater the inflater
     * @return the aio fragment wait video binding
     */
    public static AioFragmentWaitVideoBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root is created detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate aio fragment wait video binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent true to attach the inflated layout hierarchy
     * @return the aio fragment wait video binding
     */
    public static AioFragmentWaitVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand afterwards, so both cases share
        // one path. If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.aio_fragment_wait_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind aio fragment wait video binding.
     *
     * @param rootView the root view
     * @return the aio fragment wait video binding
     */
    public static AioFragmentWaitVideoBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is assigned before each lookup so that, on a null result, the exception below
            // names the first missing view. Views after it are not checked.
            id = R.id.btnCancelWaitVideo;
            RelativeLayout btnCancelWaitVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelWaitVideo == null) {
                break missingId;
            }

            id = R.id.btnCancelWaitVideoText;
            TextView btnCancelWaitVideoText = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelWaitVideoText == null) {
                break missingId;
            }

            id = R.id.ctrlActivityIndicatorVideo;
            ProgressBar ctrlActivityIndicatorVideo = ViewBindings.findChildViewById(rootView, id);
            if (ctrlActivityIndicatorVideo == null) {
                break missingId;
            }

            id = R.id.imgChevronWaitVideo;
            AppCompatImageView imgChevronWaitVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgChevronWaitVideo == null) {
                break missingId;
            }

            // The root itself serves as rlWaitVideo, so no lookup is done. A root that is not a
            // RelativeLayout fails here with ClassCastException.
            RelativeLayout rlWaitVideo = (RelativeLayout) rootView;

            id = R.id.tvWaitVideo;
            TextView tvWaitVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitVideo == null) {
                break missingId;
            }

            return new AioFragmentWaitVideoBinding((RelativeLayout) rootView, btnCancelWaitVideo,
                    btnCancelWaitVideoText, ctrlActivityIndicatorVideo, imgChevronWaitVideo, rlWaitVideo,
                    tvWaitVideo);
        }
        // Reached only through a break, where id holds the view that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
