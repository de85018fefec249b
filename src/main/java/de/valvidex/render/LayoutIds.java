package de.valvidex.render;

/** Layouts of the auto-ident screens. */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int fragment_manual_capture_document = R.layout.fragment_manual_capture_document;
    public static final int idnow_activity = R.layout.idnow_activity;
    public static final int tensorFlowOverlay = R.layout.idnow_tensorflow_overlay;
    public static final int fragment_facetec = R.layout.fragment_facetec;
}
