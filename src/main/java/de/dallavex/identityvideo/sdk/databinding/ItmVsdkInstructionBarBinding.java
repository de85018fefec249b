/*
 * Binds the instruction bar's two text views into typed fields. inflate always attaches the layout
 * to the given parent and then binds that parent. The parent, not a view created from the layout,
 * therefore becomes the binding's root.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkInstructionBarBinding implements ViewBinding {
	
	/**
	 * Holds the parent given to inflate, or whatever view was passed to bind.
	 */
	@NonNull
	private final View rootView;
	
	@NonNull
	public final TextView instructionMessage;
	
	@NonNull
	public final TextView instructionMessageDetailed;
	
	@NonNull
	public static ItmVsdkInstructionBarBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// The annotation is not checked at runtime, so a null parent is rejected here with a
		// NullPointerException whose message is "parent", before any inflation.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// The two-argument inflate adds the layout to parent. The lookup then runs on parent, so
		// both text views are searched for among its descendants.
		inflater.inflate(R.layout.itm_vsdk_instruction_bar, parent);
		return bind(parent);
	}
	
	@NonNull
	public static ItmVsdkInstructionBarBinding bind(@NonNull View rootView) {
		// Looks up each required child view; the first missing one ends in an exception naming its ID.
		int id;
		// A missing view breaks out of this block past the return, so the throw below sees the ID
		// of that view.
		missingId: {
			id = R.id.instruction_message;
			TextView instructionMessage = ViewBindings.findChildViewById(rootView, id);
			if (instructionMessage == null) {
				break missingId;
			}
			
			id = R.id.instruction_message_detailed;
			TextView instructionMessageDetailed = ViewBindings.findChildViewById(rootView, id);
			if (instructionMessageDetailed == null) {
				break missingId;
			}
			
			return new ItmVsdkInstructionBarBinding(rootView, instructionMessage,
					instructionMessageDetailed);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}
	
	private ItmVsdkInstructionBarBinding(@NonNull View rootView,
			@NonNull TextView instructionMessage, @NonNull TextView instructionMessageDetailed) {
		this.rootView = rootView;
		this.instructionMessage = instructionMessage;
		this.instructionMessageDetailed = instructionMessageDetailed;
	}
}
