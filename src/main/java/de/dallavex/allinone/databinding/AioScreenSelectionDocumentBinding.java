/*
 * Binds the aio_screen_selection_document layout: a continue button, an autocomplete country
 * input, a country RecyclerView, a top text and a type selection Spinner under a ConstraintLayout
 * root. Both inflate methods end in bind, which requires all five children and otherwise throws
 * naming the first one it could not find.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioScreenSelectionDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatAutoCompleteTextView countryEditText;

  @NonNull
  public final RecyclerView countryRecycle;

  @NonNull
  public final AppCompatTextView topText;

  @NonNull
  public final Spinner typeSelectionSpinner;

  private AioScreenSelectionDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton,
      @NonNull AppCompatAutoCompleteTextView countryEditText,
      @NonNull RecyclerView countryRecycle, @NonNull AppCompatTextView topText,
      @NonNull Spinner typeSelectionSpinner) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.countryEditText = countryEditText;
    this.countryRecycle = countryRecycle;
    this.topText = topText;
    this.typeSelectionSpinner = typeSelectionSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioScreenSelectionDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioScreenSelectionDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the code attaches below when attachToParent is true, so parent
    // must then be non-null, while bind always receives the inflated root.
    View root = inflater.inflate(R.layout.aio_screen_selection_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioScreenSelectionDocumentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after the block names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.country_edit_text;
      // The generic lookup infers AppCompatAutoCompleteTextView from this assignment; a view with
      // this id of a different class throws ClassCastException rather than breaking out.
      AppCompatAutoCompleteTextView countryEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.country_recycle;
      RecyclerView countryRecycle = ViewBindings.findChildViewById(rootView, id);
      if (countryRecycle == null) {
        break missingId;
      }

      id = R.id.top_text;
      AppCompatTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Checked last, so it is reported only if all four earlier views were found; if
      // country_recycle were also missing, the message would name country_recycle.
      id = R.id.type_selection_spinner;
      Spinner typeSelectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectionSpinner == null) {
        break missingId;
      }

      return new AioScreenSelectionDocumentBinding((ConstraintLayout) rootView, continueButton,
          countryEditText, countryRecycle, topText, typeSelectionSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
