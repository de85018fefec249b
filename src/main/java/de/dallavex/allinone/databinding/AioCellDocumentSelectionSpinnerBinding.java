/*
 * Binds the document selection spinner cell and exposes its single text view. inflate creates the
 * layout and hands it to bind. bind finds the view with id text and constructs the binding, or
 * throws a NullPointerException naming the id when that view is absent.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioCellDocumentSelectionSpinnerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private AioCellDocumentSelectionSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioCellDocumentSelectionSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioCellDocumentSelectionSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, contributes only layout params. The attach below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aio_cell_document_selection_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioCellDocumentSelectionSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new AioCellDocumentSelectionSpinnerBinding((LinearLayout) rootView, text);
    }
    // Only R.id.text can be held in id at this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
