/*
 * ButterKnife-style binding for RateMeView. The constructor looks up the five star views in source
 * and attaches a debouncing click listener to each one that forwards to the matching starN method.
 * It also fills target.stars in order star1 to star5. The five view fields keep those views so
 * that unbind can detach their listeners. unbind clears target.stars and every listener, and may
 * run only once.
 */
package de.dallavex.identityvideo.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.sdk.R;

public class RateMeView_ViewBinding implements Unbinder {
  private RateMeView target;

  private View view6e2;

  private View view6e3;

  private View view6e4;

  private View view6e5;

  private View view6e6;

  public RateMeView_ViewBinding(RateMeView target) {
    // The single-argument form uses the target view itself as the lookup root.
    this(target, target);
  }

  public RateMeView_ViewBinding(final RateMeView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names this
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.star1, "method 'star1'");
    view6e2 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // posted, so rapid taps do not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.star1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.star2, "method 'star2'");
    view6e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.star2(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3, "method 'star3'");
    view6e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.star3(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4, "method 'star4'");
    view6e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.star4(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.star5, "method 'star5'");
    view6e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.star5(clicked);
      }
    });
    // Index i of stars holds star i+1, the order that setupView and the starN handlers rely on
    // when they light stars from index 0 upward.
    target.stars = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.star1, "field 'stars'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.star2, "field 'stars'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.star3, "field 'stars'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.star4, "field 'stars'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.star5, "field 'stars'", AppCompatImageView.class));
  }

  @Override
  public void unbind() {
    RateMeView target = this.target;
    // A second unbind throws rather than acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stars = null;

    view6e2.setOnClickListener(null);
    view6e2 = null;
    view6e3.setOnClickListener(null);
    view6e3 = null;
    view6e4.setOnClickListener(null);
    view6e4 = null;
    view6e5.setOnClickListener(null);
    view6e5 = null;
    view6e6.setOnClickListener(null);
    view6e6 = null;
  }
}
