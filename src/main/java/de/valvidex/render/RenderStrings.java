package de.valvidex.render;

/** Texts of the auto-ident screens that ship as resources. */
public final class RenderStrings {

    private RenderStrings() {
    }

    public static final int no_network_message = R.string.no_network_message;
}
