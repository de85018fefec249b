package de.dallavex.identityvideo.activity.model;

/** A screenshot the agent asked for: the next camera frame is uploaded with these values. */
public class ScreenShootRequestModel {

    private final String identityHash;
    private final String typeFront;
    private final long index;
    private final String sessionUuid;

    public ScreenShootRequestModel(String identityHash, String typeFront, long index, String sessionUuid) {
        this.identityHash = identityHash;
        this.typeFront = typeFront;
        this.index = index;
        this.sessionUuid = sessionUuid;
    }

    public String getIdentityHash() {
        return identityHash;
    }

    public String getTypeFront() {
        return typeFront;
    }

    public long getIndex() {
        return index;
    }

    public String getSessionUuid() {
        return sessionUuid;
    }
}
