/*
 * Hosts the query form fragment inside a toolbar screen. All querying is done by the fragment, so
 * initData has nothing to do.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

/**
 * 违章查询：承载按车牌、发动机号、车架号查询的 ViolationHandFragment
 */
public class ViolationQueryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_query;
    }

    @Override
    protected void initView() {
        Toolbar toolBar = findViewById(R.id.toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Uses replace, not add: when the activity is recreated, the restored fragment is swapped
        // out, leaving exactly one form in fl_container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new ViolationHandFragment())
                .commit();
    }

    @Override
    protected void initData() {

    }
}
