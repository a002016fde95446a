/*
 * Opens the membership introduction on demand. show builds a fresh VIPPresenter whose callback
 * receives the rights bean, and it opens VipIntroduceDialog with the rule content only when both
 * the bean and its rule exist.
 */
package com.lanvitec.carok.g;

import android.content.Context;

import com.lanvitec.carok.bean.VIPOpenedRightBean;

import app.dialog.VipIntroduceDialog;
import presenter.VIPPresenter;

/**
 * Shows the membership introduction: loads the rules with the rights, then opens the intro dialog.
 */
public class VipDialogHelper {

    /**
     * One shared instance; the class holds no state, so each show call starts its own load.
     */
    private static final VipDialogHelper INSTANCE = new VipDialogHelper();

    public static VipDialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing shows when the rights don't load.
     */
    public void show(final Context context) {
        new VIPPresenter(new VIPPresenter.VipView() {
            @Override
            public void onRightsLoaded(VIPOpenedRightBean rightBean) {
                if (rightBean != null && rightBean.getRule() != null) {
                    VipIntroduceDialog.newInstance(rightBean.getRule().getContent()).show(context);
                }
            }
        }).loadRights();
    }
}
