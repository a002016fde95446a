/*
 * Shows a splash advertisement for about one second, then opens PangleSplashActivity. initView
 * draws the ad from preferences and from the bitmap cache filled on an earlier launch. initData
 * asks the server for the current ad, saves its URL and colour to the same preferences, and
 * downloads the image into BitmapCache in the background, so a newly fetched ad appears on a later
 * launch. The timer and the skip text both lead to the same exit.
 */
package com.lanvitec.carok.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.AdBean;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.BitmapCache;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

public class AdImgActivity extends BaseActivity {
    @BindView(R.id.tv_seconds)
    TextView tv_seconds;
    @BindView(R.id.img_ad)
    ImageView img_ad;

    /**
     * Preferences named ad_img that hold img_url and img_color; initData writes them and
     * setupAdView reads them.
     */
    PrefsStore prefs;
    BitmapCache bitmapCache;
    /**
     * Created in setupAdView; onStop and the skip click cancel it so its onFinish does not start
     * the next screen as well.
     */
    CountDownTimer countDownTimer;
    @Override
    protected int getLayoutId() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        return R.layout.activity_ad;
    }

    @Override
    protected void initView() {
        bitmapCache = BitmapCache.getInstance(this);

        prefs = PrefsStore.getInstance(this, "ad_img");
        setupAdView();
    }

    @Override
    protected void initData() {
        RetrofitManager.getInstance().getWebApi().getAdInfo().compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<AdBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String code, Throwable e) {

            }

            @Override
            public void onSuccess(AdBean adBean) {
                // Both values are stored before the empty-image check, so an empty ad_color is
                // saved as just '#', which setupAdView treats as no ad.
                prefs.putString2("img_url", AppConfig.baseUrl + adBean.ad_image);
                prefs.putString2("img_color", "#" + adBean.ad_color);
                if (!adBean.ad_image.equals("")) {
                    new ImageDownloadTask().execute(AppConfig.baseUrl + adBean.ad_image);
                }
            }
        });
    }

    /**
     * Downloads one URL, decodes it and stores the bitmap in BitmapCache under that same URL
     * string, which is the key setupAdView later reads through img_url. The class is static and
     * uses the application context, so it holds no reference to the activity; failures are only
     * printed.
     */
    static class ImageDownloadTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                Bitmap btp = BitmapFactory.decodeStream(url.openStream());
                BitmapCache.getInstance(BaseApplication.getContext()).putBitmap(strings[0], btp);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    void setupAdView() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        int rawHeight = options.outHeight;
        int rawWidth = options.outWidth;

        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // Sample size from the ratio of image size to screen size
        int ratioW = rawWidth / width;
        int ratioH = rawHeight / height;

        if (ratioW > ratioH && ratioH > 1) {
            options.inSampleSize = ratioW;
        } else if (ratioH > ratioW && ratioW > 1) {
            options.inSampleSize = ratioH;
        } else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;

        // Falls back to the bundled bg_login_img when no colour or URL is stored, when the colour
        // is only '#', or when the stored URL equals the AppConfig.server value shown here.
        if (prefs.getString("img_color", "").equals("") || prefs.getString("img_url", "").equals("")
                || prefs.getString("img_color", "").equals("#")
                || prefs.getString("img_url", "").equals(AppConfig.server("https://www.appserver.example/img/"))){
            img_ad.setImageResource(R.drawable.bg_login_img);
        } else {
            img_ad.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            try {
                // Color.parseColor throws IllegalArgumentException for a malformed value such as
                // '#zz'; the catch keeps the default background and still sets the image.
                img_ad.setBackgroundColor(Color.parseColor(prefs.getString("img_color", "")));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Reads only the cache under the stored URL key; nothing is downloaded at this point.
            img_ad.setImageBitmap(bitmapCache.getBitmap(prefs.getString("img_url", "")));
        }

        // Runs one second in total with one-second ticks; integer division shows whole seconds, so
        // 999 ms remaining displays '跳过 0'.
        countDownTimer = new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_seconds.setText("跳过 " + millisUntilFinished / 1000);
            }
            public void onFinish() {
                startActivity(new Intent(AdImgActivity.this, PangleSplashActivity.class));
                finish();
                AppUtils.prepareActivity(AdImgActivity.this);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here keeps onFinish from launching the next screen while this activity is in
        // the background.
        countDownTimer.cancel();
    }

    @OnClick({R.id.tv_seconds})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_seconds:
                // Cancels first so the timer's onFinish cannot start a second PangleSplashActivity
                // after the skip.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startActivity(new Intent(AdImgActivity.this, PangleSplashActivity.class));
                finish();
                AppUtils.prepareActivity(AdImgActivity.this);
                break;
        }
    }
}
