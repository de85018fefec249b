/*
 * Wires BaseMVPActivity's toolbar: the constructor looks up the title view and left button under
 * the given source view and routes button clicks to onToolbarLeftClicked; unbind reverses this
 * once.
 */
package de.dallavex.identityvideo.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.sdk.R;

public class BaseMVPActivity_ViewBinding implements Unbinder {
	private BaseMVPActivity target;

	private View toolbarLeftButtonView;

	/**
	 * Uses the activity window's decor view as the root for the view lookups.
	 */
	public BaseMVPActivity_ViewBinding(BaseMVPActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public BaseMVPActivity_ViewBinding(final BaseMVPActivity target, View source) {
		this.target = target;

		View view;
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.toolbar_left_button, "method 'onToolbarLeftClicked'");
		toolbarLeftButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onToolbarLeftClicked();
			}
		});
	}

	@Override
	public void unbind() {
		BaseMVPActivity target = this.target;
		// A second unbind throws, since target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTitle = null;

		// Detaching the listener drops the anonymous listener's reference to the activity.
		toolbarLeftButtonView.setOnClickListener(null);
		toolbarLeftButtonView = null;
	}
}
