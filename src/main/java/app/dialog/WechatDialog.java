/*
 * Shows a fixed layout that takes no arguments, with one button that dismisses it; the layout is
 * the same in both orientations.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import com.lanvitec.carok.R;

import app.base.BaseDialog;

/**
 * 关注公众号的说明，点“我知道了”关闭
 */
public class WechatDialog extends BaseDialog {

    public static WechatDialog newInstance() {
        return new WechatDialog();
    }

    @Override
    public int getLayoutId(boolean landscape) {
        return R.layout.dialog_wechat;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tvKnow).setOnClickListener(v -> dismissDialog());
    }
}
