/*
 * Wraps the rate-me dialog layout so callers get typed references to its views instead of looking
 * them up by ID. Both inflate overloads create the layout and pass the new root to bind. bind can
 * also be called on a view that is already inflated. It finds eight required child views in a
 * fixed order and hands them, with the root, to the private constructor. All fields are final and
 * set once.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkFragmentRateMeDialogBinding implements ViewBinding {
	
	/**
	 * The layout's top-level view, returned by getRoot; bind fills it by casting the view it
	 * receives to LinearLayout.
	 */
	@NonNull
	private final LinearLayout rootView;
	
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
	public final LinearLayout llRating;
	
	@NonNull
	public final Button tvCancel;
	
	@NonNull
	public final Button tvRate;
	
	@NonNull
	public static ItmVsdkFragmentRateMeDialogBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflated root gets no layout parameters from a container and stays
		// detached.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ItmVsdkFragmentRateMeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed while attachment is forced off, so the inflater can build layout
		// parameters for that parent without adding the view; adding happens below only on
		// request.
		View root = inflater.inflate(R.layout.itm_vsdk_fragment_rate_me_dialog, parent, false);
		// When attachToParent is true, parent must not be null, or addView throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	private ItmVsdkFragmentRateMeDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivRating1,
			@NonNull AppCompatImageView ivRating2, @NonNull AppCompatImageView ivRating3,
			@NonNull AppCompatImageView ivRating4, @NonNull AppCompatImageView ivRating5,
			@NonNull LinearLayout llRating, @NonNull Button tvCancel, @NonNull Button tvRate) {
		this.rootView = rootView;
		this.ivRating1 = ivRating1;
		this.ivRating2 = ivRating2;
		this.ivRating3 = ivRating3;
		this.ivRating4 = ivRating4;
		this.ivRating5 = ivRating5;
		this.llRating = llRating;
		this.tvCancel = tvCancel;
		this.tvRate = tvRate;
	}
	
	@NonNull
	public static ItmVsdkFragmentRateMeDialogBinding bind(@NonNull View rootView) {
		// Looks up each required child view; the first missing one ends in an exception naming its ID.
		int id;
		// A failed lookup breaks out of this labeled block and skips the return, so only a missing
		// view reaches the throw, with id still holding the ID that failed.
		missingId: {
			id = R.id.ivRating1;
			AppCompatImageView ivRating1 = ViewBindings.findChildViewById(rootView, id);
			if (ivRating1 == null) {
				break missingId;
			}
			
			id = R.id.ivRating2;
			AppCompatImageView ivRating2 = ViewBindings.findChildViewById(rootView, id);
			if (ivRating2 == null) {
				break missingId;
			}
			
			id = R.id.ivRating3;
			AppCompatImageView ivRating3 = ViewBindings.findChildViewById(rootView, id);
			if (ivRating3 == null) {
				break missingId;
			}
			
			id = R.id.ivRating4;
			AppCompatImageView ivRating4 = ViewBindings.findChildViewById(rootView, id);
			if (ivRating4 == null) {
				break missingId;
			}
			
			id = R.id.ivRating5;
			AppCompatImageView ivRating5 = ViewBindings.findChildViewById(rootView, id);
			if (ivRating5 == null) {
				break missingId;
			}
			
			id = R.id.llRating;
			LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
			if (llRating == null) {
				break missingId;
			}
			
			id = R.id.tv_cancel;
			Button tvCancel = ViewBindings.findChildViewById(rootView, id);
			if (tvCancel == null) {
				break missingId;
			}
			
			id = R.id.tv_rate;
			Button tvRate = ViewBindings.findChildViewById(rootView, id);
			if (tvRate == null) {
				break missingId;
			}
			
			// rootView must be a LinearLayout, or this cast throws ClassCastException even after
			// every lookup succeeded.
			return new ItmVsdkFragmentRateMeDialogBinding((LinearLayout) rootView, ivRating1, ivRating2,
					ivRating3, ivRating4, ivRating5, llRating, tvCancel, tvRate);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// Example: if tv_rate is absent, id is R.id.tv_rate and the message ends with the name
		// getResourceName returns for it.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
