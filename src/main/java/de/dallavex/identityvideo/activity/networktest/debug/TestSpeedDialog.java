/*
 * Debug dialog that reads an integer rate typed by the user and hands it back when OK is pressed.
 * onCreateView inflates the layout, and initViews must run before initListeners because the
 * listener is attached to the button found there. The rate goes to the target fragment if it
 * implements IResult, otherwise to the hosting activity if that does, and the dialog closes either
 * way.
 */
package de.dallavex.identityvideo.activity.networktest.debug;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import de.dallavex.identityvideo.sdk.R;

public class TestSpeedDialog extends DialogFragment {

    private AppCompatButton okButton;
    private AppCompatEditText speedEdittext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_test_speed_debug, container, false);

        initViews(view);
        initListeners(view);
        return view;
    }

    private void onOkClicked() {
        // Stays 0 when the text is empty or not a valid int, for example "12a" or a number beyond
        // int range, because the parse exception is swallowed.
        int rate = 0;

        try {
            rate = Integer.parseInt(speedEdittext.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        // The target fragment wins over the activity; if neither implements IResult the rate is
        // dropped without notice.
        if (getTargetFragment() != null && getTargetFragment() instanceof IResult) {
            ((IResult) getTargetFragment()).onResult(rate);
        } else if (getActivity() != null && getActivity() instanceof IResult) {
            ((IResult) getActivity()).onResult(rate);
        }
        // Dismissed whether or not any receiver got the rate.
        dismiss();
    }

    ///
    /// INIT
    ///

    private void initViews(View view) {
        okButton = view.findViewById(R.id.ok_button);
        speedEdittext = view.findViewById(R.id.network_speed_edit_text);
    }

    private void initListeners(View view) {
        okButton.setOnClickListener(v -> {
            onOkClicked();
        });
    }

    /**
     * Receives the parsed rate, or 0 for input that could not be parsed.
     */
    public interface IResult {
        void onResult(int rate);
    }
}
