/*
 * Wraps one SharedPreferences file behind a process-wide singleton. Every write is committed
 * synchronously. When no preferences object is held, each getter returns a fixed fallback instead
 * of the caller's default.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private SharedPreferences prefs;
    public Context mContext;
    public static String prefsName = "userinfo";

    /**
     * Created by the first getInstance call, which fixes the context and file name; the pname of
     * any later call is ignored, so all callers share that first file.
     */
    private static PrefsStore instance;

    @SuppressLint("WrongConstant")
    private PrefsStore(Context context, String pname) {
        this.mContext = context;
        prefs = this.mContext.getSharedPreferences(pname, Context.MODE_APPEND);
    }

    public static PrefsStore getInstance(Context context, String pname) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context, pname);
                }
            }
        }

        return instance;
    }

   /**
    * Overwrites the login keys with empty strings and false rather than removing them, so
    * getString on them returns "" and not the caller's default; each key is its own commit.
    */
   public void clearLoginInfo() {
        putBoolean2("sp_login_status", false);
        putString2("sp_login_id", "");
        putString2("sp_username", "");
        putString2("sp_nickname", "");
        putString2("sp_password", "");
        putString2("sp_phone", "");
        putString2("sp_image", "");
        putString2("sp_img_front", "");
        putString2("sp_img_back", "");
        putString2("sp_idcardno", "");
        putString2("sp_create_time", "");
        putString2("sp_update_time", "");
        putString2("sp_is_active", "");
        putString2("sp_role_id", "");
        putString2("sp_token", "");
        putString2("sp_time_out", "");
        putString2("sp_login_referrerid", "");
    }

    /**
     * Removes every value, so getString afterwards returns the caller's default.
     */
    public void clear() {
        if (prefs == null)
            return;
        prefs.edit().clear().commit();
    }

    public boolean getBoolean(String key, boolean defvalue) {
        if (prefs == null)
            return false;
        return prefs.getBoolean(key, defvalue);
    }

    public int getInt(String key, int defvalue) {
        if (prefs == null)
            return 0;
        return prefs.getInt(key, defvalue);
    }

    /**
     * Boxed so the no-preferences case can return null; callers that unbox the result must handle
     * that.
     */
    public Long getLong(String key, long defvalue) {
        if (prefs == null)
            return null;
        return prefs.getLong(key, defvalue);
    }

    public String getString(String key, String defvalue) {
        if (prefs == null)
            return null;
        return prefs.getString(key, defvalue);
    }

    public void putBoolean2(String key, boolean value) {
        if (prefs == null)
            return;
        // commit writes to disk before returning, so a read right after sees the value, but it
        // blocks the calling thread.
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putInt2(String key, int value) {
        if (prefs == null)
            return;
        prefs.edit().putInt(key, value).commit();
    }

    public void putLong2(String key, long value) {
        if (prefs == null)
            return;
        prefs.edit().putLong(key, value).commit();
    }

    public void putString2(String key, String value) {
        if (prefs == null)
            return;
        prefs.edit().putString(key, value).commit();
    }

    
}
