/*
 * Connects the six document type buttons of SelectDocumentTypeActivity to its click handlers. Each
 * button is found by id in the root view, kept in its own field and given a listener that calls
 * the matching on…Clicked method. Nothing is written into the activity's fields. unbind detaches
 * all six listeners, drops the references and throws IllegalStateException if it is called a
 * second time.
 */
package de.dallavex.identityvideo.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.sdk.R;

public class SelectDocumentTypeActivity_ViewBinding implements Unbinder {
    private SelectDocumentTypeActivity target;

    private View germanIdView;
    private View germanPassportView;
    private View euIdView;
    private View euPassportView;
    private View noEuPassportView;
    private View residencePermitView;

    /**
     * Uses the window's decor view as root, so the activity's content view must already be set
     * when this runs.
     */
    public SelectDocumentTypeActivity_ViewBinding(SelectDocumentTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectDocumentTypeActivity_ViewBinding(final SelectDocumentTypeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if its id is absent, so the layout must contain all six
        // buttons or binding stops at the first one missing.
        view = Utils.findRequiredView(source, R.id.german_id, "method 'onGermanIdClicked'");
        germanIdView = view;
        // After one click is delivered the debouncing listener ignores further clicks until the
        // main thread re-enables it, so a double tap saves the type and opens the scan only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGermanIdClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.german_passport, "method 'onGermanPassportClicked'");
        germanPassportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGermanPassportClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.eu_id, "method 'onEuIdClicked'");
        euIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEuIdClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.eu_passport, "method 'onEuPassportClicked'");
        euPassportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEuPassportClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.no_eu_passport, "method 'onNoEuPassportClicked'");
        noEuPassportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNoEuPassportClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.residence_permit, "method 'onResidencePermitClicked'");
        residencePermitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onResidencePermitClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is cleared directly without a local copy, because no activity fields need
        // resetting here; a later call then hits the null check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // The view fields exist only so these listeners can be removed; each is nulled after its
        // listener is cleared.
        germanIdView.setOnClickListener(null);
        germanIdView = null;
        germanPassportView.setOnClickListener(null);
        germanPassportView = null;
        euIdView.setOnClickListener(null);
        euIdView = null;
        euPassportView.setOnClickListener(null);
        euPassportView = null;
        noEuPassportView.setOnClickListener(null);
        noEuPassportView = null;
        residencePermitView.setOnClickListener(null);
        residencePermitView = null;

    }
}
