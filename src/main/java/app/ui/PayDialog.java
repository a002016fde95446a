/*
 * A single shared instance that shows a bottom dialog for choosing a payment method and reports
 * the choice. Each show inflates a fresh layout, passes the price through DecimalUtils with two
 * decimal places, and wires two check boxes whose listeners keep them in opposite states, with the
 * first checked by default. Tapping a row clicks its box. The pay button reports the checked
 * method to the listener and then dismisses, while the close icon only dismisses.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.PayWay;

import app.common.DecimalUtils;
import app.common.DialogHelper;
import app.common.ViewUtils;

public class PayDialog {
    private static PayDialog instance;
    /**
     * Overwritten by every show call, so they always refer to the most recently shown dialog.
     */
    CheckBox aliCheckBox, wxCheckBox;

    private PayDialog() {
    }

    public static PayDialog getInstance() {
        if (null == instance) {
            instance = new PayDialog();
        }

        return instance;
    }

    public interface PayListener {
        void onPayWaySelected(PayWay payWay);
    }

    private static void closeOnClick(View view) {
        DialogHelper.dismissDialog();
    }

    private void payOnClick(PayListener payListener, View view) {
        if (null != payListener) {
            // The first box takes priority; if neither is checked, no method is reported, but the
            // dialog is still dismissed.
            if (aliCheckBox.isChecked()) {
                payListener.onPayWaySelected(PayWay.ALIPAY);
            } else if (wxCheckBox.isChecked()) {
                payListener.onPayWaySelected(PayWay.WECHAT);
            }
        }
        DialogHelper.dismissDialog();
    }

    private void onAliClick(View view) {
        aliCheckBox.performClick();
    }

    private void onWxClick(View view) {
        wxCheckBox.performClick();
    }

    private void onAliChecked(CompoundButton buttonView, boolean isChecked) {
        // This does not loop, because a CompoundButton calls its change listener only when its
        // state actually changes.
        wxCheckBox.setChecked(!isChecked);
    }

    private void onWxChecked(CompoundButton buttonView, boolean isChecked) {
        aliCheckBox.setChecked(!isChecked);
    }

    public void show(Context context, String price, PayListener payListener) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pay, null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(PayDialog::closeOnClick);
        rootView.findViewById(R.id.btn_pay).setOnClickListener(v -> payOnClick(payListener, v));

        String priceWithDecimalPlaces = DecimalUtils.formatDecimalOptionalStrip(price, 2, false);

        rootView.findViewById(R.id.rl_ali).setOnClickListener(this::onAliClick);
        rootView.findViewById(R.id.rl_weixin).setOnClickListener(this::onWxClick);

        TextView priceView = rootView.findViewById(R.id.tv_price);
        priceView.setText(ViewUtils.priceSpan(priceWithDecimalPlaces, ViewUtils.dpToPx(context, 26.0F)));

        aliCheckBox = rootView.findViewById(R.id.cb_ali_pay);
        wxCheckBox = rootView.findViewById(R.id.cb_wx_pay);

        // 默认选中支付宝支付
        aliCheckBox.setChecked(true);

        aliCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAliChecked(buttonView, isChecked));
        wxCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onWxChecked(buttonView, isChecked));

        DialogHelper.showBottomDialog(context, rootView);
    }
}
