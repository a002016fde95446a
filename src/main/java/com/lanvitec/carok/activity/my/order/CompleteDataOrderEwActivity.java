/*
 * Shows the eight document-upload items of one order as labels whose text and colour follow each
 * item's audit state, and opens the matching upload screen when a label is tapped. initView takes
 * the order from the launching Intent into eworderBean, and initData paints every label from
 * eworderBean's audit list by fixed list position. Each upload screen is started for a result with
 * its own request code. onActivityResult maps that code back to a list position, sets that item's
 * state to 0 and repaints. The back view and the complete button both just close the screen.
 */
package com.lanvitec.carok.activity.my.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.uploadimg.SignUploadActivity;
import com.lanvitec.carok.activity.uploadimg.UploadBillsActivity;
import com.lanvitec.carok.activity.uploadimg.UploadCarPicActivity;
import com.lanvitec.carok.activity.uploadimg.UploadDrivingActivity;
import com.lanvitec.carok.activity.uploadimg.UploadIdCardActivity;
import com.lanvitec.carok.activity.uploadimg.UploadMilesActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.MyOrdersBean;

import app.common.AppUtils;
import app.compat.ColorUtils;

public class CompleteDataOrderEwActivity extends BaseActivity {

    /**
     * The only shared state. initData and onClick read it, and onActivityResult changes its audit
     * list in place, so a repaint shows the locally set state; nothing in this class reloads the
     * order.
     */
    private MyOrdersBean.EworderBean eworderBean;

    /**
     * Audit list position 1; a tap opens UploadDrivingActivity with type 2 and request code 327.
     */
    @BindView(R.id.tv_upload_drive_ne)
    TextView tv_upload_drive_ne;

    /**
     * Audit list position 4; a tap opens UploadIdCardActivity with type 2 and request code 326.
     */
    @BindView(R.id.tv_upload_card_ne)
    TextView tv_upload_card_ne;

    /**
     * Audit list position 0; a tap opens UploadDrivingActivity with type 1 and request code 321.
     */
    @BindView(R.id.tv_upload_drive)
    TextView tv_upload_drive;

    /**
     * Audit list position 3; a tap opens UploadIdCardActivity with type 1 and request code 320.
     */
    @BindView(R.id.tv_upload_card)
    TextView tv_upload_card;

    /**
     * Audit list position 7; a tap opens UploadMilesActivity with request code 322.
     */
    @BindView(R.id.tv_upload_mile)
    TextView tv_upload_mile;

    /**
     * Audit list position 2; a tap opens UploadBillsActivity with request code 323.
     */
    @BindView(R.id.tv_upload_bill)
    TextView tv_upload_bill;

    /**
     * Audit list position 5; a tap opens SignUploadActivity with request code 324.
     */
    @BindView(R.id.tv_upload_sign)
    TextView tv_upload_sign;

    /**
     * Audit list position 6; a tap opens UploadCarPicActivity with request code 325.
     */
    @BindView(R.id.tv_upload_car)
    TextView tv_upload_car;

    @Override
    protected int getLayoutId() {
        // The layout must provide every id bound in CompleteDataOrderEwActivity_ViewBinding,
        // because each lookup there is required.
        return R.layout.activity_complete_order_ew;
    }

    @Override
    protected void initView() {
        // Expects a Bundle under the key "order_bean" that itself holds the serialized bean under
        // the same key. If the Bundle is missing, getBundleExtra returns null and this line
        // throws. If only the entry inside it is missing, eworderBean stays null.
        eworderBean = (MyOrdersBean.EworderBean) getIntent().getBundleExtra("order_bean").getSerializable("order_bean");
    }

