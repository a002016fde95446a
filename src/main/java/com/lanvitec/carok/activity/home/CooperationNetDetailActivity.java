/*
 * Shows one cooperation entry, passed in as a serializable CnlistBean under the "coopData" extra,
 * as a banner image, address, opening hours, introduction, phone, name and a row of tag labels.
 * All the filling happens in initData, so the bound views must already be set when it runs.
 */
package com.lanvitec.carok.activity.home;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CooperationNetWorkBean;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.ImageLoader2;

public class CooperationNetDetailActivity extends BaseActivity {

    @BindView(R.id.tv_cooperation_name)
    TextView tv_cooperation_name;//名称
    @BindView(R.id.tv_wangdian_tele)
    TextView tv_wangdian_tele;//联系方式
    @BindView(R.id.tv_address)
    TextView tv_address;//网点地址
    @BindView(R.id.tv_open_time)
    TextView tv_open_time;//营业时间
    @BindView(R.id.tv_cooperation_des)
    TextView tv_cooperation_des;//网点介绍
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;//网点标签
    @BindView(R.id.top_img)
    ImageView top_img;//网点大图
    CooperationNetWorkBean.CnlistBean cooperation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is absent, and the next line then
        // throws, so callers must send coopData.
        cooperation = (CooperationNetWorkBean.CnlistBean) getIntent().getSerializableExtra("coopData");
        // The banner is a path appended to AppConfig.baseUrl.
        ImageLoader2.loadImage(this,AppConfig.baseUrl+cooperation.getBanner(),top_img);
        // City, area and address are joined with no separator between them.
        tv_address.setText(cooperation.getCity()+cooperation.getArea()+cooperation.getAddress());
        // A fixed prefix is placed before the working time.
        tv_open_time.setText("周一至周日 "+cooperation.getWorkingtime());
        tv_cooperation_des.setText(cooperation.getIntroduce());
        tv_wangdian_tele.setText(cooperation.getPhone());
        tv_cooperation_name.setText(cooperation.getName());

        // Tags arrive as one #-separated string. For example, "A#B##C" splits into A, B, "" and C,
        // and the empty piece is skipped below, giving three labels; split also drops trailing
        // empty pieces.
        String[] tags = cooperation.getSkip().split("#");
        // Cleared first so that running initData again does not stack duplicate labels.
        ll_tag.removeAllViews();
        for (int i = 0;i < tags.length;i++){
            if (!tags[i].equals("")){
                TextView textView = new TextView(this);
                textView.setTextSize(10f);
                // Padding values are pixels, while the text size above is in sp.
                textView.setPadding(6,2,6,2);
                textView.setBackground(getResources().getDrawable(R.mipmap.ic_wangdian_tag));
                textView.setGravity(Gravity.CENTER);
                textView.setText(tags[i]);
                textView.setTextColor(getResources().getColor(R.color.tv_color_tag));
                ll_tag.addView(textView);
                // Read after addView: the parent gives the view its LinearLayout params there, and
                // getLayoutParams would be null before that. The right margin of 10 pixels spaces
                // the labels apart.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textView.getLayoutParams());
                layoutParams.setMargins(0,0,10,0);
                textView.setLayoutParams(layoutParams);
            }
        }
    }

    @OnClick({
            R.id.tv_back,
            R.id.tv_wangdian_guide
    })
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
        }
    }
}
