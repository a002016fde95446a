/*
 * Completes login for a phone number received from the previous screen by sending an MD5 hex of
 * the typed password to the login API. On success it stores the account fields in PrefsStore and
 * then asks UserInfoManager for the profile. Only when the profile loads does it save the image,
 * open MainActivity and close itself. The login button is enabled whenever the password field is
 * non-empty, and failures surface as a toast showing the server message.
 */
package com.lanvitec.carok.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GetUserInfoBean;
import com.lanvitec.carok.bean.LoginBean;

import app.common.AppUtils;
import app.common.PrefsStore;
import app.common.ToastUtils;
import app.common.UserInfoManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

public class LoginPasswordActivity extends BaseActivity {

  @BindView(R.id.et_login_psw)
  EditText et_login_psw;

  @BindView(R.id.imgClear)
  ImageView imgClear;

  @BindView(R.id.btn_login_psw)
  TextView btn_login_psw;

  /**
   * Overwritten in initView from the "login_phone" extra; it becomes null if the extra is absent.
   */
  String loginPhone = "";

  /**
   * Its callback is set in initView, before login() can run, and onSuccess relies on it.
   */
  private UserInfoManager userInfoLoader;

  @Override protected int getLayoutId() {
    return R.layout.activity_login_psw;
  }

  @Override protected void initView() {

    bindViews(this);

    loginPhone = getIntent().getStringExtra("login_phone");

    userInfoLoader = new UserInfoManager(LoginPasswordActivity.this);
    userInfoLoader.setUserInfoListener(new UserInfoManager.UserInfoCallback() {
      @Override
      public void onUserInfoLoaded(GetUserInfoBean resp) {
        // The image is stored only after the profile fetch, so it is written later than the login
        // fields saved in onSuccess.
        helper.putString2("sp_image", resp.image);
        // 登录成功，跳转到首页
        Intent intent = new Intent(LoginPasswordActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        AppUtils.prepareActivity(LoginPasswordActivity.this);
      }
    });

    et_login_psw.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        // Any non-empty password enables the button; no length or format rule applies here.
        if (s.length() > 0) {
          imgClear.setVisibility(View.VISIBLE);
          btn_login_psw.setEnabled(true);
        } else {
          imgClear.setVisibility(View.INVISIBLE);
          btn_login_psw.setEnabled(false);
        }

      }
    });
  }

  @Override protected void initData() {

  }

  private void login() {
    // The password is sent only as its MD5 hex, and the second argument is always empty in this
    // call.
    RetrofitManager.getInstance().getApiService().login(loginPhone, "", md5Hex(et_login_psw.getText().toString()))
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<LoginBean>() {
          @Override public void onFinish() {
          }

          @Override public void onSuccess(LoginBean resp) {
            // 处理响应的逻辑
            PrefsStore s =
                PrefsStore.getInstance(LoginPasswordActivity.this, PrefsStore.prefsName);
            // These writes happen before fetchUserInfo, so the stored login status is already true
            // even if the profile callback never fires.
            s.putBoolean2("sp_login_status", true);

            // Appending "" turns userid into its string form before it is stored.
            s.putString2("sp_login_id", resp.userid + "");
            s.putString2("sp_nickname", resp.nickname);
            s.putString2("sp_phone", resp.phone);
            s.putString2("sp_verify_status", resp.auth_state);
            s.putInt2("sp_level", resp.level);
            s.putString2("sp_code", resp.code);

            userInfoLoader.fetchUserInfo();
          }

          @Override
          public void onFailure(String message, Throwable throwable) {
            // Failures whose message is empty produce no toast.
            if (!AppUtils.isTextEmpty(message)) {
              ToastUtils.showShortToast(LoginPasswordActivity.this, message);
            }
          }
        });
  }

  /**
   * Returns the lowercase hex MD5 of the UTF-8 bytes of text: the 16 digest bytes always yield
   * exactly 32 characters.
   */
  public String md5Hex(String text) {
    byte[] digest;
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException("NoSuchAlgorithmException", e);
    }

    StringBuilder hexString = new StringBuilder(2 * digest.length);
    for (byte b : digest) {
      // Masking maps the signed byte into 0..255. For example, -1 becomes 255 and prints as "ff"
      // instead of a sign-extended value.
      int v = b & 0xFF;
      // Pads single-digit values, so 10 gives "0a" and every byte contributes exactly two
      // characters.
      if (v < 16) {
        hexString.append("0");
      }
      hexString.append(Integer.toHexString(v));
    }

    return hexString.toString();
  }

  @OnClick({ R.id.imgClear, R.id.tv_forget_psw, R.id.btn_login_psw, R.id.tv_back }) public void onClick(
      View view) {
    switch (view.getId()) {
      case R.id.imgClear:
        et_login_psw.setText("");
        break;
      case R.id.tv_forget_psw:
        // The phone goes out under the key "phone", not "login_phone" as it was received.
        Intent intent = new Intent(LoginPasswordActivity.this, ForgetPswInputCodeActivity.class);
        intent.putExtra("phone", loginPhone);
        startActivity(intent);
        break;
      case R.id.btn_login_psw:
        // 登录
        login();
        break;
      case R.id.tv_back:
        finish();
        AppUtils.prepareActivity(this);
        break;
    }
  }
}