    // Audit state: 0 = under review, 1 = done, anything else = not uploaded
    @Override
    protected void initData() {
        // Covers the null left by initView; the labels then keep whatever text the layout gives
        // them.
        if (eworderBean == null) return;

        // Needs at least eight audit entries, since positions 0 to 7 are read with get(). Example:
        // state 1 at position 0 shows order_up_done in more_car_service_color, while state 5 falls
        // to the else branch and shows order_up_un in tv_red.
        if (eworderBean.getAudit_list().get(0).getState() == 0) {
            tv_upload_drive.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_drive.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (eworderBean.getAudit_list().get(0).getState() == 1) {
            tv_upload_drive.setText(getResources().getString(R.string.order_up_done));
            tv_upload_drive.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_drive.setText(getResources().getString(R.string.order_up_un));
            tv_upload_drive.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        if (eworderBean.getAudit_list().get(1).getState() == 0) {
            tv_upload_drive_ne.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_drive_ne.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (eworderBean.getAudit_list().get(1).getState() == 1) {
            tv_upload_drive_ne.setText(getResources().getString(R.string.order_up_done));
            tv_upload_drive_ne.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_drive_ne.setText(getResources().getString(R.string.order_up_un));
            tv_upload_drive_ne.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        // Position 2 drives the bill label, so list order differs from the order in which the
        // fields are declared.
        if (eworderBean.getAudit_list().get(2).getState() == 0) {
            tv_upload_bill.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_bill.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (eworderBean.getAudit_list().get(2).getState() == 1) {
            tv_upload_bill.setText(getResources().getString(R.string.order_up_done));
            tv_upload_bill.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_bill.setText(getResources().getString(R.string.order_up_un));
            tv_upload_bill.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        // Position 3 drives the first card label and position 4 the second one.
        if (eworderBean.getAudit_list().get(3).getState() == 0) {
            tv_upload_card.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_card.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (eworderBean.getAudit_list().get(3).getState() == 1) {
            tv_upload_card.setText(getResources().getString(R.string.order_up_done));
            tv_upload_card.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_card.setText(getResources().getString(R.string.order_up_un));
            tv_upload_card.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        if (eworderBean.getAudit_list().get(4).getState() == 0) {
            tv_upload_card_ne.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_card_ne.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (eworderBean.getAudit_list().get(4).getState() == 1) {
            tv_upload_card_ne.setText(getResources().getString(R.string.order_up_done));
            tv_upload_card_ne.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_card_ne.setText(getResources().getString(R.string.order_up_un));
            tv_upload_card_ne.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        if (eworderBean.getAudit_list().get(5).getState() == 0) {
            tv_upload_sign.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_sign.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (eworderBean.getAudit_list().get(5).getState() == 1) {
            tv_upload_sign.setText(getResources().getString(R.string.order_up_done));
            tv_upload_sign.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_sign.setText(getResources().getString(R.string.order_up_un));
            tv_upload_sign.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        if (eworderBean.getAudit_list().get(6).getState() == 0) {
            tv_upload_car.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_car.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (eworderBean.getAudit_list().get(6).getState() == 1) {
            tv_upload_car.setText(getResources().getString(R.string.order_up_done));
            tv_upload_car.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_car.setText(getResources().getString(R.string.order_up_un));
            tv_upload_car.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }

        // Position 7, the highest index read, drives the mileage label and sets the minimum list
        // size of eight.
        if (eworderBean.getAudit_list().get(7).getState() == 0) {
            tv_upload_mile.setText(getResources().getString(R.string.order_up_ing));
            tv_upload_mile.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
        } else if (eworderBean.getAudit_list().get(7).getState() == 1) {
            tv_upload_mile.setText(getResources().getString(R.string.order_up_done));
            tv_upload_mile.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
        } else {
            tv_upload_mile.setText(getResources().getString(R.string.order_up_un));
            tv_upload_mile.setTextColor(ColorUtils.getColor(this, R.color.tv_red));
        }
    }

    @OnClick({R.id.btn_complete_data, R.id.tv_upload_drive,
            R.id.tv_upload_card, R.id.tv_upload_mile, R.id.tv_back,
            R.id.tv_upload_bill, R.id.tv_upload_sign,
            R.id.tv_upload_car, R.id.tv_upload_drive_ne,R.id.tv_upload_card_ne})
    public void onClick(View v) {
        Intent intent;
        // Each upload branch passes eworderBean.getOrderid() as "orderid" and uses a request code
        // that onActivityResult maps back to exactly one audit position.
        switch (v.getId()) {
            // Back and the complete button share one path. The activity finishes,
            // AppUtils.prepareActivity runs after finish(), and no result is set for the
            // caller.
            case R.id.btn_complete_data:
            case R.id.tv_back:
                finish();
                // finish() only asks for the activity to close, so this call still runs with the
                // activity as its argument.
                AppUtils.prepareActivity(CompleteDataOrderEwActivity.this);
                return;
            case R.id.tv_upload_drive:
                intent = new Intent(CompleteDataOrderEwActivity.this, UploadDrivingActivity.class);
                intent.putExtra("orderid", eworderBean.getOrderid());
                // Both driving labels open the same screen and differ only in type (1 or 2); the
                // request code, 321 or 327, is what tells onActivityResult which position to
                // reset.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 321);
                break;
            case R.id.tv_upload_drive_ne:
                intent = new Intent(CompleteDataOrderEwActivity.this, UploadDrivingActivity.class);
                intent.putExtra("orderid", eworderBean.getOrderid());
                intent.putExtra("type", 2);
                startActivityForResult(intent, 327);
                break;
            case R.id.tv_upload_card:
                intent = new Intent(CompleteDataOrderEwActivity.this, UploadIdCardActivity.class);
                intent.putExtra("orderid", eworderBean.getOrderid());
                // The two card labels share UploadIdCardActivity the same way, told apart by type
                // and by request code 320 or 326.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 320);
                // AppUtils.afterDial runs after the upload screen is started, for every upload
                // except the two UploadDrivingActivity ones.
                AppUtils.afterDial(CompleteDataOrderEwActivity.this);
                break;
            case R.id.tv_upload_card_ne:
                intent = new Intent(CompleteDataOrderEwActivity.this, UploadIdCardActivity.class);
                intent.putExtra("orderid", eworderBean.getOrderid());
                intent.putExtra("type", 2);
                startActivityForResult(intent, 326);
                AppUtils.afterDial(CompleteDataOrderEwActivity.this);
                break;
            case R.id.tv_upload_bill:
                intent = new Intent(CompleteDataOrderEwActivity.this, UploadBillsActivity.class);
                intent.putExtra("orderid", eworderBean.getOrderid());
                // Screens with a single variant get only "orderid" and no "type" extra.
                startActivityForResult(intent, 323);
                AppUtils.afterDial(CompleteDataOrderEwActivity.this);
                break;
            case R.id.tv_upload_mile:
                intent = new Intent(CompleteDataOrderEwActivity.this, UploadMilesActivity.class);
                intent.putExtra("orderid", eworderBean.getOrderid());
                startActivityForResult(intent, 322);
                AppUtils.afterDial(CompleteDataOrderEwActivity.this);
                break;
            case R.id.tv_upload_sign:
                intent = new Intent(CompleteDataOrderEwActivity.this, SignUploadActivity.class);
                intent.putExtra("orderid", eworderBean.getOrderid());
                startActivityForResult(intent, 324);
                AppUtils.afterDial(CompleteDataOrderEwActivity.this);
                break;
            case R.id.tv_upload_car:
                intent = new Intent(CompleteDataOrderEwActivity.this, UploadCarPicActivity.class);
                intent.putExtra("orderid", eworderBean.getOrderid());
                startActivityForResult(intent, 325);
                AppUtils.afterDial(CompleteDataOrderEwActivity.this);
                break;
        }
    }

    // Returning from an upload screen marks the matching audit item as under review
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The eight checks are separate ifs, but the codes are distinct, so at most one branch
        // runs per call; an unknown code changes nothing and skips the repaint.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 321) {
            // Example: returning from the first driving upload (321) sets position 0 to 0.
            // initData then shows order_up_ing in title_tv_color on tv_upload_drive and repaints
            // the other seven labels unchanged.
            eworderBean.getAudit_list().get(0).setState(0);
            initData();
        }
        if (requestCode == 327) {
            eworderBean.getAudit_list().get(1).setState(0);
            initData();
        }
        if (requestCode == 323) {
            eworderBean.getAudit_list().get(2).setState(0);
            initData();
        }
        if (requestCode == 320) {
            eworderBean.getAudit_list().get(3).setState(0);
            initData();
        }
        if (requestCode == 326) {
            eworderBean.getAudit_list().get(4).setState(0);
            initData();
        }
        if (requestCode == 324) {
            eworderBean.getAudit_list().get(5).setState(0);
            initData();
        }
        if (requestCode == 325) {
            eworderBean.getAudit_list().get(6).setState(0);
            initData();
        }
        if (requestCode == 322) {
            eworderBean.getAudit_list().get(7).setState(0);
            initData();
        }
    }
}
