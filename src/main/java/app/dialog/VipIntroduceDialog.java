/*
 * Shows text passed in at creation and closes on one tap. newInstance stores the text in the
 * fragment arguments under "content", and onViewCreated reads it back into tvContent. The same
 * layout is used in both orientations.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvitec.carok.R;

import app.base.BaseDialog;

/**
 * 会员介绍：显示会员规则说明，点“我知道了”关闭
 */
public class VipIntroduceDialog extends BaseDialog {

    public static VipIntroduceDialog newInstance(String content) {
        VipIntroduceDialog dialog = new VipIntroduceDialog();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the text survives the dialog being
        // recreated.
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId(boolean landscape) {
        return R.layout.dialog_vip_introduce;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvContent)).setText(getArguments().getString("content"));
        view.findViewById(R.id.tvKnow).setOnClickListener(v -> dismissDialog());
    }
}
