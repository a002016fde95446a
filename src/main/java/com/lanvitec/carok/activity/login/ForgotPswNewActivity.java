/*
 * Final step of password recovery. It lets the user enter a new password for the phone number in
 * the 'phone' extra and checks its length. It then sends the phone and an MD5 hex digest of the
 * password to changePassword, and on success opens LoginActivity and closes itself. The request
 * map holds only md5's output, never the typed password.
 */
package com.lanvitec.carok.activity.login;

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

import app.common.AppUtils;
import app.common.ToastUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

public class ForgotPswNewActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_new_psw)
    EditText et_new_psw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void initView() {
        // The extra must be non-null and at least 7 characters long; '12345678901' displays as
        // '+86 123****8901'.
        String phone = getIntent().getStringExtra("phone");
        tv_phone.setText("+86 " + phone.substring(0, 3) + "****" + phone.substring(7));
    }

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
                // Accepts 8 to 16 characters, so a length of 7 or 17 shows the toast instead.
                if (!et_new_psw.getText().toString().equals("") && et_new_psw.getText().toString().length() > 7
                        && et_new_psw.getText().toString().length() < 17) {
                    resetPassword();
                } else {
                    Toast.makeText(this, "请输入8-16位密码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void resetPassword() {
        Map<String, String> map = new HashMap<>();
        // The phone is read from the intent again because the TextView holds only the masked form.
        map.put("phone", getIntent().getStringExtra("phone"));
        map.put("pwd", md5(et_new_psw.getText().toString()));
        RetrofitManager.getInstance().getWebApi().changePassword(map).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<PayOrderBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                if (!AppUtils.isTextEmpty(errMsg)) {
                    ToastUtils.showShortToast(ForgotPswNewActivity.this, errMsg);
                }
            }

            @Override
            public void onSuccess(PayOrderBean payOrderBean) {
                ToastUtils.showShortToast(ForgotPswNewActivity.this, "密码修改成功！");
                startActivity(new Intent(ForgotPswNewActivity.this, LoginActivity.class));
                // This screen finishes after LoginActivity starts; the code-entry screen is not
                // closed here.
                finish();
                AppUtils.prepareActivity(ForgotPswNewActivity.this);
            }
        });
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of input; every Java platform
     * must provide MD5, so the RuntimeException only wraps the checked exception.
     */
    public String md5(String input) {
        String md5;
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 计算后获得字节数组
            byte[] bytes  = md.digest(input.getBytes(StandardCharsets.UTF_8));

            // 把字节数组转换成16进制字符串
            StringBuilder sb = new StringBuilder(2 * bytes.length);
            for(byte b : bytes){
                // Masking removes the sign so each byte becomes 0 to 255; for example, byte -1
                // gives 255, written as 'ff'.
                int bt = b&0xff;
                // Integer.toHexString gives a single digit below 16, so 0x0a would become 'a'; the
                // added zero keeps every byte at two digits, '0a'.
                if (bt < 16){
                    sb.append(0);   // 不够十六进制为加个零
                }
                sb.append(Integer.toHexString(bt));
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        return md5;
    }
}
