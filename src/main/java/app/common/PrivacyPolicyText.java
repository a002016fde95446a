/*
 * Builds the consent text as one SpannableString and places a ClickableSpan over each bracketed
 * title, each opening H5Activity with its own page and title.
 */
package app.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanvitec.carok.activity.H5Activity;

/**
 * 用户协议、隐私政策提示文字；书名号内的两处可点击打开对应 H5 页面（TextView 需设 LinkMovementMethod）
 */
public class PrivacyPolicyText {
    private static final String AGREEMENT = "《用户注册服务协议》";
    private static final String PRIVACY = "《隐私政策》";

    public static CharSequence build(final Context context) {
        String text = "请您务必审慎阅读、充分理解" + AGREEMENT + "和" + PRIVACY
                + "各条款，包括但不限于：为了向您提供服务，我们需要收集您的设备信息、位置信息等个人信息。"
                + "点击“同意”即表示您已阅读并同意上述协议。";
        SpannableString spannable = new SpannableString(text);
        // Page URLs are built from AppConfig.h5BaseUrl on each call, so they follow the server
        // setting.
        link(spannable, text, AGREEMENT, context, AppConfig.h5BaseUrl + "registered.html", "用户注册服务协议");
        link(spannable, text, PRIVACY, context, AppConfig.h5BaseUrl + "privacy.html", "隐私政策");
        return spannable;
    }

    private static void link(SpannableString spannable, String text, String part, final Context context,
                             final String url, final String title) {
        // Uses the first occurrence of part; each title appears once in the text, so the span
        // covers exactly that title, brackets included.
        int start = text.indexOf(part);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5Activity.startWithTitle(context, url, title);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
