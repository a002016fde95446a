/*
 * Shows the violation records handed over by the query screen in a vertical list. Everything comes
 * from the starting intent: the list is a Serializable extra, and the province and number are
 * given to the adapter alongside it. Nothing is fetched here, and the toolbar's back arrow just
 * finishes the screen.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.ViolationBean;

import app.violation.ViolationAdapter;

import java.util.ArrayList;

/**
 * 违章列表：ViolationHandFragment 查到的记录，extras 为 province、number 和 list
 */
public class ViolationListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_list;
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
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // An unchecked cast: the sender must put an ArrayList of ViolationBean.ListBean under
        // "list".
        ArrayList<ViolationBean.ListBean> list = (ArrayList<ViolationBean.ListBean>) getIntent().getSerializableExtra("list");
        RecyclerView rv_violation = findViewById(R.id.rv_violation);
        rv_violation.setLayoutManager(new LinearLayoutManager(this));
        rv_violation.setAdapter(new ViolationAdapter(this, list,
                getIntent().getStringExtra("province"), getIntent().getStringExtra("number")));
    }
}
