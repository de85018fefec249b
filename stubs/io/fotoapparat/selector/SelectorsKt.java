/* Stand-in for Fotoapparat (camera library, not served): the camera is a device; called members only. */
package io.fotoapparat.selector;

import java.util.Arrays;
import java.util.List;

/** Choices in order of preference. */
public class SelectorsKt {

    @SafeVarargs
    public static <T> List<T> firstAvailable(T... choices) {
        return Arrays.asList(choices);
    }
}
