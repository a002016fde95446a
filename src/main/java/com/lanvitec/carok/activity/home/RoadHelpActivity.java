/*
 * Shows a static help screen with a background image and a back control that closes it.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

public class RoadHelpActivity extends BaseActivity {

    @BindView(R.id.rl_bg)
    LinearLayout rl_bg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_road_help;
    }

    @Override
    protected void initView() {
        // The background is applied in code after binding, on the bound layout.
        rl_bg.setBackgroundResource(R.mipmap.bg_road_help);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back})
    void onclick(View view) {
        switch (view.getId()) {
            // The back control is the only bound click; it finishes the activity.
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
