/*
 * Shows one coupon's details from the bean passed in the intent, chosen by the intent's type
 * extra. Only type 2 fills the views. It sets the container background, shows the discount as a
 * number sized at 26dp followed by 折, and fills in the title, usage info, HTML content and
 * validity period from the bean.
 */
package com.lanvitec.carok.activity.my;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.NewAssetsBean;

import app.common.MultiplyUtils;
import app.common.ViewUtils;

public class GoodsCouponDetailActivity extends BaseActivity {
    @BindView(R.id.v_container)
    View v_container;
    @BindView(R.id.tv_coupon_title)
    TextView tv_title;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing type extra reads as 0, which matches no case, so the views stay as the layout
        // draws them.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                break;
            case 2:
                v_container.setBackgroundResource(R.drawable.icon_wallet_item_zk);
                NewAssetsBean.CouponBean.ZkDTO zk = (NewAssetsBean.CouponBean.ZkDTO) getIntent().getSerializableExtra("bean");
                // The discount amount is multiplied by 10 and scaled to no decimals, so an amount
                // of 0.8 becomes "8" and is shown as 8折.
                String dis = MultiplyUtils.multiplyScaled(zk.getAmDis(), "10", 0);
                tv_pay.setText(ViewUtils.sizeSpanFrom(dis+"折", dis, ViewUtils.dpToPx(getContext(), 26)));
                tv_title.setText(zk.getTitle());
                tv_use.setText(zk.getInfo());
                tv_content.setText(Html.fromHtml(zk.getContent()));
                tv_time.setText(zk.getTermOfValidity());
                break;
        }

    }
}
