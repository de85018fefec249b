/* Stand-in for Mosby 2's MVP types (the served Mosby 2 is built on the old support library): called members only. */
package com.hannesdorfmann.mosby.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** An activity that is the view of the presenter it creates; attached from onCreate to onDestroy. */
public abstract class MvpActivity<V extends MvpView, P extends MvpBasePresenter<V>> extends AppCompatActivity implements MvpView {

    protected P presenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(false);
    }
}
