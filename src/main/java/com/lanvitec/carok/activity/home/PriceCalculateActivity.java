/*
 * Collects a plate number and agreement consent, then sends a "CXJS" service request for members.
 * initView sets up the plate-prefix picker and makes the tail of the agreement text a link that
 * opens a web page. submitQuery first sends non-members to a choice between buying membership and
 * dismissing the prompt, then checks the plate suffix and the consent box before calling
 * applyService. A successful request shows a confirmation dialog whose button closes the screen; a
 * failure shows the server message as a toast.
 */
package com.lanvitec.carok.activity.home;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.base.BaseActivity;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.DialogHelper;

import app.ui.AllCapsTransformationMethod;
import app.ui.LicenseAddressPicker;

import service.UserSession;

import java.util.Map;

public class PriceCalculateActivity extends BaseActivity {
    @BindView(R.id.license_tv)
    TextView license_tv;
    @BindView(R.id.et_plate_no)
    EditText et_plate_no;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.btn_query)
    Button btn_query;

    private LicenseAddressPicker plateKeyboard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_calculate;
    }

    @Override
    protected void initView() {
        // The transformation changes how the field is displayed, while submitQuery uppercases the
        // text itself before sending.
        et_plate_no.setTransformationMethod(new AllCapsTransformationMethod());

        plateKeyboard = new LicenseAddressPicker(this);
        plateKeyboard.setCallback(new LicenseAddressPicker.Callback2() {
            @Override
            public void onConfirm(String address, int code) {
                license_tv.setText(address);
                DialogHelper.dismissDialog();
            }
        });

        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5Activity.startWithTitle(PriceCalculateActivity.this, AppConfig.baseUrl + "platform.html", "用户注册协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder protocolText = new SpannableStringBuilder(tv_agreement.getText());
        // The link starts at offset 6 of the layout's agreement text, so that text needs at least
        // six characters or setSpan throws; everything after the sixth character becomes coloured
        // and clickable.
        protocolText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_goods_blue_deep)), 6, protocolText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolText.setSpan(protocol, 6, protocolText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(protocolText);
        // Needed for the ClickableSpan to react to taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.license_tv, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.license_tv:
                plateKeyboard.show();
                break;
            case R.id.btn_query:
                submitQuery();
                break;
        }
    }

    private void submitQuery() {
        // The membership check comes before field validation, so non-members see the membership
        // prompt even with an empty form.
        if (!UserSession.getInstance().isVip()) {
            // The dialog is not cancelable (false), so the user must pick one of the two buttons.
            DialogHelper.showDialogWithButtons(this, "成为ROADPASS会员，享受免费车险咨询服务",
                    false, "开通会员", v -> openVipPurchase(v),
                    "残忍拒绝", v -> dismissDialog(v));
            return;
        }

        if (AppUtils.isTextEmpty(et_plate_no.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.please_input_car_license_str));
            return;
        }
        // The consent box is checked only after the plate suffix has passed.
        if (!cb_check.isChecked()) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.please_check_agree));
            return;
        }
        RetrofitManager.getInstance().getWebApi().applyService(
                UserSession.getInstance().getLoginId(),
                "CXJS",
                license_tv.getText() + et_plate_no.getText().toString().toUpperCase()
        ).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    private void finishPage(View view) {
                        PriceCalculateActivity.this.finish();
                    }

                    @Override
                    public void onSuccess(Map<String, String> json) {
                        // Passing true makes this dialog cancelable; only its button calls
                        // finishPage, so dismissing it another way leaves the screen open.
                        DialogHelper.showMessageDialog(PriceCalculateActivity.this, "我们已经收到申请，客服将在24小时内联系您！",
                                true, "知道啦", v -> finishPage(v));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable error) {
                        // Unlike the success path, this shows the message without checking it for
                        // being empty.
                        DebounceToast.showToastShort(PriceCalculateActivity.this, message);
                    }
                });
    }

    private void openVipPurchase(View view) {
        // Opens the membership purchase with the amount "199", then closes the prompt.
        PayVipActivity.start2(getContext(), "199");
        DialogHelper.dismissDialog();
    }

    /**
     * The View parameter is unused; it only lets the method serve as a button listener.
     */
    private static void dismissDialog(View view) {
        DialogHelper.dismissDialog();
    }
}
