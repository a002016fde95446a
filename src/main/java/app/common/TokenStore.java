/*
 * Writes the token under the key sp_token through PrefsStore's putString2 in the app's prefs file.
 */
package app.common;

import com.lanvitec.carok.BaseApplication;

/**
 * 保存一键登录取得的 token（退出登录时清空）
 */
public class TokenStore {
    public static void save(String token) {
        PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName).putString2("sp_token", token);
    }
}
