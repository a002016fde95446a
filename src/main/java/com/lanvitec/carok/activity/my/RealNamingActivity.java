/*
 * Shows the user's stored real-name verification status and lets them retry after a failure.
 * initData reads "sp_verify_status" (default "0"), and refreshStatusView turns "1", "2" or "3"
 * into text and an icon. When the status is failed, back or confirm opens the ID-card scan screen
 * for a result; otherwise the page closes. A successful result sets the status to "1", saves it
 * and redraws the page.
 */
package com.lanvitec.carok.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;
import com.lanvitec.carok.base.BaseActivity;

import app.common.PrefsStore;

/**
 * 实名认证状态页面
 */
public class RealNamingActivity extends BaseActivity {

    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;

    private String verifyStatus; // 1审核中 2成功 3失败

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_naming;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        helper = PrefsStore.getInstance(this, PrefsStore.prefsName);
        // The default "0" matches no branch in refreshStatusView, so the layout's initial text and
        // image stay.
        verifyStatus = helper.getString("sp_verify_status", "0");
        refreshStatusView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the status at "3", so the page keeps offering a retry.
        if (requestCode == 277 && resultCode == RESULT_OK) {
            verifyStatus = "1";
            // Saving the value keeps the pending state when the page is reopened, since initData
            // reads this key.
            helper.putString2("sp_verify_status", verifyStatus);
            refreshStatusView();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
            // Both buttons share one path: status "3" relaunches scanning with the request code
            // checked in onActivityResult, and every other status finishes.
            case R.id.iv_back:
                if ("3".equals(verifyStatus)) {
                    Intent intent = new Intent(this, ScanIdCardActivity.class);
                    startActivityForResult(intent, 277);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void refreshStatusView() {
        if ("2".equals(verifyStatus)) {
            tv_status.setText("认证成功");
            iv_status.setImageResource(R.drawable.icon_realname_success);
        } else if ("3".equals(verifyStatus)) {
            tv_status.setText("认证失败，需要重新认证");
            iv_status.setImageResource(R.drawable.icon_realname_failed);
        } else if ("1".equals(verifyStatus)) {
            tv_status.setText("实名认证审核中");
            // Clears any icon left over from an earlier failed or successful state.
            iv_status.setImageDrawable(null);
        }
    }
}
