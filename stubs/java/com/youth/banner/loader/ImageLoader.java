// Stand-in for banner 1.4's ImageLoader (banner 1.4 is not served by a registry): the app's
// subclass shows one image path in the ImageView the banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
