/*
 * Base for MVP screens that share a custom toolbar: subclasses supply the layout and title,
 * onCreate inflates and binds them, and the toolbar's left button acts as back.
 */
package de.dallavex.identityvideo.base;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import de.dallavex.identityvideo.sdk.R;

public abstract class BaseMVPActivity<V extends MvpView, P extends MvpBasePresenter<V>> extends MvpActivity<V, P> {

	@BindView(R.id.toolbar_title) TextView toolbarTitle;

	@OnClick(R.id.toolbar_left_button)
	public void onToolbarLeftClicked() {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is set before binding so the toolbar views exist; a layout without
		// toolbar_title makes the required lookup in the binding fail.
		int contentViewId = setLayoutId();
		setContentView(contentViewId);
		ButterKnife.bind(this);

		// custom toolbar
		toolbarTitle.setText(setToolbarTitle());
	}

	// custom toolbar methods to implement
	protected abstract int setLayoutId();

	protected abstract String setToolbarTitle();
}
