/*
 * Shows, for one warranty order, whether each of six sign-up items is uploaded, rejected or still
 * missing, and opens an upload screen for each item. initView reads the order and its id from the
 * launching intent. initData then paints the six status labels in three passes: server fields,
 * then rejection codes, then flags set by returning upload screens. Each upload screen starts with
 * its own request code. onActivityResult turns a RESULT_OK into a flag and calls loadOrderList,
 * which refetches the orders, swaps in the matching one and calls initData again. The finish
 * button opens a dialog whose only button returns to the main screen.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.uploadimg.SignUploadActivity;
import com.lanvitec.carok.activity.uploadimg.UploadBillsActivity;
import com.lanvitec.carok.activity.uploadimg.UploadCarPicActivity;
import com.lanvitec.carok.activity.uploadimg.UploadDrivingActivity;
import com.lanvitec.carok.activity.uploadimg.UploadIdCardActivity;
import com.lanvitec.carok.activity.uploadimg.UploadMilesActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.OrderInfoDataBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.AppUtils;
import app.common.PrefsStore;
import app.common.ToastUtil;

import app.ui.AlertDialogBuilder;

import image.ImageCompressor;
import app.compat.ColorUtils;

import java.util.ArrayList;

public class CompleteDataActivity extends BaseActivity {

    /**
     * The six status labels are also the click targets for their upload screens. The generated
     * binding class fills these fields and routes their clicks to onClick.
     */
    @BindView(R.id.tv_upload_drive)
    TextView tv_upload_drive;
    @BindView(R.id.tv_upload_card)
    TextView tv_upload_card;
    @BindView(R.id.tv_upload_mile)
    TextView tv_upload_mile;
    @BindView(R.id.tv_upload_bill)
    TextView tv_upload_bill;
    @BindView(R.id.tv_upload_sign)
    TextView tv_upload_sign;
    @BindView(R.id.tv_upload_car)
    TextView tv_upload_car;
    /**
     * Set in onActivityResult when the matching upload screen returns RESULT_OK and never cleared.
     * The label stays "committed" on every later redraw, even if the server data still lacks the
     * item.
     */
    private boolean drivingUploaded;
    private boolean idCardUploaded;
    private boolean milesUploaded;
    private boolean billUploaded;
    private boolean signUploaded;
    private boolean carPicUploaded;
    /**
     * Order id from the intent's "orderid" extra, passed unchanged to every upload screen.
     */
    private String orderId;
    /**
     * Starts as the intent's "OrderInfoDataBean" extra and is replaced by loadOrderList. initData
     * draws nothing while it, its usercarinfo or its orderinfo is null.
     */
    private OrderInfoDataBean orderInfo;

    /**
     * Fetches the user's orders, using the login id from the "sp_login_id" preference (empty if
     * unset) and the fixed second argument "3". On success it swaps orderInfo for the entry whose
     * order_id equals the current one. The match reads orderInfo.orderinfo, so an order must
     * already be present. With no match, orderInfo keeps its old value, but initData still
     * redraws.
     */
    private void loadOrderList() {
        RetrofitManager.getInstance()
                .getChexianApi()
                .getOrderInfoList(PrefsStore.getInstance(CompleteDataActivity.this, PrefsStore.prefsName).getString("sp_login_id", ""), "3")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<OrderInfoDataBean>>() {
                    @Override
                    public void onFailure(String failureStr, Throwable throwable) {
                        // A failure with an empty message is silent, and the labels keep their
                        // last state.
                        if (!AppUtils.isTextEmpty(failureStr)) {
                            ToastUtil.showToastShort(CompleteDataActivity.this, failureStr);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(ArrayList<OrderInfoDataBean> data) {
                        if (data != null) {
                            for (OrderInfoDataBean order : data) {
                                // Stops at the first match, so a later entry with the same
                                // order_id is ignored.
                                if (order.orderinfo.order_id.equals(orderInfo.orderinfo.order_id)) {
                                    orderInfo = order;
                                    break;
                                }
                            }
                            // Runs whenever the list is non-null, matched or not, so the local
                            // upload flags are applied again. A null list skips the redraw
                            // entirely.
                            initData();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_data;
    }

    @Override
    protected void initView() {
        // Either extra may be absent. A missing order leaves orderInfo null, and initData then
        // returns early.
        orderInfo = (OrderInfoDataBean) getIntent().getSerializableExtra("OrderInfoDataBean");
        orderId = getIntent().getStringExtra("orderid");
    }

    @Override
    protected void initData() {
        // Attaches the compressor on every call, before the null checks, so it also runs on each
        // reload and when there is no order to show.
        ImageCompressor.getInstance().attach(CompleteDataActivity.this);
        if (null == orderInfo) {
            return;
        }
        if (null == orderInfo.usercarinfo) {
            return;
        }
        if (null == orderInfo.orderinfo) {
            return;
        }
        // First pass: an item counts as uploaded only when all its server fields are non-empty.
        // The drive label needs both img_origin and img_vice, and the card label needs both
        // img_front and img_back.
        if (AppUtils.isTextEmpty(orderInfo.usercarinfo.img_origin) || AppUtils.isTextEmpty(orderInfo.usercarinfo.img_vice)) {
            // "Not uploaded" and "not passed" both use more_car_service_color, while "committed"
            // uses title_tv_color, so only the text tells those two states apart.
            tv_upload_drive.setText(getResources().getString(R.string.not_upload_str));
            tv_upload_drive.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
        } else {
            tv_upload_drive.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_drive.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
        if (AppUtils.isTextEmpty(orderInfo.orderinfo.img_front) || AppUtils.isTextEmpty(orderInfo.orderinfo.img_back)) {
            tv_upload_card.setText(getResources().getString(R.string.not_upload_str));
            tv_upload_card.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
        } else {
            tv_upload_card.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_card.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
        // The pairings stand as written: mile with img_bankcard, bill with img_handheld, sign with
        // signature, and car with personbankaccountid.
        if (AppUtils.isTextEmpty(orderInfo.orderinfo.img_bankcard)) {
            tv_upload_mile.setText(getResources().getString(R.string.not_upload_str));
            tv_upload_mile.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
        } else {
            tv_upload_mile.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_mile.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }

        if (AppUtils.isTextEmpty(orderInfo.orderinfo.img_handheld)) {
            tv_upload_bill.setText(getResources().getString(R.string.not_upload_str));
            tv_upload_bill.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
        } else {
            tv_upload_bill.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_bill.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }

        if (AppUtils.isTextEmpty(orderInfo.orderinfo.signature)) {
            tv_upload_sign.setText(getResources().getString(R.string.not_upload_str));
            tv_upload_sign.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
        } else {
            tv_upload_sign.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_sign.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
        if (AppUtils.isTextEmpty(orderInfo.orderinfo.personbankaccountid)) {
            tv_upload_car.setText(getResources().getString(R.string.not_upload_str));
            tv_upload_car.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
        } else {
            tv_upload_car.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_car.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
        // reject_explain holds the comma separated codes of the items that did not pass review
        if (!AppUtils.isTextEmpty(orderInfo.orderinfo.reject_explain)) {
            String[] rejectCodeS;
            // A value with no comma becomes a single code, so "4" gives ["4"], while "1,5" gives
            // ["1","5"] and marks both the drive and mile labels as not passed.
            if (orderInfo.orderinfo.reject_explain.contains(",")) {
                rejectCodeS = orderInfo.orderinfo.reject_explain.split(",");
            } else {
                rejectCodeS = new String[1];
                rejectCodeS[0] = orderInfo.orderinfo.reject_explain;
            }
            for (int i = 0; i < rejectCodeS.length; i++) {
                // Codes are compared as exact strings. " 5" with a space, or any code outside 1 to
                // 6, matches no case and changes nothing. The map is 1 drive, 2 card, 3 sign, 4
                // bill, 5 mile, 6 car, which differs from the request-code order in onClick.
                switch (rejectCodeS[i]) {
                    case "1":
                        tv_upload_drive.setText(getResources().getString(R.string.not_pass_str));
                        tv_upload_drive.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
                        break;
                    case "2":
                        tv_upload_card.setText(getResources().getString(R.string.not_pass_str));
                        tv_upload_card.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
                        break;
                    case "3":
                        tv_upload_sign.setText(getResources().getString(R.string.not_pass_str));
                        tv_upload_sign.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
                        break;
                    case "4":
                        tv_upload_bill.setText(getResources().getString(R.string.not_pass_str));
                        tv_upload_bill.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
                        break;
                    case "5":
                        tv_upload_mile.setText(getResources().getString(R.string.not_pass_str));
                        tv_upload_mile.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
                        break;
                    case "6":
                        tv_upload_car.setText(getResources().getString(R.string.not_pass_str));
                        tv_upload_car.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.more_car_service_color));
                        break;
                }
            }
        }
        // items uploaded while this screen is open count as committed
        if (drivingUploaded) {
            tv_upload_drive.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_drive.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
        if (idCardUploaded) {
            tv_upload_card.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_card.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
        if (milesUploaded) {
            tv_upload_mile.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_mile.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
        if (billUploaded) {
            tv_upload_bill.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_bill.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
        if (signUploaded) {
            tv_upload_sign.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_sign.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
        if (carPicUploaded) {
            tv_upload_car.setText(getResources().getString(R.string.already_commit_str));
            tv_upload_car.setTextColor(ColorUtils.getColor(CompleteDataActivity.this, R.color.title_tv_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes must match those passed in onClick: 320 card, 321 drive, 322 mile, 323
        // bill, 324 sign, 325 car. Each flag is set from the request code, and only when the
        // result code is RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 320) {
            idCardUploaded = true;
        }
        if (requestCode == 322) {
            milesUploaded = true;
        }
        if (requestCode == 321) {
            drivingUploaded = true;
        }
        if (requestCode == 324) {
            signUploaded = true;
        }
        if (requestCode == 323) {
            billUploaded = true;
        }
        if (requestCode == 325) {
            carPicUploaded = true;
        }
        // Only RESULT_OK reaches here, and it reloads and redraws.
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK reloads, even for a request code outside 320 to 325. The flag is set
            // before the network reply arrives, so the redraw already shows it.
            loadOrderList();
        }
    }

    /**
     * Each upload case forwards orderId and starts its screen for a result, using the request code
     * that onActivityResult maps back to a flag.
     */
    @OnClick({R.id.tv_upload_drive, R.id.tv_upload_card, R.id.tv_upload_mile, R.id.tv_upload_bill, R.id.tv_back, R.id.tv_upload_sign, R.id.tv_upload_car, R.id.btn_complete_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_drive:
                Intent intent = new Intent(CompleteDataActivity.this, UploadDrivingActivity.class);
                intent.putExtra("orderid", orderId);
                // Request code 321 sets drivingUploaded when this screen returns RESULT_OK.
                startActivityForResult(intent, 321);
                break;
            case R.id.tv_upload_card:
                Intent intent1 = new Intent(CompleteDataActivity.this, UploadIdCardActivity.class);
                intent1.putExtra("orderid", orderId);
                startActivityForResult(intent1, 320);
                AppUtils.afterDial(CompleteDataActivity.this);
                break;
            case R.id.tv_upload_mile:
                Intent intent2 = new Intent(CompleteDataActivity.this, UploadMilesActivity.class);
                intent2.putExtra("orderid", orderId);
                startActivityForResult(intent2, 322);
                AppUtils.afterDial(CompleteDataActivity.this);
                break;
            case R.id.tv_upload_bill:
                Intent intent3 = new Intent(CompleteDataActivity.this, UploadBillsActivity.class);
                intent3.putExtra("orderid", orderId);
                startActivityForResult(intent3, 323);
                AppUtils.afterDial(CompleteDataActivity.this);
                break;
            case R.id.tv_back:
                // finish is called first, and prepareActivity then runs on this finishing
                // activity.
                finish();
                AppUtils.prepareActivity(CompleteDataActivity.this);
                break;
            case R.id.tv_upload_sign:
                Intent intent4 = new Intent(CompleteDataActivity.this, SignUploadActivity.class);
                intent4.putExtra("orderid", orderId);
                startActivityForResult(intent4, 324);
                AppUtils.afterDial(CompleteDataActivity.this);
                break;
            case R.id.tv_upload_car:
                Intent intent5 = new Intent(CompleteDataActivity.this, UploadCarPicActivity.class);
                intent5.putExtra("orderid", orderId);
                startActivityForResult(intent5, 325);
                AppUtils.afterDial(CompleteDataActivity.this);
                break;
            case R.id.btn_complete_data:
                // The message tells the user their signing materials will be reviewed within three
                // working days and that an SMS follows on approval. Nothing in this branch sends
                // data to the server. It only shows the dialog.
                new AlertDialogBuilder(CompleteDataActivity.this)
                        .createView()
                        .resetState()
                        .setMessage("我们将在3个工作日内审核您的签约资料\n通过后将以短信形式通知到您")
                        .setMessageGravity(Gravity.CENTER)
                        .setNegativeButton("返回首页", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog's only button opens MainActivity and closes this
                                // screen, so the user does not return here on back.
                                Intent intent = new Intent(CompleteDataActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .show();
                break;
        }
    }
}
