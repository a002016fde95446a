// Stand-in for TakePhoto's CropOptions (TakePhoto is not served by a registry): the size a photo
// is cropped to, keeping its centre. A size of 0 leaves the photo as it is.
package org.devio.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {
    public final int outputX;
    public final int outputY;

    private CropOptions(int outputX, int outputY) {
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public static class Builder {
        private int outputX;
        private int outputY;

        /** There is no crop screen of its own here; the photo is cropped in code either way. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(outputX, outputY);
        }
    }
}
