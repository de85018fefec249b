/*
 * Binds the views of the agreements screen layout to typed public fields. inflate loads the layout
 * without attaching it, adds it to a parent only on request, and hands the root to bind. bind
 * looks up each required child by ID in a fixed order and builds the instance through the private
 * constructor. The root must be a RelativeLayout because it is cast and kept twice, as rootView
 * and drawerLayout. If any lookup comes back null, bind throws a NullPointerException naming the
 * first missing resource in that order, so a layout that drops or renames an ID fails at bind
 * time.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The type Aio screen agrements binding.
 */
public final class AioScreenAgrementsBinding {
    /**
     * Same object as drawerLayout; both getRoot methods return it.
     */
    private final RelativeLayout rootView;
  /**
   * The Cb agb start ident.
   */
  public final CheckBox cbAgbStartIdent;
  /**
   * The Checkmark 1.
   */
  public final ImageView checkmark1;
  /**
   * The Checkmark 2.
   */
  public final ImageView checkmark2;
  /**
   * The Checkmark 3.
   */
  public final ImageView checkmark3;
  /**
   * The Checktxt 1.
   */
  public final TextView checktxt1;
  /**
   * The Checktxt 2.
   */
  public final TextView checktxt2;
  /**
   * The Checktxt 3.
   */
  public final TextView checktxt3;
  /**
   * The Container start ident.
   */
  public final LinearLayout containerStartIdent;
  /**
   * The Continue view.
   */
  public final AppCompatButton continueView;
  /**
   * The Drawer layout.
   */
  public final RelativeLayout drawerLayout;
  /**
   * The Info start ident.
   */
  public final ImageButton infoStartIdent;
  /**
   * The Rl check 1.
   */
  public final RelativeLayout rlCheck1;
  /**
   * The Rl check 2.
   */
  public final RelativeLayout rlCheck2;
  /**
   * The Rl check 3.
   */
  public final RelativeLayout rlCheck3;
  /**
   * The Tv agb start ident.
   */
  public final TextView tvAgbStartIdent;
  /**
   * The Tv daten schutz.
   */
  public final TextView tvDatenSchutz;
  /**
   * The Tv start ident.
   */
  public final TextView tvStartIdent;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the fields it sets is
   * null.
   */
  private AioScreenAgrementsBinding(RelativeLayout rootView, CheckBox cbAgbStartIdent,
      ImageView checkmark1, ImageView checkmark2, ImageView checkmark3, TextView checktxt1,
      TextView checktxt2, TextView checktxt3, LinearLayout containerStartIdent,
      AppCompatButton continueView, RelativeLayout drawerLayout, ImageButton infoStartIdent,
      RelativeLayout rlCheck1, RelativeLayout rlCheck2, RelativeLayout rlCheck3,
      TextView tvAgbStartIdent, TextView tvDatenSchutz, TextView tvStartIdent) {
    this.rootView = rootView;
    this.cbAgbStartIdent = cbAgbStartIdent;
    this.checkmark1 = checkmark1;
    this.checkmark2 = checkmark2;
    this.checkmark3 = checkmark3;
    this.checktxt1 = checktxt1;
    this.checktxt2 = checktxt2;
    this.checktxt3 = checktxt3;
    this.containerStartIdent = containerStartIdent;
    this.continueView = continueView;
    this.drawerLayout = drawerLayout;
    this.infoStartIdent = infoStartIdent;
    this.rlCheck1 = rlCheck1;
    this.rlCheck2 = rlCheck2;
    this.rlCheck3 = rlCheck3;
    this.tvAgbStartIdent = tvAgbStartIdent;
    this.tvDatenSchutz = tvDatenSchutz;
    this.tvStartIdent = tvStartIdent;
  }

    /**
     * Delegates to getRoot_2, so the plain View and the typed RelativeLayout are always the same
     * root.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflate aio screen agrements binding.
     *
     * @param inflater the inflater
     * @return the aio screen agrements binding
     */
  public static AioScreenAgrementsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

