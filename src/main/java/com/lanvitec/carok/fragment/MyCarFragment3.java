/*
 * Shows one car's details from a MyCarBean passed in the fragment arguments and routes taps to
 * other screens. initData stores the bean in the field bean and fills the brand, model and plate
 * texts. For each of two orders it then picks between an empty-state layout and a filled card with
 * a single null check. The click handler later reads that same stored bean to build its intents.
 */
package com.lanvitec.carok.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.extendwarranty.ExtendWarrantyActivity;
import com.lanvitec.carok.activity.my.order.InsuranceDetailQuoteActivity;
import com.lanvitec.carok.activity.mycar.MyCarServiceDetailActivity;
import com.lanvitec.carok.activity.period.PeriodActivity;
import com.lanvitec.carok.bean.MyCarBean;

import app.common.AppUtils;

import v4.BaseFragment;

public class MyCarFragment3 extends BaseFragment {

    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.tv_brand1)
    TextView tv_brand1;

    @BindView(R.id.tv_brand2)
    TextView tv_brand2;

    @BindView(R.id.tv_license)
    TextView tv_license;

    @BindView(R.id.tv_plan_name)
    TextView tv_plan_name;

    @BindView(R.id.tv_ew_month)
    TextView tv_ew_month;

    @BindView(R.id.tv_ew_date)
    TextView tv_ew_date;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.btn_to_detail)
    Button btn_to_detail;

    @BindView(R.id.tv_have_buy)
    TextView tv_have_buy;

    @BindView(R.id.tv_time_last)
    TextView tv_time_last;

    @BindView(R.id.tv_in_status)
    TextView tv_in_status;

    @BindView(R.id.ll_insurance)
    LinearLayout ll_insurance;

    @BindView(R.id.ll_extend)
    LinearLayout ll_extend;

    @BindView(R.id.cv_extend)
    CardView cv_extend;

    @BindView(R.id.cv_insurance)
    CardView cv_insurance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycar3;
    }

    MyCarBean bean;
    @Override
    protected void initData() {
        // The fragment must have arguments holding a serializable MyCarBean under "bean"; with no
        // arguments getArguments() returns null and this throws.
        bean = (MyCarBean) getArguments().getSerializable("bean");
        tv_brand1.setText(bean.getTrain_name());
        tv_brand2.setText(bean.getModel_name());
        tv_license.setText(bean.getLicenseplate());

        // A null buy time means no purchase, so the add prompt shows and the card hides;
        // getEw_order_id() itself must not be null or this throws.
        if (bean.getEw_order_id().getBuytime() == null){
            ll_extend.setVisibility(View.VISIBLE);
            cv_extend.setVisibility(View.GONE);
        }else {
            ll_extend.setVisibility(View.GONE);
            cv_extend.setVisibility(View.VISIBLE);
            // Appending "" makes a String, so the CharSequence overload of setText is used
            // whatever type the getter returns.
            tv_ew_month.setText(bean.getEw_order_id().getDeadline_m()+"");
            tv_plan_name.setText(bean.getEw_order_id().getPlanname());
            // The date is framed by fixed text, e.g. a deadline date D is shown as 将在D到期.
            tv_ew_date.setText("将在"+bean.getEw_order_id().getDeadline_date()+"到期");
        }

        // Same choice for the insurance order, keyed on a null final date instead of a buy time.
        if (bean.getInsurance_order_id().getFinality_date() == null){
            ll_insurance.setVisibility(View.VISIBLE);
            cv_insurance.setVisibility(View.GONE);
        }else {
            ll_insurance.setVisibility(View.GONE);
            cv_insurance.setVisibility(View.VISIBLE);
            tv_in_status.setText(bean.getInsurance_order_id().getInscompanyfullname());
            // Start and end dates joined by " - " after a fixed label, e.g. G and F give 起保及终止日期G
            // - F.
            tv_time_last.setText("起保及终止日期"+bean.getInsurance_order_id().getGuarantee_date()+" - "+bean.getInsurance_order_id().getFinality_date());

        }
    }

    @OnClick({R.id.tv_add_car_extend, R.id.tv_add_car_warranty, R.id.btn_to_detail,R.id.btn_apply_claims})
    void click(View view){
        // The first two cases start their activity and return so AppUtils.afterDial runs after it;
        // the other two only build the intent and break to the shared startActivity below.
        Intent intent = null;
        switch (view.getId()){

            case R.id.tv_add_car_extend:
                intent = new Intent(getActivity(), ExtendWarrantyActivity.class);
                intent.putExtra("from", 2);
                intent.putExtra("bean", bean);
                startActivity(intent);
                AppUtils.afterDial(getActivity());
                return;

            case R.id.tv_add_car_warranty:
                intent = new Intent(getActivity(), PeriodActivity.class);
                intent.putExtra("from", 2);
                startActivity(intent);
                AppUtils.afterDial(getActivity());
                return;

            case R.id.btn_to_detail:
                intent = new Intent(getActivity(), InsuranceDetailQuoteActivity.class);
                intent.putExtra("planid", bean.getInsurance_order_id().getPlanid());
                intent.putExtra("from", 1);
                break;

                case R.id.btn_apply_claims:
                    intent = new Intent(getActivity(), MyCarServiceDetailActivity.class);
                    // The bean travels inside a nested Bundle under "bundle", not as a direct
                    // "bean" extra as for the extend screen, so the receiving activity must unwrap
                    // it that way.
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("bean", bean);
                    intent.putExtra("bundle", bundle);
                    break;

            default:
                // Other ids leave here, so startActivity below never gets a null intent.
                return;
        }
        startActivity(intent);
    }
}
