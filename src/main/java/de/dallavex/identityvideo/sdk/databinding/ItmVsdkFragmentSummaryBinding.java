/*
 * Wraps the summary screen layout with typed fields for its accept and reject buttons, scroll
 * view, loading indicator and table. The inflate overloads build the layout and pass its root to
 * bind. bind resolves six required views in a fixed order and passes them to the private
 * constructor. Each field is final, so a binding always points at the views found when it was
 * created.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkFragmentSummaryBinding implements ViewBinding {
	
	/**
	 * Filled by casting the bound view to RelativeLayout, so bind only accepts a view tree whose
	 * top view has that type.
	 */
	@NonNull
	private final RelativeLayout rootView;
	
	@NonNull
	public final LinearLayout acceptRejectButtons;
	
	@NonNull
	public final Button buttonAccept;
	
	@NonNull
	public final Button buttonReject;
	
	@NonNull
	public final ScrollView scrollview;
	
	@NonNull
	public final ProgressBar summaryLoading;
	
	@NonNull
	public final TableLayout summaryTable;
	
	@NonNull
	public static ItmVsdkFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root has no layout parameters from a container and is
		// not attached anywhere.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ItmVsdkFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent, which may be null, only helps the inflater choose layout parameters here;
		// attaching waits for the check below.
		View root = inflater.inflate(R.layout.itm_vsdk_fragment_summary, parent, false);
		// A true attachToParent needs a non-null parent, since addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}
	
	private ItmVsdkFragmentSummaryBinding(@NonNull RelativeLayout rootView,
			@NonNull LinearLayout acceptRejectButtons, @NonNull Button buttonAccept,
			@NonNull Button buttonReject, @NonNull ScrollView scrollview,
			@NonNull ProgressBar summaryLoading, @NonNull TableLayout summaryTable) {
		this.rootView = rootView;
		this.acceptRejectButtons = acceptRejectButtons;
		this.buttonAccept = buttonAccept;
		this.buttonReject = buttonReject;
		this.scrollview = scrollview;
		this.summaryLoading = summaryLoading;
		this.summaryTable = summaryTable;
	}
	
	@NonNull
	public static ItmVsdkFragmentSummaryBinding bind(@NonNull View rootView) {
		// Looks up each required child view; the first missing one ends in an exception naming its ID.
		int id;
		// Breaking out of this block jumps past the return straight to the throw, leaving id set
		// to the view that was not found.
		missingId: {
			id = R.id.accept_reject_buttons;
			LinearLayout acceptRejectButtons = ViewBindings.findChildViewById(rootView, id);
			if (acceptRejectButtons == null) {
				break missingId;
			}
			
			id = R.id.button_accept;
			Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
			if (buttonAccept == null) {
				break missingId;
			}
			
			id = R.id.button_reject;
			Button buttonReject = ViewBindings.findChildViewById(rootView, id);
			if (buttonReject == null) {
				break missingId;
			}
			
			id = R.id.scrollview;
			ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
			if (scrollview == null) {
				break missingId;
			}
			
			id = R.id.summary_loading;
			ProgressBar summaryLoading = ViewBindings.findChildViewById(rootView, id);
			if (summaryLoading == null) {
				break missingId;
			}
			
			id = R.id.summary_table;
			TableLayout summaryTable = ViewBindings.findChildViewById(rootView, id);
			if (summaryTable == null) {
				break missingId;
			}
			
			// A root that is not a RelativeLayout fails here with ClassCastException, after all
			// six lookups have passed.
			return new ItmVsdkFragmentSummaryBinding((RelativeLayout) rootView, acceptRejectButtons,
					buttonAccept, buttonReject, scrollview, summaryLoading, summaryTable);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The message carries the resource name of id, for example the one for R.id.summary_table
		// when only the table is absent.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
