// Stand-in for TakePhoto's TakePhotoOptions (TakePhoto is not served by a registry).
package org.devio.takephoto.model;

public class TakePhotoOptions {
    /** Turn the photo upright by its EXIF orientation. */
    public final boolean correctImage;

    private TakePhotoOptions(boolean correctImage) {
        this.correctImage = correctImage;
    }

    public static class Builder {
        private boolean correctImage;

        /** There is no gallery of its own here; the system picker is used either way. */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            this.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(correctImage);
        }
    }
}
