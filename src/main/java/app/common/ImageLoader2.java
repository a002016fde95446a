/*
 * Static Glide wrappers that load a URL into an ImageView and differ in placeholder or error
 * image, caching and shape transform. Each method builds its own RequestOptions and ties the
 * request to the given context. All but loadTransformedImage return early on a null context.
 * display also casts the context to BaseActivity and skips finishing activities.
 */
package app.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

public class ImageLoader2 {
    /**
     * 加载列表封面图（不使用内存缓存）
     */
    public static void loadListImage(Context context, String url, ImageView imageView) {
        if (context == null) return;
        // Skips both the memory and the disk cache, so every call fetches the image again from its
        // source.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default_list)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载新闻图片
     */
    public static void loadNewsImage(Context context, String url, ImageView imageView) {
        // Uses the news default image as placeholder, with Glide's default caching.
        if (context == null) return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default_news);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载用户头像
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        if (context == null) return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.coic_m_default_avatar);
        // The placeholder is applied first and then a circle crop through bitmapTransform, so the
        // loaded avatar is shown round.
        Glide.with(context).load(url).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    /**
     * 加载列表图
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Same body as load; a change to one does not reach the other.
        if (context == null) return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default_list);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载列表图
     */
    public static void load(Context context, String url, ImageView imageView) {
        if (context == null) return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default_list);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载新闻列表图
     */
    public static void loadNewsImageBasic(Context context, String url, ImageView imageView) {
        if (context == null) return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default_news);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载列表封面图
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        if (context == null) return;
        // Requests a center crop and rounded corners with a radius of 4 pixels.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.img_default_list)
                .transform(new RoundedCorners(4));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载列表图
     */
    public static void loadListImageWithDefault(Context context, String url, ImageView imageView) {
        if (context == null) return;
        // Only an error image is set, so no default shows while loading; the default list image
        // appears only if the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.img_default_list);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 检查Activity状态后加载列表图
     */
    public static void display(Context context, String url, ImageView imageView) {
        // The context must be a BaseActivity, or the cast throws. No request is made once that
        // activity is finishing.
        if (context != null && !((BaseActivity) context).isFinishing()) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_default_list)
                    .transform(new RoundedCorners(4));
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * 加载列表图，依次应用两个变换
     */
    public static void loadTransformedImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default_list)
                .transform(new CenterCrop())
                .transform(new RoundedCorners(10));
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
