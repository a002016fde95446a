/*
 * Holds the page style, host activity, SDK helper and the login screen's listener, all fixed at
 * creation through create. configAuthPage builds the other-ways view and installs it with the
 * style. A choice in that view reaches the login screen through a wrapping listener.
 */
package auth;

import android.app.Activity;

import com.lanvitec.carok.view.OtherLoginView;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import listener.AuthPageListener;

/**
 * Configures the one-key login SDK's auth page for the login screen: the page style, and the row of
 * other ways in (WeChat, phone number) below it. A choice in that row closes the page and is handed
 * back to the login screen through the AuthPageListener.
 */
public class LoginAuthManager {
    private final int pageStyle;
    private final Activity activity;
    private final PhoneNumberAuthHelper authHelper;
    private final AuthPageListener listener;

    private LoginAuthManager(int pageStyle, Activity activity, PhoneNumberAuthHelper authHelper, AuthPageListener listener) {
        this.pageStyle = pageStyle;
        this.activity = activity;
        this.authHelper = authHelper;
        this.listener = listener;
    }

    public static LoginAuthManager create(int pageStyle, Activity activity, PhoneNumberAuthHelper authHelper, AuthPageListener listener) {
        return new LoginAuthManager(pageStyle, activity, authHelper, listener);
    }

    /**
     * Hands the SDK the page style and the other-ways row; the SDK shows them when it opens the page.
     */
    public void configAuthPage() {
        OtherLoginView otherLogin = new OtherLoginView(activity, null);
        otherLogin.setListener(new AuthPageListener() {
            @Override
            public void onLoginTypeSelected(int type) {
                // The auth page is closed first; then the chosen type is passed on unchanged to
                // the login screen's listener.
                authHelper.quitLoginPage();
                listener.onLoginTypeSelected(type);
            }
        });
        // Must run before the SDK opens the page, or the row and style are not there to show.
        authHelper.setAuthPage(pageStyle, otherLogin);
    }
}
