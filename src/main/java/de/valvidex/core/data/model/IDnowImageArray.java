package de.valvidex.core.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A bounded list of frames, oldest first, each under a running id. Pushing past the capacity
 * drops the oldest frame.
 */
public class IDnowImageArray {

    private final int capacity;
    private final List<IDnowImageBuffer> elements = new ArrayList<>();
    private final List<Long> ids = new ArrayList<>();
    private long nextId = 0;

    public IDnowImageArray(int capacity) {
        this.capacity = capacity;
    }

    public void pushElement(IDnowImageBuffer element) {
        if (elements.size() >= capacity) {
            elements.remove(0);
            ids.remove(0);
        }
        elements.add(element);
        ids.add(nextId++);
    }

    public IDnowImageBuffer getElementById(long id) {
        int index = ids.indexOf(id);
        return index < 0 ? null : elements.get(index);
    }

    public IDnowImageBuffer getLastElement(boolean andDelete) {
        if (elements.isEmpty()) {
            return null;
        }
        int last = elements.size() - 1;
        IDnowImageBuffer element = elements.get(last);
        if (andDelete) {
            elements.remove(last);
            ids.remove(last);
        }
        return element;
    }

    public void removeElement(long id) {
        int index = ids.indexOf(id);
        if (index >= 0) {
            elements.remove(index);
            ids.remove(index);
        }
    }

    public void clearAll() {
        elements.clear();
        ids.clear();
    }

    public void clearAllButThis(long id) {
        IDnowImageBuffer keep = getElementById(id);
        clearAll();
        if (keep != null) {
            elements.add(keep);
            ids.add(id);
        }
    }
}
