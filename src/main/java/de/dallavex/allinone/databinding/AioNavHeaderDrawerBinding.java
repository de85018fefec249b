package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The type Aio nav header drawer binding.
 */
public final class AioNavHeaderDrawerBinding {
    /**
     * Holds the drawer header views. All fields are non-null once constructed.
     */
    private final RelativeLayout rootView;
  /**
   * The Back button.
   */
  public final ImageButton backButton;
  /**
   * The Menu header.
   */
  public final ImageButton menuHeader;
  /**
   * The Navhead.
   */
  public final RelativeLayout navhead;
  /**
   * The Version text.
   */
  public final TextView versionText;

  private AioNavHeaderDrawerBinding(RelativeLayout rootView, ImageButton backButton,
      ImageButton menuHeader, RelativeLayout navhead, TextView versionText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuHeader = menuHeader;
    this.navhead = navhead;
    this.versionText = versionText;
  }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflate aio nav header drawer binding.
     *
     * @param inflater the inflater
     * @return the aio nav header drawer binding
     */
  public static AioNavHeaderDrawerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * Inflate aio nav header drawer binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent true to attach the inflated layout hierarchy
     * @return the aio nav header drawer binding
     */
  public static AioNavHeaderDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, so a true attachToParent with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.aio_nav_header_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    /**
     * Bind aio nav header drawer binding.
     *
     * @param rootView the root view
     * @return the aio nav header drawer binding
     */
  public static AioNavHeaderDrawerBinding bind(View rootView) {
    int id;
    missingId: {
      // Views are checked in field order. The first null result ends the block with id still
      // naming that view.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.menuHeader;
      ImageButton menuHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuHeader == null) {
        break missingId;
      }

      // navhead is the root view, not a child, so it needs no lookup. The cast fails if the layout
      // root is not a RelativeLayout.
      RelativeLayout navhead = (RelativeLayout) rootView;

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new AioNavHeaderDrawerBinding((RelativeLayout) rootView, backButton, menuHeader,
          navhead, versionText);
    }
    // Only reached via break, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
