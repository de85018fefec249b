package de.valvidex.ai.websocket;

import java.util.ArrayList;
import java.util.List;

/** The four detected document corners (top-left, top-right, bottom-left, bottom-right), x then y. */
public class Corners {
    public final List<Integer> points = new ArrayList<>();
}
