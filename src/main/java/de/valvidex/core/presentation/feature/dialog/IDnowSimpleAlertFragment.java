package de.valvidex.core.presentation.feature.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.valvidex.core.domain.storage.IDnowStyle;

/** A message with one button, shown over a screen; the button tells the parent screen. */
public class IDnowSimpleAlertFragment extends Fragment {

    public interface SimpleAlertDismissCallback {
        void onSimpleAlertDismiss();
    }

    public static IDnowSimpleAlertFragment newInstance(String title, String message, String buttonText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("button", buttonText);
        IDnowSimpleAlertFragment fragment = new IDnowSimpleAlertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(IDnowStyle.getColor(IDnowStyle.IDnowColor.WHITE));
        TextView title = new TextView(requireContext());
        title.setText(requireArguments().getString("title"));
        title.setTextColor(IDnowStyle.getColor(IDnowStyle.IDnowColor.TEXT));
        TextView message = new TextView(requireContext());
        message.setText(requireArguments().getString("message"));
        message.setTextColor(IDnowStyle.getColor(IDnowStyle.IDnowColor.TEXT));
        Button button = new Button(requireContext());
        button.setText(requireArguments().getString("button"));
        button.setOnClickListener(v -> {
            if (getParentFragment() instanceof SimpleAlertDismissCallback) {
                ((SimpleAlertDismissCallback) getParentFragment()).onSimpleAlertDismiss();
            }
        });
        root.addView(title);
        root.addView(message);
        root.addView(button);
        return root;
    }
}
