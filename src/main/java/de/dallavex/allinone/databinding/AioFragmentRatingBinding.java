/*
 * Wraps the view tree of the aio_fragment_rating layout in an object whose public final fields
 * point at twelve child views: two RelativeLayout buttons with their TextViews, five
 * AppCompatImageView images, a logo ImageView, a LinearLayout and a TextView. Both inflate methods
 * end in bind, and bind can also be called on a root that is already inflated. bind resolves every
 * child before the private constructor runs, so a binding exists only when all twelve were found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The `AioFragmentRatingBinding` class provides bindings to the views in the
 * aio_fragment_rating layout.
 */
public final class AioFragmentRatingBinding {

    /**
     * Root of the inflated layout; its declared type is RelativeLayout, so bind fails with a
     * ClassCastException if the layout's top element is another type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout btnRatingNeg;

    @NonNull
    public final TextView btnRatingNeg2;

    @NonNull
    public final RelativeLayout btnRatingPos;

    @NonNull
    public final TextView btnRatingPos1;

    @NonNull
    public final AppCompatImageView ivRating1;

    @NonNull
    public final AppCompatImageView ivRating2;

    @NonNull
    public final AppCompatImageView ivRating3;

    @NonNull
    public final AppCompatImageView ivRating4;

    @NonNull
    public final AppCompatImageView ivRating5;

    @NonNull
    public final ImageView ivRatingLogo;

    @NonNull
    public final LinearLayout llRating;

    @NonNull
    public final TextView tvRating;

    /**
     * Private, so bind is the only way in, and bind calls it only after every lookup returned
     * non-null; this is what backs the NonNull marks on all fields.
     */
    private AioFragmentRatingBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout btnRatingNeg, @NonNull TextView btnRatingNeg2,
            @NonNull RelativeLayout btnRatingPos, @NonNull TextView btnRatingPos1,
            @NonNull AppCompatImageView ivRating1, @NonNull AppCompatImageView ivRating2,
            @NonNull AppCompatImageView ivRating3, @NonNull AppCompatImageView ivRating4,
            @NonNull AppCompatImageView ivRating5, @NonNull ImageView ivRatingLogo,
            @NonNull LinearLayout llRating, @NonNull TextView tvRating) {
        this.rootView = rootView;
        this.btnRatingNeg = btnRatingNeg;
        this.btnRatingNeg2 = btnRatingNeg2;
        this.btnRatingPos = btnRatingPos;
        this.btnRatingPos1 = btnRatingPos1;
        this.ivRating1 = ivRating1;
        this.ivRating2 = ivRating2;
        this.ivRating3 = ivRating3;
        this.ivRating4 = ivRating4;
        this.ivRating5 = ivRating5;
        this.ivRatingLogo = ivRatingLogo;
        this.llRating = llRating;
        this.tvRating = tvRating;
    }

    /**
     * Returns the same object as getRoot_2 but typed as View, for callers such as fragments that
     * only need a plain View.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from any container and is
     * returned detached.
     */
    @NonNull
    public static AioFragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AioFragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here even when attachToParent is true; the parent is
        // still passed so its layout params are applied to the root, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.aio_fragment_rating, parent, false);
        // With attachToParent true and a null parent, addView is called on null and fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AioFragmentRatingBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the return, so control
        // reaches the error code below with id still holding the id that was not found.
        missingId: {
            id = R.id.btnRatingNeg;
            // findChildViewById searches below rootView; the cast assumes the layout declares this
            // id as a RelativeLayout and throws ClassCastException otherwise.
            RelativeLayout btnRatingNeg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnRatingNeg == null) {
                break missingId;
            }

            id = R.id.btnRatingNeg2;
            TextView btnRatingNeg2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRatingNeg2 == null) {
                break missingId;
            }

            id = R.id.btnRatingPos;
            RelativeLayout btnRatingPos = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnRatingPos == null) {
                break missingId;
            }

            id = R.id.btnRatingPos1;
            TextView btnRatingPos1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRatingPos1 == null) {
                break missingId;
            }

            id = R.id.ivRating1;
            // The five star images are cast to AppCompatImageView, while ivRatingLogo below is
            // only cast to ImageView, so the layout must declare these five with the AppCompat
            // type.
            AppCompatImageView ivRating1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRating1 == null) {
                break missingId;
            }

            id = R.id.ivRating2;
            AppCompatImageView ivRating2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRating2 == null) {
                break missingId;
            }

            id = R.id.ivRating3;
            AppCompatImageView ivRating3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRating3 == null) {
                break missingId;
            }

            id = R.id.ivRating4;
            AppCompatImageView ivRating4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRating4 == null) {
                break missingId;
            }

            id = R.id.ivRating5;
            AppCompatImageView ivRating5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRating5 == null) {
                break missingId;
            }

            id = R.id.ivRatingLogo;
            ImageView ivRatingLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRatingLogo == null) {
                break missingId;
            }

            id = R.id.llRating;
            LinearLayout llRating = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRating == null) {
                break missingId;
            }

            id = R.id.tvRating;
            TextView tvRating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; rootView is cast here, after the
            // children, so a missing child is reported before a wrong root type is noticed.
            return new AioFragmentRatingBinding((RelativeLayout) rootView, btnRatingNeg,
                    btnRatingNeg2, btnRatingPos, btnRatingPos1, ivRating1, ivRating2, ivRating3,
                    ivRating4, ivRating5, ivRatingLogo, llRating, tvRating);
        }
        // Example: if btnRatingNeg and tvRating are both missing, the loop stops at btnRatingNeg,
        // so only that name is reported, in the form package:id/btnRatingNeg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
