/*
 * Screen that dials fixed numbers: initData writes the service hotline into the dial label, and
 * each tap turns the tapped view's id into an index into phoneNumbers.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.AppUtils;
import app.common.Constants;
import app.common.StatusBarUtil2;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

/**
 * Shows a service hotline and nine further numbers; each tap dials one through
 * AppUtils.dialPhone.
 */
public class DljyActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_dial)
    TextView tv_dial;
    // index 0 is dialed from tv_dial, 1-9 from iv_item1-iv_item9
    private String[] phoneNumbers = {Constants.serviceHotline, "95510", "95519", "95589", "95518", "95511", "95500", "95590", "95552", "40060-95509"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dljy;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);

        // The toolbar's navigation icon only finishes the screen.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The label embeds the same hotline that index 0 dials, between two fixed text pieces.
        tv_dial.setText("请打电话" + Constants.serviceHotline + "咨询");
    }

    @OnClick({R.id.tv_dial, R.id.iv_item1, R.id.iv_item2, R.id.iv_item3, R.id.iv_item4, R.id.iv_item5, R.id.iv_item6, R.id.iv_item7, R.id.iv_item8, R.id.iv_item9})
    void onclick(View view) {
        // -1 means the id matched no case, and the guard below then dials nothing. For example, a
        // tap on iv_item3 sets 3 and dials phoneNumbers[3].
        int position = -1;
        switch (view.getId()) {
            case R.id.tv_dial:
                position = 0;
                break;
            case R.id.iv_item1:
                position = 1;
                break;
            case R.id.iv_item2:
                position = 2;
                break;
            case R.id.iv_item3:
                position = 3;
                break;
            case R.id.iv_item4:
                position = 4;
                break;
            case R.id.iv_item5:
                position = 5;
                break;
            case R.id.iv_item6:
                position = 6;
                break;
            case R.id.iv_item7:
                position = 7;
                break;
            case R.id.iv_item8:
                position = 8;
                break;
            case R.id.iv_item9:
                position = 9;
                break;
        }
        if (position >= 0)
            AppUtils.dialPhone(this, phoneNumbers[position]);
    }
}
