/*
 * Binds the layout with six digit fields, a background container and a status button into typed
 * fields. inflate adds the layout straight into the given parent and then binds that parent, so
 * the binding's root is the parent itself. bind can also take any view whose descendants include
 * the eight required IDs. It looks them up from digit_1 through digit_6, then tan_background, then
 * text_status.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.CustomEditText;

public final class ItmVsdkViewTaninputBinding implements ViewBinding {
	
	/**
	 * The view bind was called with; after inflate this is the caller's parent, so getRoot returns
	 * that parent.
	 */
	@NonNull
	private final View rootView;
	
	/**
	 * One field per position, digit1 to digit6, each found under the matching digit_ ID.
	 */
	@NonNull
	public final CustomEditText digit1;
	
	@NonNull
	public final CustomEditText digit2;
	
	@NonNull
	public final CustomEditText digit3;
	
	@NonNull
	public final CustomEditText digit4;
	
	@NonNull
	public final CustomEditText digit5;
	
	@NonNull
	public final CustomEditText digit6;
	
	@NonNull
	public final LinearLayout tanBackground;
	
	@NonNull
	public final Button textStatus;
	
	@NonNull
	public static ItmVsdkViewTaninputBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// The @NonNull annotation does not stop a null at runtime, so this check fails early with
		// the message "parent" instead of failing inside the inflater.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// The two-argument inflate attaches to parent, so the views are searched for from parent
		// rather than from a separate root.
		inflater.inflate(R.layout.itm_vsdk_view_taninput, parent);
		return bind(parent);
	}
	
	@NonNull
	public static ItmVsdkViewTaninputBinding bind(@NonNull View rootView) {
		// Looks up each required child view; the first missing one ends in an exception naming its ID.
		int id;
		// Any missing view breaks out of this block past the return, leaving id on the ID whose
		// lookup failed for the throw below.
		missingId: {
			id = R.id.digit_1;
			CustomEditText digit1 = ViewBindings.findChildViewById(rootView, id);
			if (digit1 == null) {
				break missingId;
			}
			
			id = R.id.digit_2;
			CustomEditText digit2 = ViewBindings.findChildViewById(rootView, id);
			if (digit2 == null) {
				break missingId;
			}
			
			id = R.id.digit_3;
			CustomEditText digit3 = ViewBindings.findChildViewById(rootView, id);
			if (digit3 == null) {
				break missingId;
			}
			
			id = R.id.digit_4;
			CustomEditText digit4 = ViewBindings.findChildViewById(rootView, id);
			if (digit4 == null) {
				break missingId;
			}
			
			id = R.id.digit_5;
			CustomEditText digit5 = ViewBindings.findChildViewById(rootView, id);
			if (digit5 == null) {
				break missingId;
			}
			
			id = R.id.digit_6;
			CustomEditText digit6 = ViewBindings.findChildViewById(rootView, id);
			if (digit6 == null) {
				break missingId;
			}
			
			id = R.id.tan_background;
			LinearLayout tanBackground = ViewBindings.findChildViewById(rootView, id);
			if (tanBackground == null) {
				break missingId;
			}
			
			id = R.id.text_status;
			Button textStatus = ViewBindings.findChildViewById(rootView, id);
			if (textStatus == null) {
				break missingId;
			}
			
			// No cast is applied to the root, so bind accepts a root of any View type as long as
			// all eight views are found.
			return new ItmVsdkViewTaninputBinding(rootView, digit1, digit2, digit3, digit4, digit5, digit6,
					tanBackground, textStatus);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// For example, if only digit_4 is absent, the first three lookups succeed and the message
		// carries the resource name of R.id.digit_4.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}
	
	private ItmVsdkViewTaninputBinding(@NonNull View rootView, @NonNull CustomEditText digit1,
			@NonNull CustomEditText digit2, @NonNull CustomEditText digit3,
			@NonNull CustomEditText digit4, @NonNull CustomEditText digit5,
			@NonNull CustomEditText digit6, @NonNull LinearLayout tanBackground,
			@NonNull Button textStatus) {
		this.rootView = rootView;
		this.digit1 = digit1;
		this.digit2 = digit2;
		this.digit3 = digit3;
		this.digit4 = digit4;
		this.digit5 = digit5;
		this.digit6 = digit6;
		this.tanBackground = tanBackground;
		this.textStatus = textStatus;
	}
}