    /**
     * Inflate aio screen agrements binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent true to attach the inflated layout hierarchy
     * @return the aio screen agrements binding
     */
  public static AioScreenAgrementsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given; the parent then only supplies layout
    // parameters, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.aio_screen_agrements, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    /**
     * Bind aio screen agrements binding.
     *
     * @param rootView the root view
     * @return the aio screen agrements binding
     */
  public static AioScreenAgrementsBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found. Example: if checkmark2 is absent, the lookups stop there and the message names
    // checkmark2 rather than any later view.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a complete
    // pass reaches the return.
    missingId: {
      id = R.id.cbAgbStartIdent;
      // The result type is inferred from the local variable, so a view of another class under this
      // ID fails with a ClassCastException here, not with the missing-view error.
      CheckBox cbAgbStartIdent = ViewBindings.findChildViewById(rootView, id);
      if (cbAgbStartIdent == null) {
        break missingId;
      }

      id = R.id.checkmark1;
      ImageView checkmark1 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark1 == null) {
        break missingId;
      }

      id = R.id.checkmark2;
      ImageView checkmark2 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark2 == null) {
        break missingId;
      }

      id = R.id.checkmark3;
      ImageView checkmark3 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark3 == null) {
        break missingId;
      }

      id = R.id.checktxt1;
      TextView checktxt1 = ViewBindings.findChildViewById(rootView, id);
      if (checktxt1 == null) {
        break missingId;
      }

      id = R.id.checktxt2;
      TextView checktxt2 = ViewBindings.findChildViewById(rootView, id);
      if (checktxt2 == null) {
        break missingId;
      }

      id = R.id.checktxt3;
      TextView checktxt3 = ViewBindings.findChildViewById(rootView, id);
      if (checktxt3 == null) {
        break missingId;
      }

      id = R.id.containerStartIdent;
      LinearLayout containerStartIdent = ViewBindings.findChildViewById(rootView, id);
      if (containerStartIdent == null) {
        break missingId;
      }

      id = R.id.continue_view;
      AppCompatButton continueView = ViewBindings.findChildViewById(rootView, id);
      if (continueView == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as this field, so it can never
      // trigger the missing-view exception.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.infoStartIdent;
      ImageButton infoStartIdent = ViewBindings.findChildViewById(rootView, id);
      if (infoStartIdent == null) {
        break missingId;
      }

      id = R.id.rlCheck1;
      RelativeLayout rlCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck1 == null) {
        break missingId;
      }

      id = R.id.rlCheck2;
      RelativeLayout rlCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck2 == null) {
        break missingId;
      }

      id = R.id.rlCheck3;
      RelativeLayout rlCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck3 == null) {
        break missingId;
      }

      id = R.id.tvAgbStartIdent;
      TextView tvAgbStartIdent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgbStartIdent == null) {
        break missingId;
      }

      id = R.id.tvDatenSchutz;
      TextView tvDatenSchutz = ViewBindings.findChildViewById(rootView, id);
      if (tvDatenSchutz == null) {
        break missingId;
      }

      id = R.id.tvStartIdent;
      TextView tvStartIdent = ViewBindings.findChildViewById(rootView, id);
      if (tvStartIdent == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; because several share a type
      // (three ImageViews, several TextViews and RelativeLayouts), a swapped pair would still
      // compile and bind the wrong view.
      return new AioScreenAgrementsBinding((RelativeLayout) rootView, cbAgbStartIdent, checkmark1,
          checkmark2, checkmark3, checktxt1, checktxt2, checktxt3, containerStartIdent,
          continueView, drawerLayout, infoStartIdent, rlCheck1, rlCheck2, rlCheck3, tvAgbStartIdent,
          tvDatenSchutz, tvStartIdent);
    }
    // Turns the numeric ID left in id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
