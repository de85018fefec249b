package de.dallavex.eidsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.interfaces.views.main.points.IPointsIdentificationView;
import de.dallavex.eidsdk.ui.main.base.BaseFragment;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;
import de.dallavex.eidsdk.utils.DialogUtils;

/**
 * Last screen of the PIN flow before the card step: it hands over to EidHandlerActivity, which
 * fetches the TC-token URL and runs the identification with the card.
 */
public class PointsIdentificationFragment extends BaseFragment implements IPointsIdentificationView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on the first creation, so a recreated screen does not start the card step twice.
        if (savedInstanceState == null) {
            startActivity(new Intent(getContext(), EidHandlerActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.default_screen_points_identification, container, false);
        MToolbarView toolbar = v.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.itm_eid_identification);
        toolbar.getLeftView().setOnClickListener(view -> DialogUtils.endProcessDialog(getContext()));
        return v;
    }
}
