/*
 * Wraps the aio_fragment_wait2 layout: a cancel Button, a ProgressBar and a TextView found by id,
 * plus the RelativeLayout root, which is exposed both as rlWait2 and through getRoot_2. The
 * inflate methods inflate detached, attach manually on request and pass the root to bind. bind
 * builds the binding only when all three children are present and otherwise throws a
 * NullPointerException with the first missing id.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The `AioFragmentWait2Binding` class provides bindings to the views in the
 * aio_fragment_wait2 layout.
 */
public final class AioFragmentWait2Binding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final ProgressBar ctrlActivityIndicator2;

    /**
     * Refers to the root view itself, not to a child; bind fills it from rootView.
     */
    @NonNull
    public final RelativeLayout rlWait2;

    @NonNull
    public final TextView tvWait2;

    private AioFragmentWait2Binding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
            @NonNull ProgressBar ctrlActivityIndicator2, @NonNull RelativeLayout rlWait2,
            @NonNull TextView tvWait2) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ctrlActivityIndicator2 = ctrlActivityIndicator2;
        this.rlWait2 = rlWait2;
        this.tvWait2 = tvWait2;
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
    public static AioFragmentWait2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AioFragmentWait2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching while the parent still supplies layout params;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.aio_fragment_wait2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AioFragmentWait2Binding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.cancel;
            Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ctrlActivityIndicator2;
            ProgressBar ctrlActivityIndicator2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (ctrlActivityIndicator2 == null) {
                break missingId;
            }

            // Cast from the root between two lookups; it has no failure check, so if tvWait2 is
            // missing next, id moves on to tvWait2 before the break.
            RelativeLayout rlWait2 = (RelativeLayout) rootView;

            id = R.id.tvWait2;
            TextView tvWait2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWait2 == null) {
                break missingId;
            }

            return new AioFragmentWait2Binding((RelativeLayout) rootView, cancel,
                    ctrlActivityIndicator2, rlWait2, tvWait2);
        }
        // Example: if cancel exists but ctrlActivityIndicator2 does not, id is
        // ctrlActivityIndicator2 at the break, and that name is the one reported, whatever else is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
