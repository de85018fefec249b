package de.valvidex.core.util;

import de.valvidex.core.data.model.IDnowImageBuffer;

/** Receives the frames kept for the security-feature check. */
public interface G {
    void onSecurityFrameAvailable(IDnowImageBuffer frontPicture, IDnowImageBuffer backPicture);
}
