// Stand-in for TakePhoto's IDCardCamera CropImageView (TakePhoto is not served by a registry): an
// image view whose crop is the image it shows, which the camera screen has already cut to the
// frame.
package org.devio.takephoto.idcardcamera.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Hands the shown bitmap to the listener, or null when none is shown. */
    public void crop(CropListener listener, boolean needStretch) {
        // needStretch is ignored and nothing is cut, unlike the library's view, which crops to the
        // frame the user moves.
        Drawable drawable = getDrawable();
        listener.onFinish(drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null);
    }
}
