/* Stand-in for Crashlytics Answers (not served): events are written to the log. */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named event with attributes. */
public class CustomEvent {

    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public CustomEvent(String name) {
        this.name = name;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "CustomEvent{" + name + ", " + attributes + "}";
    }
}
