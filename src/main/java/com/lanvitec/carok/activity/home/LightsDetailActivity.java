/*
 * Shows one guide-light entry passed in the intent under "lights_bean". It loads the entry's image
 * from the image host and shows its name, type name and skip text. Tapping the back view finishes
 * the screen and then calls AppUtils.prepareActivity.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GuideLightsBean;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.ImageLoader2;

public class LightsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_lights)
    ImageView iv_lights;

    @BindView(R.id.tv_lights_name)
    TextView tv_lights_name;

    @BindView(R.id.tv_light_type)
    TextView tv_light_type;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    /**
     * Set from the intent in initView; every line that follows in initView reads from it.
     */
    GuideLightsBean.PilotlamplistBean lightsBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lights_detail;
    }

    @Override
    protected void initView() {
        // The caller must put a PilotlamplistBean under this key, because the cast and the getters
        // below rely on it.
        lightsBean = (GuideLightsBean.PilotlamplistBean) getIntent().getSerializableExtra("lights_bean");

        // getImage is appended to imageBaseUrl, so it is expected to be a relative path.
        ImageLoader2.load(this, AppConfig.imageBaseUrl+lightsBean.getImage(), iv_lights);

        tv_lights_name.setText(lightsBean.getName());

        tv_light_type.setText(lightsBean.getTypename());

        tv_skip.setText(lightsBean.getSkip());

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back})
    void onclick(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
            // Runs after finish, on the same activity instance.
            AppUtils.prepareActivity(this);
        }
    }
}
