/*
 * Binds the client chat item layout, exposing its message text and date text as typed fields. The
 * inflate overloads create the layout, optionally add it to a parent, and call bind on the new
 * root. bind requires both views, looking up message before message_date.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkViewItemChatClientBinding implements ViewBinding {
	
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final TextView message;
	
	@NonNull
	public final TextView messageDate;
	
	@NonNull
	public static ItmVsdkViewItemChatClientBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the item is inflated detached and gets no parent-based layout
		// parameters.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ItmVsdkViewItemChatClientBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is always off during inflation; a non-null parent only guides layout
		// parameters until the check below adds the view.
		View root = inflater.inflate(R.layout.itm_vsdk_view_item_chat_client, parent, false);
		// parent must be non-null when attachToParent is true, because addView is called on it.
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
	
	private ItmVsdkViewItemChatClientBinding(@NonNull LinearLayout rootView,
			@NonNull TextView message, @NonNull TextView messageDate) {
		this.rootView = rootView;
		this.message = message;
		this.messageDate = messageDate;
	}
	
	@NonNull
	public static ItmVsdkViewItemChatClientBinding bind(@NonNull View rootView) {
		// Looks up each required child view; the first missing one ends in an exception naming its ID.
		int id;
		// A failed lookup breaks out here and skips the return, so id names the missing view when
		// the throw runs.
		missingId: {
			id = R.id.message;
			TextView message = ViewBindings.findChildViewById(rootView, id);
			if (message == null) {
				break missingId;
			}
			
			id = R.id.message_date;
			TextView messageDate = ViewBindings.findChildViewById(rootView, id);
			if (messageDate == null) {
				break missingId;
			}
			
			// A root of any type other than LinearLayout makes this cast throw ClassCastException.
			return new ItmVsdkViewItemChatClientBinding((LinearLayout) rootView, message, messageDate);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
