/* Stand-in for Google Play services' vision Frame: one camera image (NV21, luminance first). */
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {
    private final ByteBuffer imageData;
    private final Metadata metadata;

    private Frame(ByteBuffer imageData, Metadata metadata) {
        this.imageData = imageData;
        this.metadata = metadata;
    }

    public ByteBuffer getGrayscaleImageData() {
        return imageData;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private final int width;
        private final int height;

        Metadata(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Builder {
        private ByteBuffer imageData;
        private Metadata metadata;

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            imageData = data;
            metadata = new Metadata(width, height);
            return this;
        }

        public Frame build() {
            return new Frame(imageData, metadata);
        }
    }
}
