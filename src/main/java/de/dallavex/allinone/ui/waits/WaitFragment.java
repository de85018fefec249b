/*
 * Shows a waiting screen. When the additional wait text is non-empty, it schedules a Handler task
 * that replaces the label with that text after 15000 ms. onDestroyView cancels the pending task,
 * so the swap never runs against a view that has been torn down.
 */
package de.dallavex.allinone.ui.waits;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;

public class WaitFragment extends Fragment {
    View views;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views =  inflater.inflate(R.layout.aio_fragment_wait, container, false);
        tvWait = (TextView) views.findViewById(R.id.tvWait);

        // With an empty additional string, no handler is created, so the label keeps its inflated
        // text and onDestroyView has nothing to cancel.
        if (getString(R.string.aio_wait_text_additional) != null && !getString(R.string.aio_wait_text_additional).isEmpty()) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvWait != null)
                        changeText();
                }
            }, 15000);
        }

        return views;
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback, which drops the 15-second swap if it has
        // not run yet.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void changeText() {
        tvWait.setText(R.string.aio_wait_text_additional);
    }

    private TextView tvWait;
    private Handler handler;
}
