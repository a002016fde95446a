/*
 * Shows the six documents of an order that was sent back, marks each row as not uploaded,
 * submitted or not passed, lets the user redo any row on its own upload screen, and then resubmits
 * the order. The order arrives as a serialized extra in initView. initData paints every row from
 * the order's image, signature and account fields, then overrides rows named in reject_explain,
 * then overrides rows finished in this session, and finally sets the submit button's background.
 * When an upload screen returns RESULT_OK, onActivityResult sets that row's flag, and
 * loadOrderList refetches the orders, swaps in the matching one and calls initData again. The
 * submit button runs the same check with toasts and, when all six rows read submitted, calls
 * updateZiType and closes with RESULT_OK.
 */
package com.lanvitec.carok.activity;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.order.CommitInsuranceOrderActivity;
import com.lanvitec.carok.activity.my.order.UploadPeriodImgActivity;
import com.lanvitec.carok.activity.uploadimg.SignUploadActivity;
import com.lanvitec.carok.activity.uploadimg.UploadDrivingActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.OrderInfoDataBean;
import com.lanvitec.carok.bean.UpdateZiTypeBean;

import app.common.AppUtils;
import app.common.PrefsStore;
import app.common.ToastUtils;

import java.util.ArrayList;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

/**
 * A single onClick serves the back image, all six rows and the submit button, told apart by view
 * id.
 */
