package de.valvidex.render;

/** Drawables of the liveness screens. */
public final class DrawableRes {

    private DrawableRes() {
    }

    public static final int ic_facetec_cancel = R.drawable.ic_facetec_cancel;
}
