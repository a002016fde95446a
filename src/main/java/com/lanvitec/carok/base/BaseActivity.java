package com.lanvitec.carok.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.PrefsStore;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：设置 getLayoutId() 的布局，绑定 @BindView 控件，再依次调用 initView() 和 initData()
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Screens registered with addActivity; onAppExit finishes them all.
     */
    private static final List<Activity> activities = new ArrayList<>();

    protected Context context;
    protected PrefsStore helper;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        helper = PrefsStore.getInstance(getApplicationContext(), PrefsStore.prefsName);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public void bindViews(Activity activity) {
        unbinder = ButterKnife.bind(activity);
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every screen registered with addActivity.
     */
    public void onAppExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }
}
