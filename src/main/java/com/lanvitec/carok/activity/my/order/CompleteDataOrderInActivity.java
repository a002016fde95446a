/*
 * Shows the upload status of four vehicle documents for one insurance order and opens the matching
 * upload screen when a row is tapped. initView unpacks the order bean from the launching intent
 * and picks which of two panels to show, and initData turns the state of entries 0 to 3 of the
 * bean's audit_list into a label text and colour. When an upload screen returns with any result
 * other than RESULT_CANCELED, onActivityResult sets that entry's state to 0 in the same bean and
 * runs initData again. All three methods share the one insuranceBean field.
 */
package com.lanvitec.carok.activity.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.uploadimg.UploadBillsOrderInActivity;
import com.lanvitec.carok.activity.uploadimg.UploadCarVerifyActivity;
import com.lanvitec.carok.activity.uploadimg.UploadDrivingActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.MyOrdersBean;

import app.common.AppUtils;

import app.compat.ColorUtils;

public class CompleteDataOrderInActivity extends BaseActivity {

    @BindView(R.id.tv_upload_drive)
    TextView tv_upload_drive;
    @BindView(R.id.tv_upload_drive_ne)
    TextView tv_upload_drive_ne;
    @BindView(R.id.tv_upload_verify)
    TextView tv_upload_verify;
    @BindView(R.id.tv_upload_bill)
    TextView tv_upload_bill;
    @BindView(R.id.ll_not_new)
    LinearLayout ll_not_new;
    @BindView(R.id.ll_is_new)
    LinearLayout ll_is_new;
    /**
     * Set once in initView and then read by initData, onClick and onActivityResult. Entries of its
     * audit_list map to rows by index: 0 to tv_upload_bill, 1 to tv_upload_verify, 2 to
     * tv_upload_drive, 3 to tv_upload_drive_ne.
     */
    private MyOrdersBean.InsuranceBean insuranceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_order_in;
    }

    @Override
    protected void initView() {
        // The bean travels inside a Bundle stored under "order_bean", and it sits in that Bundle
        // under the same key, so the sender has to wrap it in both layers.
        Bundle bundle = getIntent().getBundleExtra("order_bean");
        insuranceBean = (MyOrdersBean.InsuranceBean) bundle.getSerializable("order_bean");
        // Only the exact string "0" shows ll_not_new; any other value shows ll_is_new instead, so
        // exactly one of the two panels is visible.
        if (insuranceBean.getCarinfo().getIs_new().equals("0")) {
            ll_not_new.setVisibility(View.VISIBLE);
            ll_is_new.setVisibility(View.GONE);
        } else {
            ll_not_new.setVisibility(View.GONE);
            ll_is_new.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

        // With no bean the labels are left as the layout defines them.
        if(insuranceBean == null){
            return;
        }

        //行驶证
        if (insuranceBean.getCarinfo().getAudit_list().get(2).getState() == 0) {
            // Entry 2 sets this label. State 0 gives order_up_ing in title_tv_color, state 1 gives
            // order_up_done in more_car_service_color, and every other value gives order_up_un in
            // tv_red; for example, state 2 or -1 both show order_up_un in red. The three blocks
            // below use the same mapping.
            tv_upload_drive.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_drive.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (insuranceBean.getCarinfo().getAudit_list().get(2).getState() == 1) {
            tv_upload_drive.setText(getResources().getString(R.string.order_up_done));
            tv_upload_drive.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_drive.setText(getResources().getString(R.string.order_up_un));
            tv_upload_drive.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        //行驶证(类型2)
        if (insuranceBean.getCarinfo().getAudit_list().get(3).getState() == 0) {
            // Entry 3 sets tv_upload_drive_ne.
            tv_upload_drive_ne.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_drive_ne.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (insuranceBean.getCarinfo().getAudit_list().get(3).getState() == 1) {
            tv_upload_drive_ne.setText(getResources().getString(R.string.order_up_done));
            tv_upload_drive_ne.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_drive_ne.setText(getResources().getString(R.string.order_up_un));
            tv_upload_drive_ne.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        //车辆发票
        if (insuranceBean.getCarinfo().getAudit_list().get(0).getState() == 0) {
            // Entry 0 sets tv_upload_bill; onClick checks this same entry before it opens the bill
            // upload.
            tv_upload_bill.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_bill.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (insuranceBean.getCarinfo().getAudit_list().get(0).getState() == 1) {
            tv_upload_bill.setText(getResources().getString(R.string.order_up_done));
            tv_upload_bill.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_bill.setText(getResources().getString(R.string.order_up_un));
            tv_upload_bill.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        //车辆查验
        if (insuranceBean.getCarinfo().getAudit_list().get(1).getState() == 0) {
            // Entry 1 sets tv_upload_verify.
            tv_upload_verify.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_verify.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (insuranceBean.getCarinfo().getAudit_list().get(1).getState() == 1) {
            tv_upload_verify.setText(getResources().getString(R.string.order_up_done));
            tv_upload_verify.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_verify.setText(getResources().getString(R.string.order_up_un));
            tv_upload_verify.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }
    }

    /**
     * One handler serves all six ids and branches on view.getId().
     */
    @OnClick({R.id.btn_complete_data, R.id.tv_back, R.id.tv_upload_drive, R.id.tv_upload_bill, R.id.tv_upload_drive_ne, R.id.tv_upload_verify})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //返回
            case R.id.btn_complete_data:
            case R.id.tv_back:
                // btn_complete_data falls through to this case, so both buttons close the screen
                // the same way.
                finish();
                AppUtils.prepareActivity(this);
                break;
            //上传行驶证
            case R.id.tv_upload_drive:
                Intent intent1 = new Intent(this, UploadDrivingActivity.class);
                // The car id goes out under the "orderid" key. UploadDrivingActivity serves both
                // driving rows, and "type" 1 here versus 2 below tells them apart. Request code
                // 321 is matched in onActivityResult.
                intent1.putExtra("orderid", insuranceBean.getCarid());
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, 321);
                break;
            //上传车辆发票
            case R.id.tv_upload_bill:
                // Only the bill row is blocked once its entry has state 1; the other rows open
                // whatever their state.
                if (insuranceBean.getCarinfo().getAudit_list().get(0).getState() == 1) {
                    return;
                }
                intent = new Intent(this, UploadBillsOrderInActivity.class);
                intent.putExtra("orderid", insuranceBean.getCarid());
                intent.putExtra("type", 1);
                startActivityForResult(intent, 323);
                AppUtils.afterDial(this);
                break;
            //上传行驶证(类型2)
            case R.id.tv_upload_drive_ne:
                intent = new Intent(this, UploadDrivingActivity.class);
                intent.putExtra("orderid", insuranceBean.getCarid());
                intent.putExtra("type", 2);
                // 327 routes the result back to entry 3.
                startActivityForResult(intent, 327);
                AppUtils.afterDial(this);
                break;
            //上传车辆查验
            case R.id.tv_upload_verify:
                intent = new Intent(this, UploadCarVerifyActivity.class);
                intent.putExtra("orderid", insuranceBean.getCarid());
                // Unlike the driving uploads, this screen gets no "type" extra.
                startActivityForResult(intent, 328);
                AppUtils.afterDial(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code counts as a finished upload.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Each request code resets one entry to state 0 and then redraws: 328 goes to entry 1, 327
        // to entry 3, 321 to entry 2, and 323 to entry 0. For example, a bill upload that returns
        // RESULT_OK under 323 sets entry 0 to 0. tv_upload_bill then shows order_up_ing, and later
        // bill clicks are no longer blocked by the state-1 check. Only the in-memory bean is
        // changed here.
        if (requestCode == 328) {
            //车辆查验
            insuranceBean.getCarinfo().getAudit_list().get(1).setState(0);
            initData();
        }

        if (requestCode == 327) {
            //行驶证(类型2)
            insuranceBean.getCarinfo().getAudit_list().get(3).setState(0);
            initData();
        }

        if (requestCode == 321) {
            //行驶证
            insuranceBean.getCarinfo().getAudit_list().get(2).setState(0);
            initData();
        }

        if (requestCode == 323) {
            //车辆发票
            insuranceBean.getCarinfo().getAudit_list().get(0).setState(0);
            initData();
        }
    }
}
