package app.common;

import android.content.Context;
import android.widget.ImageView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

public class ImageLoader2 {
    /**
     * 加载列表封面图（不使用内存缓存）
     */
    public static void loadListImage(Context context, String url, ImageView imageView) {
        // A null context returns before any request is built, so the view keeps whatever it
        // already shows.
        if (context == null) return;
        z2.g_2 options = new z2.g_2()
                .V(R.mipmap.img_default_list)
                .e0(true)
                .i(i2.i_2.b);
        c2.c_2.t(context).p(url).b(options).l(imageView);
    }

    /**
     * 加载新闻图片
     */
    public static void loadNewsImage(Context context, String url, ImageView imageView) {
        if (context == null) return;
        z2.g_2 options = new z2.g_2()
                .V(R.mipmap.img_default_news);
        c2.c_2.t(context).p(url).b(options).l(imageView);
    }

    /**
     * 加载用户头像
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        if (context == null) return;
        z2.g_2 options = new z2.g_2()
                .V(R.mipmap.coic_m_default_avatar);
        c2.c_2.t(context).p(url).b(options).b(z2.g_2.c(new q2.i_2())).l(imageView);
    }

    /**
     * 加载列表图
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Same body as load; a change to one does not reach the other.
        if (context == null) return;
        z2.g_2 options = new z2.g_2()
                .V(R.mipmap.img_default_list);
        c2.c_2.t(context).p(url).b(options).l(imageView);
    }

    /**
     * 加载列表图
     */
    public static void load(Context context, String url, ImageView imageView) {
        if (context == null) return;
        z2.g_2 options = new z2.g_2()
                .V(R.mipmap.img_default_list);
        c2.c_2.t(context).p(url).b(options).l(imageView);
    }

    /**
     * 加载新闻列表图
     */
    public static void loadNewsImageBasic(Context context, String url, ImageView imageView) {
        if (context == null) return;
        z2.g_2 options = new z2.g_2()
                .V(R.mipmap.img_default_news);
        c2.c_2.t(context).p(url).b(options).l(imageView);
    }

    /**
     * 加载列表封面图
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        if (context == null) return;
        z2.g_2 options = new z2.g_2()
                .e()
                .V(R.mipmap.img_default_list)
                .f0(new q2.u_2(4));
        c2.c_2.t(context).p(url).b(options).l(imageView);
    }

    /**
     * 加载列表图
     */
    public static void loadListImageWithDefault(Context context, String url, ImageView imageView) {
        if (context == null) return;
        z2.g_2 options = new z2.g_2()
                .l(R.mipmap.img_default_list);
        c2.c_2.t(context).p(url).b(options).l(imageView);
    }

    /**
     * 检查Activity状态后加载列表图
     */
    public static void display(Context context, String url, ImageView imageView) {
        // Context must be a BaseActivity here, because the cast throws ClassCastException for any
        // other Context. A finishing activity gets no load.
        if (context != null && !((BaseActivity) context).isFinishing()) {
            z2.g_2 options = new z2.g_2()
                    .V(R.mipmap.img_default_list)
                    .f0(new q2.u_2(4));
            c2.c_2.t(context).p(url).b(options).l(imageView);
        }
    }

    /**
     * 加载列表图，依次应用两个变换
     */
    public static void loadTransformedImage(Context context, String url, ImageView imageView) {
        // Callers must pass a non-null context, because this method does not check it.
        z2.g_2 options = new z2.g_2()
                .V(R.mipmap.img_default_list)
                .f0(new q2.g_2())
                .f0(new q2.u_2(10));
        c2.c_2.t(context).p(url).b(options).l(imageView);
    }
}
