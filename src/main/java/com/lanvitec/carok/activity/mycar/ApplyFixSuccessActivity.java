/*
 * Screen shown after a repair application goes through. The back arrow simply finishes it. The
 * apply-back button finishes it and opens MyCarServiceDetailActivity. It sets up no views or data
 * beyond its layout.
 */
package com.lanvitec.carok.activity.mycar;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

/**
 * ********************************************************
 * 申请维修成功页面
 * ********************************************************
 */
public class ApplyFixSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_apply_success;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.btn_apply_back, R.id.tv_back})
    void onclick(View view){
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_apply_back:
                finish();
                startActivity(new Intent(this, MyCarServiceDetailActivity.class));
                break;
        }
    }
}
