// Stand-in for TakePhoto's TImage (TakePhoto is not served by a registry): the photo's file after
// cropping and compressing.
package org.devio.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
