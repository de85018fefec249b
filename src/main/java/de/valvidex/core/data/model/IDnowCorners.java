package de.valvidex.core.data.model;

import de.valvidex.ai.websocket.Corners;

/** The corners of a captured document side as the websocket sends them. */
public class IDnowCorners {
    private final Corners corners;

    public IDnowCorners(Corners corners) {
        this.corners = corners;
    }

    public Corners corners() {
        return corners;
    }
}
