/*
 * Invite-a-friend page: shows the stored invite code, a QR code of an invitation link with a logo
 * in the centre, and the number of successful invites fetched from the server. initView finds the
 * views by id, stores them through setters, and wires back (finish) and share (ShareDialog).
 * initData reads the code and login id from PrefsStore, builds inviteUrl, renders it with
 * createQrCode, then asks the web API for invite info. Each getter throws while its field is null,
 * so initView must fill the views before initData reads them.
 */
package com.lanvitec.carok.activity.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.InviteBean;

import app.common.PrefsStore;
import app.common.ShareDialog;
import app.common.StatusBarUtil2;

import kotlin.jvm.internal.Intrinsics;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.util.Hashtable;
import java.util.Map;
import app.common.AppConfig;

/**
 * 邀请好友页面
 */
public final class InviteActivity extends BaseActivity {
    /**
     * Bound by annotation and then set again by initView through findViewById on the same id.
     */
    @BindView(R.id.tv_code)
    public TextView tvCode;
    /**
     * These fields are set only through the setters; their getters throw
     * UninitializedPropertyAccessException while a field is still null.
     */
    public TextView tvInvited;
    public ImageView ivCode;
    public ImageView ivBack;
    public ImageView ivShare;
    public String inviteUrl;

    /**
     * 将 logo 按比例缩放后绘制在图片中央
     */
    private static Bitmap mergeBitmaps(Bitmap src, Bitmap logo, float ratio) {
        // A null source yields null and a null logo returns the source unchanged; only with both
        // present is a new bitmap drawn.
        if (src == null) {
            return null;
        } else if (logo == null) {
            return src;
        } else {
            // Any ratio outside 0..1 falls back to 0.2, so the logo never spans more than the full
            // image side.
            if (ratio < 0.0f || ratio > 1.0f) {
                ratio = 0.2f;
            }
            int width = src.getWidth();
            int height = src.getHeight();
            int logoWidth = logo.getWidth();
            int logoHeight = logo.getHeight();
            float widthF = (float) width;
            float logoWidthF = (float) logoWidth;
            float heightF = (float) height;
            float logoHeightF = (float) logoHeight;
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(src, 0.0f, 0.0f, null);
            // Scaling about the centre sizes the logo to ratio of each side: for a 500x500 source,
            // a 100x80 logo and ratio 0.2, the scale is x 1.0 and y 1.25, so the logo becomes
            // 100x100 and is stretched if its aspect differs.
            canvas.scale((widthF * ratio) / logoWidthF, (ratio * heightF) / logoHeightF, widthF / 2.0f, heightF / 2.0f);
            // The logo is placed at the centre in unscaled coordinates, at (200,210) in the
            // example above; the scale maps its box to 200..300 on both axes, centred on the QR
            // code.
            canvas.drawBitmap(logo, ((float) (width / 2)) - (logoWidthF / 2.0f), ((float) (height / 2)) - (logoHeightF / 2.0f), null);
            return result;
        }
    }

    /**
     * 返回按钮点击事件
     *
     * @param this$0 邀请页面
     * @param v      被点击的控件
     */
    private static final void onBackClick(InviteActivity this$0, View v) {
        // Closes the page with no result.
        this$0.finish();
    }

    /**
     * 分享按钮点击事件
     *
     * @param this$0 邀请页面
     * @param v      被点击的控件
     */
    private static final void onShareClick(InviteActivity this$0, View v) {
        // Opens the shared share dialog with this page as its context and the fixed arguments
        // "INVIT" and an empty string.
        ShareDialog.getInstance().showShareDialog(this$0, "INVIT", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent and uses dark status bar content.
        StatusBarUtil2.setTransparentStatusBar(this, false, true);
        StatusBarUtil2.setStatusBarDarkMode(true, this);
        View tvCodeView = findViewById(R.id.tv_code);
        // Each view is looked up by id and stored through its setter, so the getters below stop
        // throwing.
        setTvCode((TextView) tvCodeView);
        View tvInvitedView = findViewById(R.id.tv_invited);
        setTvInvited((TextView) tvInvitedView);
        View ivCodeView = findViewById(R.id.iv_code);
        setIvCode((ImageView) ivCodeView);
        View ivBackView = findViewById(R.id.iv_back);
        setIvBack((ImageView) ivBackView);
        View ivShareView = findViewById(R.id.iv_share);
        setIvShare((ImageView) ivShareView);
        // Click handlers delegate to the static methods, passing this activity explicitly.
        getIvBack().setOnClickListener(view -> InviteActivity.onBackClick(InviteActivity.this, view));
        getIvShare().setOnClickListener(view -> InviteActivity.onShareClick(InviteActivity.this, view));
    }

    @Override
    protected void initData() {
        // Both keys default to an empty string, so missing preferences give an empty code and
        // login id, but the URL is still built.
        PrefsStore prefsStore = PrefsStore.getInstance(this, PrefsStore.prefsName);
        String code = prefsStore.getString("sp_code", "");
        getTvCode().setText(code);
        String loginId = prefsStore.getString("sp_login_id", "");
        // The link is the base passed through AppConfig.server, with the login id and invite code
        // appended as query values.
        setInviteUrl(AppConfig.server("http://h5.carservice.example/invitation.html?userid=") + loginId + "&invitationcode=" + code);
        Log.d("dev", "url:" + getInviteUrl());
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.insurance_logo);
        // Renders a 500x500 QR code; with a logo ratio of 0.2 the logo fills the central 100x100
        // area.
        Bitmap qrCode = createQrCode(getInviteUrl(), 500, 500, "UTF-8", "L", "1", -16777216, -1, logo, 0.2f);
        getIvCode().setImageBitmap(qrCode);
        // The request runs asynchronously; onFailure and onFinish are empty, so on failure
        // tvInvited keeps whatever text the layout gives it.
        RetrofitManager.getInstance().getWebApi().getInviteInfo(loginId, code).compose(new SchedulerTransformer<>()).subscribe(new BaseResultSubscriber<InviteBean>() {
            @Override
            public void onFailure(String errText, Throwable th) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(InviteBean inviteBean) {
                if (inviteBean != null) {
                    // A count of 3 shows "成功邀请3人".
                    getTvInvited().setText("成功邀请" + inviteBean.number + "人");
                }
            }
        });
    }

