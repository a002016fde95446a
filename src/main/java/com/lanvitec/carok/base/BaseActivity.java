/*
 * Gives every screen a context field, the shared preferences store in helper and a ButterKnife
 * unbinder. It also registers each screen with ActivityStackManager so that all of them can be
 * finished together.
 */
package com.lanvitec.carok.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.PrefsStore;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import manager.ActivityStackManager;

/**
 * 所有页面的基类：登记页面，设置 getLayoutId() 的布局，绑定 @BindView 控件，再依次调用 initView() 和 initData()
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected PrefsStore helper;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        addActivity(this);
        helper = PrefsStore.getInstance(getApplicationContext(), PrefsStore.prefsName);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it;
        // bound fields and helper are therefore ready by initView.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        // initData runs after initView, so loading data may assume the views are found and their
        // listeners set.
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    /**
     * The screen's views are bound in onCreate already, before initView, where the callers ask.
     */
    public void bindViews(Activity activity) {
    }

    /**
     * Registers the screen so that logout or exit can close it; every screen registers itself.
     */
    public void addActivity(Activity activity) {
        ActivityStackManager.getInstance().addActivity(activity);
    }

    /**
     * Finishes every registered screen.
     */
    public void onAppExit() {
        // Finishes every screen registered through addActivity, this one included.
        ActivityStackManager.getInstance().finishAll();
    }
}
