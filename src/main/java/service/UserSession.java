/*
 * Exposes login and account flags read from the app's preferences store. A lazily created single
 * instance holds the application context used for those reads.
 */
package service;

import android.content.Context;

import com.lanvitec.carok.BaseApplication;

import app.common.PrefsStore;

public class UserSession {

    private static UserSession instance;
    private Context context;

    private UserSession() {
        context = BaseApplication.getContext();
    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Returns "" when no login id is stored.
     */
    public String getLoginId() {
        PrefsStore store = PrefsStore.getInstance(context, PrefsStore.prefsName);
        return store.getString("sp_login_id", "");
    }

    /**
     * Uses the context passed in rather than the stored one. Returns true only when the stored
     * status is exactly the string "2"; an empty or any other value gives false.
     */
    public boolean isVerified(Context act) {
        PrefsStore store = PrefsStore.getInstance(act, PrefsStore.prefsName);
        String status = store.getString("sp_verify_status", "");
        return "2".equals(status);
    }

    /**
     * Returns true only for the exact string "1"; a missing entry reads as "" and gives false.
     */
    public boolean isVip() {
        PrefsStore store = PrefsStore.getInstance(context, PrefsStore.prefsName);
        String flag = store.getString("sp_vip", "");
        return "1".equals(flag);
    }

}
