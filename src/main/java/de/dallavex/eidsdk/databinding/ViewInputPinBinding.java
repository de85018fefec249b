/*
 * Binds the view_input_pin layout: a LinearLayout root holding six AppCompatEditText fields,
 * et_pin_1 through et_pin_6, exposed as etPin1 to etPin6. The inflate overloads build the tree and
 * pass its root to bind. bind resolves the six fields one by one and returns a holder only when
 * all are found; a single missing field makes the whole bind fail with an exception naming it.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;

public final class ViewInputPinBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Lookup is by id, not by child position, so etPin1 is always the view with id et_pin_1 wherever
   * it sits in the layout. The same holds for etPin2 to etPin6.
   */
  @NonNull
  public final AppCompatEditText etPin1;

  @NonNull
  public final AppCompatEditText etPin2;

  @NonNull
  public final AppCompatEditText etPin3;

  @NonNull
  public final AppCompatEditText etPin4;

  @NonNull
  public final AppCompatEditText etPin5;

  @NonNull
  public final AppCompatEditText etPin6;

  private ViewInputPinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etPin1,
      @NonNull AppCompatEditText etPin2, @NonNull AppCompatEditText etPin3,
      @NonNull AppCompatEditText etPin4, @NonNull AppCompatEditText etPin5,
      @NonNull AppCompatEditText etPin6) {
    this.rootView = rootView;
    this.etPin1 = etPin1;
    this.etPin2 = etPin2;
    this.etPin3 = etPin3;
    this.etPin4 = etPin4;
    this.etPin5 = etPin5;
    this.etPin6 = etPin6;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_input_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPinBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of that view.
    int id;
    // The lookups run from et_pin_1 to et_pin_6. If et_pin_3 and et_pin_5 are both absent, the
    // block is left with id still at et_pin_3, so only that field is reported.
    missingId: {
      id = R.id.et_pin_1;
      AppCompatEditText etPin1 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPin1 == null) {
        break missingId;
      }

      id = R.id.et_pin_2;
      AppCompatEditText etPin2 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPin2 == null) {
        break missingId;
      }

      id = R.id.et_pin_3;
      AppCompatEditText etPin3 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPin3 == null) {
        break missingId;
      }

      id = R.id.et_pin_4;
      AppCompatEditText etPin4 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPin4 == null) {
        break missingId;
      }

      id = R.id.et_pin_5;
      AppCompatEditText etPin5 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPin5 == null) {
        break missingId;
      }

      id = R.id.et_pin_6;
      AppCompatEditText etPin6 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPin6 == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout as the layout's top element.
      return new ViewInputPinBinding((LinearLayout) rootView, etPin1, etPin2, etPin3, etPin4, etPin5,
          etPin6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
