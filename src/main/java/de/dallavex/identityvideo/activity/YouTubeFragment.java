package de.dallavex.identityvideo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/** Plays a YouTube video, given by its id, in the video site's embedded player page. */
public class YouTubeFragment extends Fragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }

    public void setVideoId(String videoId) {
        webView.loadUrl("https://www.youtube.com/embed/" + videoId);
    }
}
