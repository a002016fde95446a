/*
 * Collects a new phone number and passes it, with from=3, to InputCodeActivity for code
 * verification. That activity is started for a result with request code 276, which
 * onActivityResult only passes to the superclass. The back button simply closes the screen.
 */
package com.lanvitec.carok.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.AppUtils;

/**
 * 输入新手机号页面
 */
public class PhoneNumNewActivity extends BaseActivity {

    @BindView(R.id.et_new_phone)
    TextView et_new_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_back, R.id.btn_new_phone_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.btn_new_phone_next:
                Intent intent = new Intent(this, InputCodeActivity.class);
                intent.putExtra("from", 3);
                // The text is forwarded as typed; this screen applies no length or format check,
                // so an empty field is passed on too.
                intent.putExtra("phone", et_new_phone.getText().toString());
                startActivityForResult(intent, 276);
                AppUtils.afterDial(this);
                break;
            default:
                break;
        }
    }
}
