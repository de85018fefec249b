/*
 * Wraps the aio_fragment_success layout: two AppCompatTextViews, an AppCompatButton and an
 * AppCompatImageView found by id under a ConstraintLayout root. The inflate methods always inflate
 * detached, optionally add the root to the parent and hand it to bind. bind looks the four
 * children up in a fixed order and throws a NullPointerException naming the first one absent; the
 * root itself is never looked up, only cast.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The `AioFragmentSuccessBinding` class provides bindings to the views in the
 * aio_fragment_success layout.
 */
public final class AioFragmentSuccessBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bigText;

    @NonNull
    public final AppCompatButton finishButton;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView normalTitle;

    /**
     * Not a separate view: bind assigns it the root, so it is the same object that getRoot_2
     * returns.
     */
    @NonNull
    public final ConstraintLayout rlFailure;

    private AioFragmentSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView bigText, @NonNull AppCompatButton finishButton,
            @NonNull AppCompatImageView image, @NonNull AppCompatTextView normalTitle,
            @NonNull ConstraintLayout rlFailure) {
        this.rootView = rootView;
        this.bigText = bigText;
        this.finishButton = finishButton;
        this.image = image;
        this.normalTitle = normalTitle;
        this.rlFailure = rlFailure;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static AioFragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AioFragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets its layout params apply while false keeps the inflater from
        // attaching; with attachToParent true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.aio_fragment_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AioFragmentSuccessBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.big_text;
            AppCompatTextView bigText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (bigText == null) {
                break missingId;
            }

            id = R.id.finish_button;
            AppCompatButton finishButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (finishButton == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.normal_title;
            AppCompatTextView normalTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (normalTitle == null) {
                break missingId;
            }

            // Taken from the root rather than found by id, so it has no missing-id check and
            // leaves id unchanged; the cast fails with ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout rlFailure = (ConstraintLayout) rootView;

            return new AioFragmentSuccessBinding((ConstraintLayout) rootView, bigText, finishButton,
                    image, normalTitle, rlFailure);
        }
        // Example: with finish_button absent, the lookups stop after big_text succeeds and
        // finish_button fails, so the message ends in the form package:id/finish_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