    /**
     * Returns null for empty content, a negative width or height, or a WriterException from
     * encoding; otherwise it returns a width x height bitmap, with the logo merged in when one is
     * given.
     */
    public static Bitmap createQrCode(String content, int width, int height, String characterSet, String errorCorrection, String margin, int colorBlack, int colorWhite, Bitmap logo, float logoRatio) {
        Bitmap result = null;
        if (TextUtils.isEmpty(content)) {
            return result;
        }
        if (width < 0 || height < 0) {
            return result;
        }
        try {
            // Only non-empty hint strings are added, so null or "" leaves ZXing's default for that
            // setting.
            Map hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major pixel array: pixel (x,y) sits at y*width+x, so with width 500, pixel (3,2)
            // is index 1003.
            int[] pixels = new int[width * height];
            int lastRow = height - 1;
            // These nested loops visit every x from 0 to width-1 for each y from 0 to height-1,
            // writing colorBlack for set modules and colorWhite otherwise.
            if (lastRow >= 0) {
                int y = 0;
                while (true) {
                    int nextY = y + 1;
                    int lastColumn = width - 1;
                    if (lastColumn >= 0) {
                        int x = 0;
                        while (true) {
                            int nextX = x + 1;
                            if (matrix.get(x, y)) {
                                pixels[(y * width) + x] = colorBlack;
                            } else {
                                pixels[(y * width) + x] = colorWhite;
                            }
                            if (nextX > lastColumn) {
                                break;
                            }
                            x = nextX;
                        }
                    }
                    if (nextY > lastRow) {
                        break;
                    }
                    y = nextY;
                }
            }
            Bitmap mutableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width, matching the row-major layout filled above.
            mutableBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                Bitmap merged = mergeBitmaps(mutableBitmap, logo, logoRatio);
                // If merging gives no bitmap, the plain QR code is returned.
                if (merged != null) {
                    mutableBitmap = merged;
                }
            }
            return mutableBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * The getters all follow one pattern: they return the field, or throw
     * UninitializedPropertyAccessException naming it while it is still null; inviteUrl is set in
     * initData.
     */
    public final String getInviteUrl() {
        String str = this.inviteUrl;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inviteUrl");
        throw null;
    }

    /**
     * Set in initView from R.id.iv_back.
     */
    public final ImageView getIvBack() {
        ImageView imageView = this.ivBack;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivBack");
        throw null;
    }

    /**
     * Set in initView from R.id.iv_code; initData puts the QR bitmap into it.
     */
    public final ImageView getIvCode() {
        ImageView imageView = this.ivCode;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivCode");
        throw null;
    }

    /**
     * Set in initView from R.id.iv_share.
     */
    public final ImageView getIvShare() {
        ImageView imageView = this.ivShare;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivShare");
        throw null;
    }

    /**
     * Set by the binding and again in initView; initData writes the stored code into it.
     */
    public final TextView getTvCode() {
        TextView textView = this.tvCode;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvCode");
        throw null;
    }

    /**
     * Set in initView; the invite-info callback writes the count into it.
     */
    public final TextView getTvInvited() {
        TextView textView = this.tvInvited;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvInvited");
        throw null;
    }

    /**
     * The setters store the value as given, null included, after which the matching getter throws
     * again.
     */
    public final void setInviteUrl(String str) {
        this.inviteUrl = str;
    }

    public final void setIvBack(ImageView imageView) {
        this.ivBack = imageView;
    }

    public final void setIvCode(ImageView imageView) {
        this.ivCode = imageView;
    }

    public final void setIvShare(ImageView imageView) {
        this.ivShare = imageView;
    }

    public final void setTvCode(TextView textView) {
        this.tvCode = textView;
    }

    public final void setTvInvited(TextView textView) {
        this.tvInvited = textView;
    }

}
