/*
 * Wraps the terms layout, whose root is itself a WebView, so getRootView and the webView field
 * refer to the same object. The inflate overloads turn the layout into views and pass the root to
 * bind, which checks it for null and casts it.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkActivityTermsBinding {
  private final WebView rootView;

  public final WebView webView;

  private ItmVsdkActivityTermsBinding(WebView rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  public View getRoot() {
    return getRootView();
  }

  public WebView getRootView() {
    return rootView;
  }

  public static ItmVsdkActivityTermsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItmVsdkActivityTermsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_vsdk_activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItmVsdkActivityTermsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; a root that is not a WebView fails with a ClassCastException.
    WebView webView = (WebView) rootView;

    return new ItmVsdkActivityTermsBinding((WebView) rootView, webView);
  }
}
