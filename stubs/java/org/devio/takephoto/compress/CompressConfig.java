// Stand-in for TakePhoto's CompressConfig (TakePhoto is not served by a registry): the largest
// size in bytes a photo is compressed to, and whether the uncompressed file is kept beside it.
package org.devio.takephoto.compress;

public class CompressConfig {
    public final int maxSize;
    public final boolean reserveRaw;

    private CompressConfig(int maxSize, boolean reserveRaw) {
        this.maxSize = maxSize;
        this.reserveRaw = reserveRaw;
    }

    public static class Builder {
        private int maxSize = 100 * 1024;
        private boolean reserveRaw;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            this.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(maxSize, reserveRaw);
        }
    }
}
