/*
 * Runs a phone top-up screen: the user picks one package from a three-column grid and types a
 * mobile number. On start it fetches the package list and the rule text. Every number change is
 * stripped of spaces and validated; a valid number triggers a lookup whose result is shown as a
 * grey tip, and an invalid one shows a blue prompt. Commit is enabled only when the number is
 * valid and a package is selected, and it opens PayPrepaidActivity with both. The screen listens
 * on EventBus and closes on any MessageEvent.
 */
package com.lanvitec.carok.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayPrepaidActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PhoneBean;
import com.lanvitec.carok.bean.PrepaidBean;
import com.lanvitec.carok.bean.PrepaidRuleBean;
import com.lanvitec.carok.view.SplitPhoneEditText;

import app.common.AppUtils;
import app.common.StatusBarUtil2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.PrepaidAdapter;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import event.MessageEvent;

public class PrepaidActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    private PrepaidAdapter adapter;
    @BindView(R.id.etPhone1)
    SplitPhoneEditText et;
    /**
     * Number without spaces; it starts empty, so commit stays disabled until a valid number is
     * typed.
     */
    private String phone = "";
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Package selected in the grid; null until an item is tapped.
     */
    private PrepaidBean bean;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvTip)
    TextView tvTip;
    private PrepaidRuleBean rule;
    @BindView(R.id.tvRule)
    TextView tvRule;

    /**
     * Two independent requests; both ignore failures, which leaves the grid empty or the rule text
     * unchanged.
     */
    private void loadData() {
        RetrofitManager.getInstance().getApi().getPrepaidList()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<PrepaidBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onSuccess(List<PrepaidBean> list) {
                        // A null or empty list keeps whatever data the adapter already has.
                        if (list != null && list.size() > 0)
                            adapter.setNewData(list);
                    }
                });

        RetrofitManager.getInstance().getApi().getPrepaidRule()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PrepaidRuleBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onSuccess(PrepaidRuleBean bean) {
                        if (bean != null) {
                            // Converts CRLF line breaks to LF before showing the rule.
                            tvRule.setText(bean.getRule().replace("\r\n", "\n"));
                            rule = bean;
                        }
                    }
                });
    }

    /**
     * Called only after phone passes isMobileNumber; a result replaces the blue prompt with the
     * returned text in grey.
     */
    private void phoneTip() {
        RetrofitManager.getInstance().getApi().getPhoneInfo(phone)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PhoneBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onSuccess(PhoneBean bean) {
                        if (bean != null) {
                            tvTip.setText(bean.getFws());
                            tvTip.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PrepaidActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepaid;
    }

    @OnClick(R.id.commit)
    public void commit(View v) {
        // The button is enabled only by updateCommitState, so phone is a valid mobile number and
        // bean is non-null when this runs.
        PayPrepaidActivity.start(getContext(), phone, bean);
    }


    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; because the subscriber is sticky, a
        // MessageEvent already posted as sticky is delivered at registration and closes the screen
        // at once.
        EventBus.getDefault().register(this);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil2.setTransparentStatusBar(this, false, false);

        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts with no data; loadData fills it once the list request succeeds.
        adapter = new PrepaidAdapter(null);
        rv.setAdapter(adapter);
        loadData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PrepaidBean> list = adapter.getData();
                // Keeps a single selection: only the tapped item is checked. For example, a tap at
                // position 2 of 6 unchecks items 0, 1, 3, 4 and 5.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(i == position);
                }
                bean = list.get(position);
                // Redraws every item, because checks may have changed anywhere in the list.
                adapter.notifyDataSetChanged();
                updateCommitState();
                rv.requestFocus();
            }
        });
        et.setSplitA(3);
        et.setSplitB(4);
        et.setCurrentPhoneListener(new SplitPhoneEditText.OnPhoneChangeListener() {
            @Override
            public void onPhoneChanged(String phone) {
                // Removes spaces from the entered text so validation, the lookup and
                // PayPrepaidActivity all get the bare number.
                PrepaidActivity.this.phone = phone.replace(" ", "");
                if (AppUtils.isMobileNumber(PrepaidActivity.this.phone)) {
                    phoneTip();
                } else {
                    tvTip.setText("请输入正确的手机号码");
                    tvTip.setTextColor(Color.parseColor("#3377FF"));
                }

                // Runs for both valid and invalid numbers, so commit is turned off as soon as the
                // number stops being valid.
                updateCommitState();
            }
        });
        rv.requestFocus();
    }

    private void updateCommitState() {
        // Both conditions are required; the disabled state is also dimmed to 40% alpha.
        if (AppUtils.isMobileNumber(phone) && bean != null) {
            commit.setEnabled(true);
            commit.setAlpha(1f);
        } else {
            commit.setEnabled(false);
            commit.setAlpha(.4f);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Any posted MessageEvent closes this screen.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        finish();
    }
}
