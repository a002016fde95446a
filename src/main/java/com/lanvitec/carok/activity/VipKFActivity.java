/*
 * Shows a screen built from activity_vip_kf with one bound toolbar. launch opens it from any given
 * Context, and the toolbar's navigation button ends it.
 */
package com.lanvitec.carok.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

public class VipKFActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, VipKFActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_kf;
    }

    @Override
    protected void initView() {

        // The navigation button only finishes this activity and sets no result for the caller.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
