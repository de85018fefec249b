package de.dallavex.identityvideo.network;

/** A video API request whose reply body is not read. */
public class VoidRequest extends NetworkRequest<Void> {

    public interface VoidRequestResultCallback extends ResultCallback<Void> {
    }

    public VoidRequest(String url, int requestId, VoidRequestResultCallback callback) {
        super(url, requestId, callback);
    }

    @Override
    protected Void parse(byte[] data) {
        return null;
    }
}
