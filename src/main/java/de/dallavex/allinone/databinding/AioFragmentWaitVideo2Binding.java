/*
 * Wraps the aio_fragment_wait_video2 layout: a RelativeLayout cancel button with its TextView, a
 * ProgressBar, an AppCompatImageView and a TextView found by id, plus the RelativeLayout root,
 * which is also exposed as rlWaitVideo2. Both inflate methods inflate detached, add the root to
 * the parent only on request and finish in bind. bind checks the five children in order and builds
 * the binding only when all are present; the first one missing is reported in a
 * NullPointerException by its resource name.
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
 * The `AioFragmentWaitVideo2Binding` class provides bindings to the views in the
 * aio_fragment_wait_video2 layout.
 */
public final class AioFragmentWaitVideo2Binding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a RelativeLayout, not a Button, so the layout must use that type under this id
     * or bind's cast fails.
     */
    @NonNull
    public final RelativeLayout btnCancelWaitVideo2;

    @NonNull
    public final TextView btnCancelWaitVideo2Text;

    @NonNull
    public final ProgressBar ctrlActivityIndicatorVideo2;

    @NonNull
    public final AppCompatImageView imgChevronWaitVideo2;

    /**
     * The same object as the root view; bind casts rootView into it rather than searching for it.
     */
    @NonNull
    public final RelativeLayout rlWaitVideo2;

    @NonNull
    public final TextView tvWaitVideo2;

    /**
     * Private; bind is its only caller and passes it only views that were found, so no field is
     * null afterwards.
     */
    private AioFragmentWaitVideo2Binding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout btnCancelWaitVideo2, @NonNull TextView btnCancelWaitVideo2Text,
            @NonNull ProgressBar ctrlActivityIndicatorVideo2,
            @NonNull AppCompatImageView imgChevronWaitVideo2,
            @NonNull RelativeLayout rlWaitVideo2, @NonNull TextView tvWaitVideo2) {
        this.rootView = rootView;
        this.btnCancelWaitVideo2 = btnCancelWaitVideo2;
        this.btnCancelWaitVideo2Text = btnCancelWaitVideo2Text;
        this.ctrlActivityIndicatorVideo2 = ctrlActivityIndicatorVideo2;
        this.imgChevronWaitVideo2 = imgChevronWaitVideo2;
        this.rlWaitVideo2 = rlWaitVideo2;
        this.tvWaitVideo2 = tvWaitVideo2;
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
    public static AioFragmentWaitVideo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AioFragmentWaitVideo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching while the parent still supplies layout params;
        // with attachToParent true the parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.aio_fragment_wait_video2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AioFragmentWaitVideo2Binding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.btnCancelWaitVideo2;
            RelativeLayout btnCancelWaitVideo2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelWaitVideo2 == null) {
                break missingId;
            }

            id = R.id.btnCancelWaitVideo2Text;
            TextView btnCancelWaitVideo2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelWaitVideo2Text == null) {
                break missingId;
            }

            id = R.id.ctrlActivityIndicatorVideo2;
            ProgressBar ctrlActivityIndicatorVideo2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (ctrlActivityIndicatorVideo2 == null) {
                break missingId;
            }

            id = R.id.imgChevronWaitVideo2;
            // A plain ImageView under this id would be found but then fail this cast with
            // ClassCastException.
            AppCompatImageView imgChevronWaitVideo2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgChevronWaitVideo2 == null) {
                break missingId;
            }

            // Has no lookup and so no break; id still names imgChevronWaitVideo2 until
            // tvWaitVideo2 is looked up next.
            RelativeLayout rlWaitVideo2 = (RelativeLayout) rootView;

            id = R.id.tvWaitVideo2;
            TextView tvWaitVideo2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWaitVideo2 == null) {
                break missingId;
            }

            return new AioFragmentWaitVideo2Binding((RelativeLayout) rootView, btnCancelWaitVideo2,
                    btnCancelWaitVideo2Text, ctrlActivityIndicatorVideo2, imgChevronWaitVideo2,
                    rlWaitVideo2, tvWaitVideo2);
        }
        // Example: with only tvWaitVideo2 missing, all four earlier lookups pass, id is
        // tvWaitVideo2 at the break, and the message ends in package:id/tvWaitVideo2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
