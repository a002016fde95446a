package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.AppUtils;
import app.common.Constants;

/**
 * Help screen that shows the service number; tapping the number dials that same number.
 */
public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.help_center_back_img)
    ImageView help_center_back_img;
    @BindView(R.id.help_center_call_phone_tv)
    TextView help_center_call_phone_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.help_center_activity;
    }

    @Override
    protected void initView() {
        // The label and the dial target both come from Constants.serviceHotline, so changing the
        // constant updates both.
        help_center_call_phone_tv.setText(Constants.serviceHotline);

        help_center_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppUtils.prepareActivity(HelpCenterActivity.this);
            }
        });

        help_center_call_phone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.dialPhone(HelpCenterActivity.this, Constants.serviceHotline);
                AppUtils.prepareContext(HelpCenterActivity.this);
            }
        });
    }

    @Override
    protected void initData() {

    }

}
