/*
 * Lets a member enter plate, engine and VIN details by hand and query violation records.
 * Non-members get a dialog leading to the membership page instead of a query. The plate prefix
 * comes from a picker dialog and is joined to the typed plate. A non-empty result offers a dialog
 * that opens ViolationListActivity with the returned list; otherwise onFinish shows a no-record
 * toast.
 */
package com.lanvitec.carok.activity.home;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.bean.ViolationBean;

import v4.BaseFragment;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.DialogHelper;

import app.ui.AllCapsTransformationMethod;
import app.ui.LicenseAddressPicker;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import service.UserSession;

import java.io.Serializable;
import java.util.List;

public class ViolationHandFragment extends BaseFragment {
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    @BindView(R.id.tv_agreement_desc)
    TextView tv_agreement_desc;

    @BindView(R.id.cb_check)
    CheckBox cb_check;

    @BindView(R.id.et_plate_no)
    EditText et_plate_no;

    @BindView(R.id.et_machine_no)
    EditText et_machine_no;

    @BindView(R.id.et_vin)
    EditText et_vin;

    @BindView(R.id.license_tv)
    TextView license_tv;

    /**
     * Created in initView; its confirm callback writes the chosen prefix into license_tv.
     */
    private LicenseAddressPicker provincePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_violation_hand;
    }

    @Override
    protected void initView() {
        provincePicker = new LicenseAddressPicker(getActivity());
        provincePicker.setCallback(new LicenseAddressPicker.Callback2() {
            @Override
            public void onConfirm(String result, int result_id) {
                license_tv.setText(result);
                // Closes the picker dialog after its text is copied.
                DialogHelper.dismissDialog();
            }
        });

        // One span instance is shared by both agreement texts, so a tap on either opens the same
        // page.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                H5Activity.startWithTitle(getActivity(),
                        AppConfig.baseUrl + "platform.html", "用户注册协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link keeps its color from the foreground span but shows no underline.
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };

        SpannableStringBuilder span = new SpannableStringBuilder(tv_agreement.getText());
        // Styles from character index 6 to the end; for a 14-character text, characters 6 through
        // 13 become colored and clickable.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_3377ff)), 6, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan, 6, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(span);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder span2 = new SpannableStringBuilder(tv_agreement_desc.getText());
        // Same styling as above, starting at index 10 instead.
        span2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_3377ff)), 10, span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span2.setSpan(clickableSpan, 10, span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_agreement_desc.setText(span2);
        tv_agreement_desc.setMovementMethod(LinkMovementMethod.getInstance());


        // Only the display is upper-cased; checkAndQuery upper-cases the values it sends.
        et_vin.setTransformationMethod(new AllCapsTransformationMethod());
        et_machine_no.setTransformationMethod(new AllCapsTransformationMethod());
        et_plate_no.setTransformationMethod(new AllCapsTransformationMethod());
    }

    @OnClick({R.id.btn_query, R.id.license_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                checkAndQuery();
                break;
            case R.id.license_tv:
                provincePicker.show();
                break;
        }
    }

    private void checkAndQuery() {

        // Non-members are stopped before any field check and shown a two-button dialog.
        if (!UserSession.getInstance().isVip()) {
            DialogHelper.showDialogWithButtons(getActivity(), "成为CAROK会员，享受免费车险咨询服务",
                    false,
                    "开通会员",
                    view -> {
                        openVipPage(view);
                    },
                    "残忍拒绝",
                    view -> {
                        dismissDialog(view);
                    });
            return;
        }

        // Checks plate, engine field, VIN and the agreement box in order; the first failure shows
        // a toast and stops.
        if (AppUtils.isTextEmpty(et_plate_no.getText().toString())) {
            DebounceToast.showToastShort(getActivity(), getResources().getString(R.string.please_input_car_license_str));
            return;
        }
        if (AppUtils.isTextEmpty(et_machine_no.getText().toString())) {
            DebounceToast.showToastShort(getActivity(), getResources().getString(R.string.warranty_please_input_engine));
            return;
        }
        if (AppUtils.isTextEmpty(et_vin.getText().toString())) {
            DebounceToast.showToastShort(getActivity(), getResources().getString(R.string.please_input_vin));
            return;
        }
        if (!cb_check.isChecked()) {
            DebounceToast.showToastShort(getActivity(), getResources().getString(R.string.please_check_agree));
            return;
        }

        String vin = et_vin.getText().toString().toUpperCase();
        String fno = et_machine_no.getText().toString().toUpperCase();
        // The picker's text is prefixed unchanged; a prefix "P" and typed plate "ab12" give
        // "PAB12". If nothing was picked, license_tv's current text is used.
        String number = license_tv.getText() + et_plate_no.getText().toString().toUpperCase();
        queryViolations(vin, fno, number);

    }

    private void openVipPage(View view) {
        // Opens the membership page with a fixed argument, then closes the dialog.
        PayVipActivity.start2(getContext(), "199");
        DialogHelper.dismissDialog();
    }

    private static void dismissDialog(View view) {
        DialogHelper.dismissDialog();
    }


    /**
     * Set in onSuccess when records are found; onFinish shows the no-record toast only while it is
     * false.
     */
    private boolean hasViolation;

    private void queryViolations(String vin, String fno, String number) {
        RetrofitManager.getInstance().getWebApi().queryViolations(vin, fno, number)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ViolationBean>() {
                    @Override
                    public void onFinish() {
                        if (!hasViolation) {
                            DebounceToast.showToastShort(getContext(), "未查询到您有违章记录");
                        }
                    }

                    @Override
                    public void onFailure(String errCode, Throwable ex) {

                    }

                    @Override
                    public void onSuccess(ViolationBean result) {
                        // A null result, null list or empty list leaves hasViolation unchanged and
                        // shows no dialog.
                        if (result != null && result.getList() != null && result.getList().size() > 0) {
                            hasViolation = true;
                            List<?> list = result.getList();
                            // The message includes the record count; the second button gets no
                            // label but still dismisses when used.
                            DialogHelper.showDialogWithButtons(getActivity(), "查询到您有" + list.size() + "条违章记录",
                                    false,
                                    "立即查看",
                                    view -> {
                                        openViolationList(result, view);
                                    },
                                    null,
                                    view -> {
                                        dismissDialog(view);
                                    });
                        }
                    }

                    private void openViolationList(ViolationBean result, View view) {
                        Intent intent = new Intent(getActivity(), ViolationListActivity.class);
                        // Passes the prefix, number and record list back from the result; the list
                        // is cast to Serializable to fit in the Intent.
                        intent.putExtra("province", result.getLsprefix());
                        intent.putExtra("number", result.getLsnum());
                        intent.putExtra("list", (Serializable) result.getList());
                        startActivity(intent);
                        DialogHelper.dismissDialog();
                    }
                });
    }
}
