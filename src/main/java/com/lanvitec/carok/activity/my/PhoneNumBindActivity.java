/*
 * Shows the bound phone number in masked form and starts the change-number flow. The number is
 * read from stored preferences. When the activity is opened with a phone extra, that value is
 * first written to preferences, so the new number is both persisted and shown. The change button
 * hands the stored number and from=2 to InputCodeActivity, started for a result with request code
 * 276. onActivityResult only passes that result to the superclass.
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
import app.common.PrefsStore;

/**
 * 已绑定手机号
 */
public class PhoneNumBindActivity extends BaseActivity {
    @BindView(R.id.tv_bind_phone)
    TextView tv_bind_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // 换绑成功后带着新号码打开
        if (getIntent().hasExtra("phone")) helper.putString2("sp_phone", getIntent().getStringExtra("phone"));
        // This read comes after the optional write above, so a number passed in the intent is the
        // one displayed.
        String phone = helper.getString("sp_phone", "");
        // Requires a stored value of at least seven characters; 12345678901 shows as 123****8901.
        String phoneStr = phone.substring(0, 3) + "****" + phone.substring(7);
        tv_bind_phone.setText(phoneStr);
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

    @OnClick({R.id.tv_back, R.id.btn_change_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.btn_change_phone:
                Intent intent = new Intent(this,InputCodeActivity.class);
                // from is 2 here and 3 in PhoneNumNewActivity, which lets InputCodeActivity tell
                // the two callers apart.
                intent.putExtra("from",2);
                intent.putExtra("phone", PrefsStore.getInstance(this,PrefsStore.prefsName).getString("sp_phone", ""));
                startActivityForResult(intent, 276);
                AppUtils.afterDial(this);
                break;
            default:
                break;
        }
    }
}
