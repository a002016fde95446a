package app.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {
  /**
   * Returns the orientation for the given {@link java.io.InputStream}, or -1 if the
   * orientation cannot be retrieved.
   */
  public static int getOrientation(
          List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
    // A null stream returns -1 before any wrapping, so nothing is taken from the pool.
    if (is == null) {
      return -1;
    }

    // Every parser must start from the same byte, so the stream needs mark/reset. A stream without
    // it is wrapped in a buffered one.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Up to 5 MB may be read by a parser before the stream is reset.
    is.mark(5242880);

    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int result;
      try {
        result = parser.getOrientation(is, byteArrayPool);
      } finally {
        // Reset runs even when a parser throws, so the stream is back at the mark. The exception
        // still reaches the caller.
        is.reset();
      }

      // Parsers are tried in list order, and the first answer other than -1 wins.
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  /**
   * Returns the image type for the given {@link ByteBuffer}, or UNKNOWN if the type cannot be
   * determined.
   */
  public static ImageType getImageType(
          List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }

    int size = parsers.size();
    // The first type other than UNKNOWN wins, so list order sets priority.
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType type = parser.getType(byteBuffer);
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }

  /**
   * Returns the image type for the given {@link java.io.InputStream}, or UNKNOWN if the
   * type cannot be determined.
   */
  public static ImageType getImageType(
          List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
          throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Up to 5 MB may be read by a parser before the stream is reset.
    is.mark(5242880);

    // As with orientation, every parser sees the stream from the mark, and list order decides.
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType type;
      ImageType unknown;
      try {
        type = parser.getType(is);
        unknown = ImageType.UNKNOWN;
      } finally {
        is.reset();
      }

      if (type != unknown) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }
}