public class AnewUploadDataActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.anew_data_back_img)
    ImageView anew_data_back_img;
    @BindView(R.id.driving_photo_value_tv)
    TextView driving_photo_value_tv;
    @BindView(R.id.idcard_photo_value_tv)
    TextView idcard_photo_value_tv;
    @BindView(R.id.bank_card_photo_value_tv)
    TextView bank_card_photo_value_tv;
    @BindView(R.id.idcard_handheld_value_tv)
    TextView idcard_handheld_value_tv;
    @BindView(R.id.apply_sign_value_tv)
    TextView apply_sign_value_tv;
    @BindView(R.id.apply_info_value_tv)
    TextView apply_info_value_tv;
    @BindView(R.id.anew_reject_info_tv)
    TextView anew_reject_info_tv;
    @BindView(R.id.anew_upload_tv)
    TextView anew_upload_tv;

    /**
     * Set from the intent in initView and replaced by the matching order after each reload; it is
     * also passed whole to every upload screen. If it is null, initData paints nothing.
     */
    private OrderInfoDataBean orderInfo;

    /**
     * Set when the matching upload screen returns RESULT_OK. They persist across server reloads and force
     * their row to submitted.
     */
    private boolean drivingDone;
    private boolean idcardFrontDone;
    private boolean idcardHandheldDone;
    private boolean signDone;
    private boolean bankCardDone;
    private boolean infoDone;

    @Override
    protected int getLayoutId() {
        return R.layout.anew_upload_data_activity;
    }

    /**
     * Reads the order before wiring clicks; all seven listeners route to onClick below.
     */
    @Override
    protected void initView() {
        //获取跳转过来的数据
        orderInfo = (OrderInfoDataBean) getIntent().getSerializableExtra("OrderInfoDataBean");

        anew_data_back_img.setOnClickListener(this);
        driving_photo_value_tv.setOnClickListener(this);
        idcard_photo_value_tv.setOnClickListener(this);
        idcard_handheld_value_tv.setOnClickListener(this);
        apply_sign_value_tv.setOnClickListener(this);
        anew_upload_tv.setOnClickListener(this);
        bank_card_photo_value_tv.setOnClickListener(this);
        apply_info_value_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Any missing part leaves every row and the button as the layout defines them, since
        // painting needs both usercarinfo and orderinfo.
        if(orderInfo == null){
            return;
        }
        if(orderInfo.usercarinfo == null){
            return;
        }
        if(orderInfo.orderinfo == null){
            return;
        }
        //驳回原因
        if(AppUtils.isTextEmpty(orderInfo.orderinfo.reject_info)){
            // Hidden when reject_info is empty, so no blank banner remains above the rows.
            anew_reject_info_tv.setVisibility(View.GONE);
        } else {
            anew_reject_info_tv.setVisibility(View.VISIBLE);
            anew_reject_info_tv.setText(orderInfo.orderinfo.reject_info);
        }
        //行驶证
        if(AppUtils.isTextEmpty(orderInfo.usercarinfo.img_origin) || AppUtils.isTextEmpty(orderInfo.usercarinfo.img_vice)){
            // This row reads submitted only when both img_origin and img_vice are set; one empty
            // side is enough for not uploaded.
            driving_photo_value_tv.setText(getResources().getString(R.string.not_upload_str));
            driving_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
        } else {
            driving_photo_value_tv.setText(getResources().getString(R.string.already_commit_str));
            driving_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        //身份证照片
        if(AppUtils.isTextEmpty(orderInfo.orderinfo.img_front) || AppUtils.isTextEmpty(orderInfo.orderinfo.img_back)){
            // Same two-sided rule: img_front and img_back must both be set.
            idcard_photo_value_tv.setText(getResources().getString(R.string.not_upload_str));
            idcard_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
        } else {
            idcard_photo_value_tv.setText(getResources().getString(R.string.already_commit_str));
            idcard_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        //银行卡照片
        if(AppUtils.isTextEmpty(orderInfo.orderinfo.img_bankcard)){
            bank_card_photo_value_tv.setText(getResources().getString(R.string.not_upload_str));
            bank_card_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
        } else {
            bank_card_photo_value_tv.setText(getResources().getString(R.string.already_commit_str));
            bank_card_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        //手持身份证
        if(AppUtils.isTextEmpty(orderInfo.orderinfo.img_handheld)){
            idcard_handheld_value_tv.setText(getResources().getString(R.string.not_upload_str));
            idcard_handheld_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
        } else {
            idcard_handheld_value_tv.setText(getResources().getString(R.string.already_commit_str));
            idcard_handheld_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        //申请人签名
        if(AppUtils.isTextEmpty(orderInfo.orderinfo.signature)){
            apply_sign_value_tv.setText(getResources().getString(R.string.not_upload_str));
            apply_sign_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
        } else {
            apply_sign_value_tv.setText(getResources().getString(R.string.already_commit_str));
            apply_sign_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        //申请人信息
        if(AppUtils.isTextEmpty(orderInfo.orderinfo.personbankaccountid)){
            // This row's state depends only on personbankaccountid; no other applicant field is
            // checked.
            apply_info_value_tv.setText(getResources().getString(R.string.not_upload_str));
            apply_info_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
        } else {
            apply_info_value_tv.setText(getResources().getString(R.string.already_commit_str));
            apply_info_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        // Second pass: reject_explain holds comma-separated codes, each naming one row to mark not
        // passed, overriding the first pass. The switch maps 1 driving, 2 ID photo, 3 signature, 4
        // handheld ID, 5 bank card, 6 applicant info. For example "2,5" turns the ID photo and
        // bank card rows to not passed and leaves the other four as painted above.
        if(!AppUtils.isTextEmpty(orderInfo.orderinfo.reject_explain)){
            String[] rejectReasonArr;
            // Without a comma the whole string is one code. Codes are matched as exact strings,
            // and a code outside 1 to 6 falls through the switch with no effect.
            if(orderInfo.orderinfo.reject_explain.contains(",")){
                rejectReasonArr = orderInfo.orderinfo.reject_explain.split(",");
            } else {
                rejectReasonArr = new String[1];
                rejectReasonArr[0] = orderInfo.orderinfo.reject_explain;
            }
            for(int i=0; i<rejectReasonArr.length; i++){
                switch (rejectReasonArr[i]){
                    case "1":
                        driving_photo_value_tv.setText(getResources().getString(R.string.not_pass_str));
                        driving_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
                        break;
                    case "2":
                        idcard_photo_value_tv.setText(getResources().getString(R.string.not_pass_str));
                        idcard_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
                        break;
                    case "3":
                        apply_sign_value_tv.setText(getResources().getString(R.string.not_pass_str));
                        apply_sign_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
                        break;
                    case "4":
                        idcard_handheld_value_tv.setText(getResources().getString(R.string.not_pass_str));
                        idcard_handheld_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
                        break;
                    case "5":
                        bank_card_photo_value_tv.setText(getResources().getString(R.string.not_pass_str));
                        bank_card_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
                        break;
                    case "6":
                        apply_info_value_tv.setText(getResources().getString(R.string.not_pass_str));
                        apply_info_value_tv.setTextColor(ContextCompat.getColor(this,R.color.more_car_service_color));
                        break;
                }
            }
        }

        // Third pass: rows finished in this session are forced back to submitted, so a reload that
        // still lists them in reject_explain or lacks their image cannot undo the user's upload.
        // This block must stay after the reject loop, or the codes would win.
        if(drivingDone){
            driving_photo_value_tv.setText(getResources().getString(R.string.already_commit_str));
            driving_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        if(idcardFrontDone){
            idcard_photo_value_tv.setText(getResources().getString(R.string.already_commit_str));
            idcard_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        if(bankCardDone){
            bank_card_photo_value_tv.setText(getResources().getString(R.string.already_commit_str));
            bank_card_photo_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        if(idcardHandheldDone){
            idcard_handheld_value_tv.setText(getResources().getString(R.string.already_commit_str));
            idcard_handheld_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        if(signDone){
            apply_sign_value_tv.setText(getResources().getString(R.string.already_commit_str));
            apply_sign_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        if(infoDone){
            apply_info_value_tv.setText(getResources().getString(R.string.already_commit_str));
            apply_info_value_tv.setTextColor(ContextCompat.getColor(this,R.color.title_tv_color));
        }
        // checkAllCommitted reads the row texts, so it has to run after all three passes. With
        // false it only decides the button background and shows no toast.
        if(checkAllCommitted(false)){
            anew_upload_tv.setBackgroundResource(R.drawable.next_step_bg_shape);
        } else {
            anew_upload_tv.setBackgroundResource(R.drawable.next_step_normal_shape);
        }
    }

    /**
     * Any result other than RESULT_OK, such as the user backing out, sets no flag and triggers no
     * reload. Each request code here is the one onClick passes for that row, e.g. 312 for the bank
     * card, so changing one means changing both.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK){
            return;
        }
        if(requestCode == 296){//上传身份证
            idcardFrontDone = true;
        }
        if(requestCode == 297){//上传手持身份证
            idcardHandheldDone = true;
        }
        if(requestCode == 304){//上传行驶证
            drivingDone = true;
        }
        if(requestCode == 305){//上传签名
            signDone = true;
        }
        if(requestCode == 312){//上传银行卡照
            bankCardDone = true;
        }
        if(requestCode == 313){//上传表格资料
            infoDone = true;
        }
        // 更新当前资料数据
        if(resultCode == RESULT_OK){
            // Refetch so the first two passes reflect what the server now holds; the flag set
            // above still covers the row if the server lags.
            loadOrderList();
        }
    }

    /**
     * Requests the order list for the login id stored in preferences, or an empty string if none
     * is stored, then looks for the entry with the same order_id as the current order. A match
     * replaces orderInfo; with no match the old order stays. Either way initData repaints, so the
     * session flags still apply. A null list skips the repaint.
     */
    private void loadOrderList(){
        RetrofitManager.getInstance().getApiService().getOrderInfoList(PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id",""),"3")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<OrderInfoDataBean>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        // An empty failure message shows nothing, and the rows keep their current
                        // state.
                        if(!AppUtils.isTextEmpty(msg)){
                            ToastUtils.showShortToast(AnewUploadDataActivity.this,msg);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<OrderInfoDataBean> list) {
                        if(list != null){
                            for(OrderInfoDataBean bean:list){
                                if(bean.orderinfo.order_id.equals(orderInfo.orderinfo.order_id)){
                                    orderInfo = bean;
                                    break;
                                }
                            }
                            initData();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each row opens its screen with a request code and a type. The ID photo, handheld ID and
        // bank card rows share UploadPeriodImgActivity and differ only by type 2, 3 and 4; the
        // other three screens each get type 1.
        switch (v.getId()){
            case R.id.anew_data_back_img://返回键
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.driving_photo_value_tv://上传行驶证
                startUploadActivity(UploadDrivingActivity.class,304,1);
                break;
            case R.id.idcard_photo_value_tv://上传身份证
                startUploadActivity(UploadPeriodImgActivity.class,296,2);
                break;
            case R.id.idcard_handheld_value_tv://上传手持身份证
                startUploadActivity(UploadPeriodImgActivity.class,297,3);
                break;
            case R.id.apply_sign_value_tv://上传签名
                startUploadActivity(SignUploadActivity.class,305,1);
                break;
            case R.id.apply_info_value_tv://上传表格资料
                startUploadActivity(CommitInsuranceOrderActivity.class,313,1);
                break;
            case R.id.bank_card_photo_value_tv://上传银行卡照
                startUploadActivity(UploadPeriodImgActivity.class,312,4);
                break;
            case R.id.anew_upload_tv://提交数据
                // The same check as the background, now with toasts: the first row not reading
                // submitted gets its own message and nothing is sent.
                if(checkAllCommitted(true)){
                    submitUpload();
                }
                break;
        }
    }

    /**
     * Sends the whole order plus its order_id and the type to the target screen. The request code
     * comes back in onActivityResult, which uses it to set the row's flag.
     */
    private void startUploadActivity(Class clz,int requestCode,int type){
        Intent intent = new Intent(this,clz);
        intent.putExtra("OrderInfoDataBean",orderInfo);
        intent.putExtra("order_id",orderInfo.orderinfo.order_id);
        intent.putExtra("type",type);
        startActivityForResult(intent,requestCode);
        AppUtils.prepareActivity(this);
    }

    /**
     * Reads each row's displayed text rather than the flags, so it agrees with whatever
     * initData last drew. Rows are checked in a fixed order and the check stops at the
     * first one not submitted, so at most one toast appears, naming that row. With showToast false
     * it is the silent form used for the button background.
     */
    private boolean checkAllCommitted(boolean showToast){
        // Checks run in this order: driving, ID photo, handheld ID, bank card, signature,
        // applicant info. For example, with both the signature and the bank card pending, only the
        // bank card toast appears.
        if(driving_photo_value_tv.getText().toString().equals(getResources().getString(R.string.already_commit_str))){//已提交，继续验证
        } else {
            if(showToast){
                ToastUtils.showShortToast(this,getResources().getString(R.string.please_change_driving_str));
            }
            return false;
        }
        if(idcard_photo_value_tv.getText().toString().equals(getResources().getString(R.string.already_commit_str))){//已提交，继续验证
        } else {
            if(showToast){
                ToastUtils.showShortToast(this,getResources().getString(R.string.please_change_idcard_str));
            }
            return false;
        }
        if(idcard_handheld_value_tv.getText().toString().equals(getResources().getString(R.string.already_commit_str))){//已提交，继续验证
        } else {
            if(showToast){
                ToastUtils.showShortToast(this,getResources().getString(R.string.please_change_idcard_handheld_str));
            }
            return false;
        }
        if(bank_card_photo_value_tv.getText().toString().equals(getResources().getString(R.string.already_commit_str))){//已提交，继续验证
        } else {
            if(showToast){
                ToastUtils.showShortToast(this,getResources().getString(R.string.please_change_bank_card_str));
            }
            return false;
        }
        if(apply_sign_value_tv.getText().toString().equals(getResources().getString(R.string.already_commit_str))){//已提交，继续验证
        } else {
            if(showToast){
                ToastUtils.showShortToast(this,getResources().getString(R.string.please_change_sign_str));
            }
            return false;
        }
        if(apply_info_value_tv.getText().toString().equals(getResources().getString(R.string.already_commit_str))){//已提交，继续验证
        } else {
            if(showToast){
                ToastUtils.showShortToast(this,getResources().getString(R.string.please_change_apply_people_info_str));
            }
            return false;
        }
        // Reached only when all six texts equal the submitted string.
        return true;
    }

    /**
     * Asks the server to update the order by its order_id. On success the caller gets RESULT_OK
     * and this screen closes. On failure only a toast with a non-empty message appears, and the
     * screen stays open for another try.
     */
    private void submitUpload(){
        RetrofitManager.getInstance().getApiService().updateZiType(orderInfo.orderinfo.order_id)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<UpdateZiTypeBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        if(!AppUtils.isTextEmpty(msg)){
                            ToastUtils.showShortToast(AnewUploadDataActivity.this,msg);
                        }
                    }

                    @Override
                    public void onSuccess(UpdateZiTypeBean bean) {
                        setResult(RESULT_OK);
                        finish();
                        AppUtils.prepareActivity(AnewUploadDataActivity.this);
                    }
                });
    }

}
