/*
 * Collects the applicant's name, bank-reserved phone, ID number, ID validity date and bank
 * account, checks them in checkInput, and posts them through submitInsuranceOrder. The integer
 * extra type picks the mode. With type 1, initData prefills the form from an OrderInfoDataBean and
 * hides the ID-upload and protocol rows, and a successful submit returns RESULT_OK to the caller.
 * Any other type requires a completed ID upload, and a successful submit opens the order list. The
 * bank picker fetches the list once, caches it in bankList and writes the chosen name and code
 * back to the form, while ID upload results come back through onActivityResult.
 */
package com.lanvitec.carok.activity.my.order;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.BankListBean;
import com.lanvitec.carok.bean.DataPhotoTransferBean;
import com.lanvitec.carok.bean.DataReviewBean;
import com.lanvitec.carok.bean.OrderInfoDataBean;
import com.lanvitec.carok.bean.PayTransferBean;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.DatePickerDialog;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adapter.BankListAdapter;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

/**
 * 签约资料审核
 */
public class CommitInsuranceOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent extras; its order_id goes to the upload screen and to the order list
     * after a submit that is not type 1.
     */
    private PayTransferBean payTransferBean;
    /**
     * Mode from the type extra, 0 when absent; the value 1 selects the prefill path checked in
     * initData, checkInput and onSuccess.
     */
    private int type;
    /**
     * Existing order data, read only by fillOrderInfo.
     */
    private OrderInfoDataBean orderInfoDataBean;

    @BindView(R.id.review_back_img)
    ImageView review_back_img;

    @BindView(R.id.idcard_upload_tv)
    TextView idcard_upload_tv;

    @BindView(R.id.idcard_layout)
    RelativeLayout idcard_layout;

    @BindView(R.id.apply_name_et)
    EditText apply_name_et;

    @BindView(R.id.contact_type_et)
    EditText contact_type_et;

    @BindView(R.id.apply_idcard_et)
    EditText apply_idcard_et;

    @BindView(R.id.idcard_validity_tv)
    TextView idcard_validity_tv;

    @BindView(R.id.account_number_tv)
    TextView account_number_tv;

    @BindView(R.id.bank_card_number_et)
    EditText bank_card_number_et;

    @BindView(R.id.protocol_layout)
    RelativeLayout protocol_layout;

    @BindView(R.id.commit_review_tv)
    TextView commit_review_tv;

    /**
     * Photo data returned by the upload screen and handed back to it on the next upload tap; null
     * until an upload returns one.
     */
    private DataPhotoTransferBean dataPhotoTransferBean;
    private DatePickerDialog datePicker;
    /**
     * Cached banks; an empty list means not yet loaded, so a tap on account_number_tv fetches
     * instead of opening the picker.
     */
    private ArrayList<BankListBean> bankList = new ArrayList<>();
    /**
     * Code of the bank shown in account_number_tv, set together with that text by the picker or by
     * fillOrderInfo, and sent as bankcode.
     */
    private String bankCode;

    /**
     * Builds the form map and submits it; the applicant and bank fields are read from the views at
     * call time, so onClick runs this only after checkInput passes.
     */
    private void commitOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", helper.getString("sp_login_id", ""));
        map.put("carid", "6b77f985f23e7bc514d70cb7e403c9d0");
        map.put("planid", "0db0522e0a1f9758aff904ff535044e6");
        map.put("jq_p", "1200");
        map.put("cc_p", "800");
        map.put("business_p", "5000");
        map.put("total_p", "7000");
        map.put("total_staging", "10");
        map.put("channel", "JR001");
        map.put("applicant", apply_name_et.getText().toString());
        map.put("applicantphone", contact_type_et.getText().toString());
        map.put("applicantidcard", apply_idcard_et.getText().toString());
        map.put("applicantvalidity", idcard_validity_tv.getText().toString());
        map.put("bank", account_number_tv.getText().toString());
        map.put("bankcode", bankCode);
        map.put("bankcardno", bank_card_number_et.getText().toString());
        RetrofitManager.getInstance().getWebApi().submitInsuranceOrder(map)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<DataReviewBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // A failure with an empty message shows no toast.
                        if (!AppUtils.isTextEmpty(msg)) {
                            ToastUtils.showShortToast(CommitInsuranceOrderActivity.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(DataReviewBean dataReviewBean) {
                        // Type 1 was started for a result, so it reports RESULT_OK and closes back
                        // to the caller.
                        if (type == 1) {
                            setResult(Activity.RESULT_OK);
                            finish();
                            AppUtils.prepareActivity(CommitInsuranceOrderActivity.this);
                        } else {
                            Intent intent = new Intent(CommitInsuranceOrderActivity.this, MyOrderListActivity.class);
                            intent.putExtra("order_id", payTransferBean.order_id);
                            startActivity(intent);
                            AppUtils.prepareActivity(CommitInsuranceOrderActivity.this);
                        }
                    }
                });
    }

    private void loadBankList() {
        RetrofitManager.getInstance().getWebApi().queryBankList()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<BankListBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            ToastUtils.showShortToast(CommitInsuranceOrderActivity.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<BankListBean> bankListBeans) {
                        // Replaces rather than appends so a repeated load cannot duplicate banks;
                        // the picker opens only once the list has arrived.
                        if (bankList.size() > 0) {
                            bankList.clear();
                        }
                        bankList.addAll(bankListBeans);
                        showBankDialog();
                    }
                });
    }

    /**
     * Tests fields top to bottom and toasts only the first problem found; returns true only when
     * every check passes.
     */
    private boolean checkInput() {
        String message;
        // In type 1, fillOrderInfo may hide the upload row, so the upload check applies only to
        // other types; it passes when the label reads the already-committed string that
        // onActivityResult sets.
        if (type != 1 &&
                !idcard_upload_tv.getText().toString().equals(getResources().getString(R.string.already_commit_str))) {
            message = getResources().getString(R.string.please_upload_idcard_data_str);
        } else if (AppUtils.isTextEmpty(apply_name_et.getText().toString())) {
            message = getResources().getString(R.string.please_input_apply_name_str);
        } else if (AppUtils.isTextEmpty(contact_type_et.getText().toString())) {
            message = getResources().getString(R.string.please_bank_reserve_bank_phone_str);
        } else if (AppUtils.isTextEmpty(apply_idcard_et.getText().toString())) {
            message = getResources().getString(R.string.please_input_apply_idcard_str);
        } else if (AppUtils.isTextEmpty(idcard_validity_tv.getText().toString()) ||
                idcard_validity_tv.getText().toString().equals(getResources().getString(R.string.please_choose_idcard_validity_str))) {
            message = getResources().getString(R.string.please_choose_idcard_validity_str);
        } else if (AppUtils.isTextEmpty(account_number_tv.getText().toString())) {
            message = getResources().getString(R.string.please_choose_account_number_str);
        } else if (AppUtils.isTextEmpty(bank_card_number_et.getText().toString())) {
            message = getResources().getString(R.string.please_input_apply_bank_card_number_str);
        } else {
            return true;
        }

        ToastUtils.showShortToast(CommitInsuranceOrderActivity.this, message);
        return false;
    }

    /**
     * Inflates a new bottom dialog on each call, backed by bankList; a tapped position indexes
     * bankList directly, so the list must not change while the dialog is shown.
     */
    private void showBankDialog() {
        View dialogView = LayoutInflater.from(CommitInsuranceOrderActivity.this).inflate(R.layout.choose_bank_dialog_layout, null);
        ImageView bank_dialog_back_img = (ImageView) dialogView.findViewById(R.id.bank_dialog_back_img);
        bank_dialog_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.dismissDialog();
            }
        });
        ListView bank_dialog_listview = (ListView) dialogView.findViewById(R.id.bank_dialog_listview);
        BankListAdapter adapter = new BankListAdapter(CommitInsuranceOrderActivity.this, bankList);
        bank_dialog_listview.setAdapter(adapter);
        bank_dialog_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Name and code are set together so the shown bank and the submitted bankcode stay
                // in step.
                account_number_tv.setText(bankList.get(position).bankname);
                bankCode = bankList.get(position).bankcode;
                CommonDialog.dismissDialog();
            }
        });
        CommonDialog.showBottomDialog(CommitInsuranceOrderActivity.this, dialogView);
    }

    /**
     * Prefills the form for type 1; if the bean or either nested object is null it returns before
     * hiding anything, leaving a blank form with the upload and protocol rows visible.
     */
    private void fillOrderInfo() {
        if (orderInfoDataBean == null) {
            return;
        }

        if (orderInfoDataBean.orderinfo == null) {
            return;
        }

        if (orderInfoDataBean.usercarinfo == null) {
            return;
        }

        // Upload and protocol rows are hidden only when the order data is present.
        idcard_layout.setVisibility(View.GONE);
        protocol_layout.setVisibility(View.GONE);

        apply_name_et.setText(orderInfoDataBean.orderinfo.applyer);
        contact_type_et.setText(orderInfoDataBean.orderinfo.phonenum);
        apply_idcard_et.setText(orderInfoDataBean.orderinfo.idcardno);
        idcard_validity_tv.setText(orderInfoDataBean.orderinfo.validity);
        account_number_tv.setText(orderInfoDataBean.orderinfo.personbankname);
        bank_card_number_et.setText(orderInfoDataBean.orderinfo.personbankaccountid);
        // Restoring the code lets a resubmit keep the bank without opening the picker.
        bankCode = orderInfoDataBean.orderinfo.personbankcode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_review_activity;
    }

    @Override
    protected void initView() {
        // Either serializable extra is null when the caller did not supply it.
        payTransferBean = (PayTransferBean) getIntent().getSerializableExtra("PayTransferBean");
        orderInfoDataBean = (OrderInfoDataBean) getIntent().getSerializableExtra("OrderInfoDataBean");
        type = getIntent().getIntExtra("type", 0);
        review_back_img.setOnClickListener(this);
        idcard_upload_tv.setOnClickListener(this);
        idcard_validity_tv.setOnClickListener(this);
        protocol_layout.setOnClickListener(this);
        commit_review_tv.setOnClickListener(this);
        account_number_tv.setOnClickListener(this);

        // The chosen date string is written straight into the validity label, which checkInput
        // then reads.
        datePicker = new DatePickerDialog(this);
        datePicker.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                idcard_validity_tv.setText(date);
            }
        });
    }

    /**
     * Depends on type having been read from the intent in initView.
     */
    @Override
    protected void initData() {
        if (type == 1) {
            fillOrderInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 295 pairs with the startActivityForResult call in onClick; a cancelled upload leaves the
        // label unchanged, so checkInput still blocks submission.
        if (requestCode == 295 && resultCode == Activity.RESULT_OK) {
            idcard_upload_tv.setText(getResources().getString(R.string.already_commit_str));
            // The label is marked committed even when no data comes back, in which case the
            // earlier photo bean is kept.
            if (data != null) {
                dataPhotoTransferBean = (DataPhotoTransferBean) data.getSerializableExtra("DataPhotoTransferBean");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cases that end in return skip the prepareActivity call at the end; the upload and
        // protocol cases break so it runs after starting the next screen.
        switch (v.getId()) {
            case R.id.review_back_img:
                finish();
                AppUtils.prepareActivity(CommitInsuranceOrderActivity.this);
                return;
            case R.id.idcard_upload_tv:
                Intent intent = new Intent(this, UploadPeriodImgActivity.class);
                intent.putExtra("type", 1);
                // Reads payTransferBean, which initView takes from the extras.
                intent.putExtra("order_id", payTransferBean.order_id);
                if (dataPhotoTransferBean != null) {
                    intent.putExtra("DataPhotoTransferBean", dataPhotoTransferBean);
                }
                startActivityForResult(intent, 295);
                break;
            case R.id.idcard_validity_tv:
                datePicker.show();
                return;
            case R.id.protocol_layout:
                Intent intent1 = new Intent(this, H5Activity.class);
                intent1.putExtra("title", "隐私政策");
                intent1.putExtra("type", 5);
                // The page address carries the name and ID number currently typed in the form as
                // query parameters.
                intent1.putExtra("imgUrl", AppConfig.baseUrl + "authorization.html?name=" + apply_name_et.getText().toString() + "&id=" + apply_idcard_et.getText().toString());
                startActivity(intent1);
                break;
            case R.id.account_number_tv:
                // First tap loads the list, and loadBankList opens the picker on success; later
                // taps reuse the cache.
                if (bankList.size() == 0) {
                    loadBankList();
                } else {
                    showBankDialog();
                }
                return;
            case R.id.commit_review_tv:
                // Submits only when every field check passes; otherwise checkInput has already
                // shown the reason.
                if (checkInput()) {
                    commitOrder();
                }
                return;
            default:
                return;
        }
        // Reached only by the cases that break.
        AppUtils.prepareActivity(CommitInsuranceOrderActivity.this);
    }
}
