/* Stand-in for Mosby 2's MVP types (the served Mosby 2 is built on the old support library): called members only. */
package com.hannesdorfmann.mosby.mvp;

import java.lang.ref.WeakReference;

/** A presenter that holds its view weakly between attachView and detachView. */
public class MvpBasePresenter<V extends MvpView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
