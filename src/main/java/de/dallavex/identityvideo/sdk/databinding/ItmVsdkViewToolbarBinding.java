/*
 * Binds the toolbar layout with typed fields for its two side buttons, chat icon, title and
 * version text. The root FrameLayout is also exposed as the tabbar field. The inflate overloads
 * build the layout and pass its root to bind. bind casts the root, then resolves the five required
 * child views in order and passes them to the private constructor.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkViewToolbarBinding implements ViewBinding {
	
	@NonNull
	private final FrameLayout rootView;
	
	/**
	 * The same object as rootView, since bind passes the cast root for both arguments.
	 */
	@NonNull
	public final FrameLayout tabbar;
	
	@NonNull
	public final ImageView tabbarButtonLeft;
	
	@NonNull
	public final ImageView tabbarButtonRight;
	
	@NonNull
	public final ImageView tabbarChatIcon;
	
	@NonNull
	public final TextView tabbarTitle;
	
	@NonNull
	public final TextView versionNumber;
	
	@NonNull
	public static ItmVsdkViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the toolbar is detached and has no container-based layout
		// parameters.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ItmVsdkViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is forced off during inflation; a non-null parent only shapes the layout
		// parameters.
		View root = inflater.inflate(R.layout.itm_vsdk_view_toolbar, parent, false);
		// A true attachToParent with a null parent makes addView throw NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}
	
	private ItmVsdkViewToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tabbar,
			@NonNull ImageView tabbarButtonLeft, @NonNull ImageView tabbarButtonRight,
			@NonNull ImageView tabbarChatIcon, @NonNull TextView tabbarTitle,
			@NonNull TextView versionNumber) {
		this.rootView = rootView;
		this.tabbar = tabbar;
		this.tabbarButtonLeft = tabbarButtonLeft;
		this.tabbarButtonRight = tabbarButtonRight;
		this.tabbarChatIcon = tabbarChatIcon;
		this.tabbarTitle = tabbarTitle;
		this.versionNumber = versionNumber;
	}
	
	@NonNull
	public static ItmVsdkViewToolbarBinding bind(@NonNull View rootView) {
		// The root view itself is the tabbar; the remaining views are required children.
		FrameLayout tabbar = (FrameLayout) rootView;
		
		// The cast above runs before any lookup, so a root that is not a FrameLayout fails with
		// ClassCastException before any missing child view can be reported.
		int id;
		// A missing child breaks out of this block past the return, so the throw below reports the
		// ID held in id.
		missingId: {
			id = R.id.tabbar_button_left;
			ImageView tabbarButtonLeft = ViewBindings.findChildViewById(rootView, id);
			if (tabbarButtonLeft == null) {
				break missingId;
			}
			
			id = R.id.tabbar_button_right;
			ImageView tabbarButtonRight = ViewBindings.findChildViewById(rootView, id);
			if (tabbarButtonRight == null) {
				break missingId;
			}
			
			id = R.id.tabbar_chat_icon;
			ImageView tabbarChatIcon = ViewBindings.findChildViewById(rootView, id);
			if (tabbarChatIcon == null) {
				break missingId;
			}
			
			id = R.id.tabbar_title;
			TextView tabbarTitle = ViewBindings.findChildViewById(rootView, id);
			if (tabbarTitle == null) {
				break missingId;
			}
			
			id = R.id.version_number;
			TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
			if (versionNumber == null) {
				break missingId;
			}
			
			// The root is cast again here, and the result is the same object already held in
			// tabbar.
			return new ItmVsdkViewToolbarBinding((FrameLayout) rootView, tabbar, tabbarButtonLeft,
					tabbarButtonRight, tabbarChatIcon, tabbarTitle, versionNumber);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
