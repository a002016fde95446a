// Stand-in for TakePhoto's TResult (TakePhoto is not served by a registry).
package org.devio.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
