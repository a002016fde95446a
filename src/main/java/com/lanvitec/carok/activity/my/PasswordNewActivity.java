/*
 * Lets the user set a new login password. The screen shows a masked phone number taken from the
 * launching intent. The next button checks the typed password's length, then sends the stored user
 * id and phone, plus the MD5 hex digest of the password, to the changePassword web call. On
 * success it shows a toast, opens AccountSecurityActivity and closes itself; on failure it shows
 * the server's error text when there is any. onClick only receives clicks once the generated
 * binding class has been built for this activity's layout.
 */
package com.lanvitec.carok.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayOrderBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.AppUtils;
import app.common.DebounceToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置新密码页面
 */
public class PasswordNewActivity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_new_psw)
    EditText et_new_psw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        String phone = getIntent().getStringExtra("phone");
        // Keeps the first three characters and everything from the eighth on, so the extra must
        // hold at least seven characters; 12345678901 displays as 123****8901.
        String phoneStr = phone.substring(0, 3) + "****" + phone.substring(7);
        tv_phone.setText("+86 " + phoneStr);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.btn_new_psw_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.btn_new_psw_next:
                // Only 8 to 16 characters pass: 7 fails the second test, 17 fails the third, and
                // an empty field fails the first.
                if (et_new_psw.getText().toString().equals("")
                        || et_new_psw.getText().toString().length() <= 7
                        || et_new_psw.getText().toString().length() >= 17) {
                    Toast.makeText(this, "请输入8-16位密码", Toast.LENGTH_SHORT).show();
                } else {
                    submitNewPassword();
                }
                break;
            default:
                break;
        }
    }

    private void submitNewPassword() {
        Map<String, String> param = new HashMap<>();
        // The request takes userid and phone from preferences, not from the intent extra used for
        // the masked display.
        param.put("userid", helper.getString("sp_login_id",""));
        param.put("phone", helper.getString("sp_phone",""));
        // Only the hex digest goes into the request, never the typed text.
        param.put("pwd", md5(et_new_psw.getText().toString()));
        //提交新密码
        RetrofitManager.getInstance().getWebApi().changePassword(param).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<PayOrderBean>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String error, Throwable e) {
                // Empty error text leaves the failure silent, with no toast.
                if (!AppUtils.isTextEmpty(error)) {
                    DebounceToast.showToastShort(PasswordNewActivity.this, error);
                }
            }

            @Override
            public void onSuccess(PayOrderBean data) {
                DebounceToast.showToastShort(PasswordNewActivity.this, "密码修改成功！");
                // AccountSecurityActivity is started before finish so the user lands there rather
                // than on whatever screen sits below this one.
                startActivity(new Intent(PasswordNewActivity.this, AccountSecurityActivity.class));
                finish();
                AppUtils.prepareActivity(PasswordNewActivity.this);
            }

        });
    }

    public String md5(String strSrc) {
        byte[] bs;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            bs = algorithm.digest(strSrc.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        StringBuilder hexString = new StringBuilder(bs.length * 2);
        for (byte b : bs) {
            // Masking turns the signed byte into 0–255, so -1 becomes 255 and prints as ff instead
            // of the sign-extended ffffffff.
            int bit = b & 0xff;
            if (bit < 16) { // 小于16时需要在前面补0
                hexString.append("0");
            }
            // toHexString gives lowercase digits and, with the padding above, two characters per
            // byte: 10 becomes 0a, so the 16-byte digest yields 32 characters.
            hexString.append(Integer.toHexString(bit));
        }
        return hexString.toString();
    }
}
