package de.valvidex.core.data.model;

/** One camera frame or picture: its bytes, size, format and sensor orientation in degrees. */
public class IDnowImageBuffer {

    public enum Type {
        NV21,
        JPEG
    }

    private final byte[] bytes;
    private final int width;
    private final int height;
    private final Type type;
    private final int orientation;

    public IDnowImageBuffer(byte[] bytes, int width, int height, Type type, int orientation) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.type = type;
        this.orientation = orientation;
    }

    public byte[] bytes() {
        return bytes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }
}
