/*
 * Wraps the aio_fragment_scan_info layout, whose RelativeLayout root holds one TextView that bind
 * looks up by the id dialog_fragment_text_view. Both inflate methods inflate detached, attach
 * manually if asked and then call bind, which either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The `AioFragmentScanInfoBinding` class provides bindings to the views in the
 * aio_fragment_scan_info layout.
 */
public final class AioFragmentScanInfoBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dialogFragmentTextView;

    /**
     * Private; reached only from bind once the TextView was found, so neither field is ever null.
     */
    private AioFragmentScanInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView dialogFragmentTextView) {
        this.rootView = rootView;
        this.dialogFragmentTextView = dialogFragmentTextView;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static AioFragmentScanInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AioFragmentScanInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.aio_fragment_scan_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AioFragmentScanInfoBinding bind(@NonNull View rootView) {
        // Looks up the child view; a missing one is reported by its id.
        int id;
        // A missing TextView breaks out of this block past the return; id then still holds
        // dialog_fragment_text_view for the message below.
        missingId: {
            id = R.id.dialog_fragment_text_view;
            TextView dialogFragmentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentTextView == null) {
                break missingId;
            }

            return new AioFragmentScanInfoBinding((RelativeLayout) rootView,
                    dialogFragmentTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
