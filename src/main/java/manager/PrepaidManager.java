/*
 * Lazily created singleton without fields; each showPrepaid call builds and shows a new two-button
 * dialog over the given activity.
 */
package manager;

import android.app.Activity;

import com.lanvitec.carok.activity.PrepaidActivity;

import app.ui.AlertDialogBuilder;

/**
 * 话费充值入口提示：首页第一次打开时提示一次（是否已提示由调用方记录）
 */
public class PrepaidManager {
    private static PrepaidManager instance;

    public static PrepaidManager getInstance() {
        if (instance == null) {
            instance = new PrepaidManager();
        }
        return instance;
    }

    /**
     * 提示话费充值，去充值打开充值页
     */
    public void showPrepaid(Activity activity) {
        // The lambda captures the passed activity, which both hosts the dialog and starts
        // PrepaidActivity.
        new AlertDialogBuilder(activity).createView()
                .setTitle("话费充值")
                .setMessage("手机话费充值上线啦，快来为手机充值吧")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("去充值", v -> PrepaidActivity.start(activity))
                .show();
    }
}
