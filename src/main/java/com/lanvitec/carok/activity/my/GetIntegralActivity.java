/*
 * Shows the user's points balance and two task lists, switched with the rbNew and rbDay radio
 * buttons, and lets the user either collect a reward or go to the screen that carries out a task.
 * loadTasks fetches one TaskBean that holds both lists, caches it in task and shows the list for
 * the checked button. The radio listener later swaps lists from that cached bean without another
 * request. Tapping a child view in a row acts on the item's status: collecting goes through
 * submitReceive, which reloads everything on success, and an unfinished task goes to doTaskAction,
 * which routes by task code.
 */
package com.lanvitec.carok.activity.my;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.goods.GoodsDetailActivity;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.TaskBean;

import adapter.TaskAdapter;
import app.common.Constants;
import app.common.DebounceToast;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;
import app.dialog.WechatDialog;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.config.CarManager;

import service.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GetIntegralActivity extends BaseActivity {

    /**
     * Last TaskBean loaded; it stays null until the first successful loadTasks, which is why the
     * radio listener checks it before swapping lists.
     */
    private TaskBean task;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rbNew)
    RadioButton rbNew;
    @BindView(R.id.rbDay)
    RadioButton rbDay;
    @BindView(R.id.rv)
    RecyclerView rv;
    private TaskAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, GetIntegralActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.imgBg)
    ImageView imgBg;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @Override
    protected int getLayoutId() {
        // getLayoutId also sets the transparent status bar, so this runs whenever the base class
        // asks for the layout.
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        return R.layout.activity_get_integral;
    }

    @Override
    protected void initView() {
        tvPhone.setText("*如有疑问请拨打安途官方客服电话: " + Constants.serviceHotline);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; they arrive through loadTasks or the radio listener.
        adapter = new TaskAdapter(null);
        rv.setAdapter(adapter);
        initListeners();
        // Only VIP users get the alternate background image; other users keep the one from the
        // layout.
        if (UserSession.getInstance().isVip()) {
            imgBg.setBackgroundResource(R.mipmap.coic_integral_vip_bg);
        }
    }

    private void initListeners() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rbDay.setOnCheckedChangeListener(checkedChangeListener);
        rbNew.setOnCheckedChangeListener(checkedChangeListener);

        // Only child views, not whole rows, trigger actions, so only the views TaskAdapter
        // registers as clickable children respond to taps.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter holds TaskBean.NtaskBean rows for both lists; a
                // status other than 1 or 0 matches neither branch and the tap does nothing.
                TaskBean.NtaskBean item = (TaskBean.NtaskBean) adapter.getData().get(position);
                // status 1: reward can be collected, status 0: task not done yet
                if (item.getStatus() == 1) {
                    submitReceive(item.getCode());
                } else if (item.getStatus() == 0) {
                    doTaskAction(item.getCode());
                }

            }
        });
    }

    @Override
    protected void initData() {
        loadTasks();
    }

    private void loadTasks() {
        // The login id falls back to an empty string when none is stored, and that empty id is
        // still sent.
        String sjId = PrefsStore.getInstance(getContext(), PrefsStore.prefsName).getString("sp_login_id", "");

        RetrofitManager.getInstance().getApi()
                .getTasks(sjId)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<TaskBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onSuccess(TaskBean response) {
                        if (response != null) {
                            // Appending an empty string makes setText receive text; an int would
                            // be taken as a resource id.
                            tvIntegral.setText(response.getScore() + "");
                            task = response;
                            // The list shown follows the button checked when the response arrives,
                            // so a reload after collecting a reward keeps the user's current tab.
                            adapter.setNewData(rbNew.isChecked() ? response.getNtask() : response.getEtask());
                            if (response.getInfo() != null) {
                                tv2.setText(response.getInfo().getTitle());
                                // Each | in the content becomes a line break and outer whitespace
                                // is trimmed, so "a|b " shows as a and b on two lines.
                                tvInfo.setText(response.getInfo().getContent().replace("|", "\n").trim());
                            }
                        }
                    }
                });
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the newly checked button acts here, because the button being unchecked also
            // fires this listener, with isChecked false.
            if (isChecked) {
                if (buttonView == rbNew) {
                    if (task != null) {
                        adapter.setNewData(task.getNtask());
                    }
                    // The active tab gets 18sp text and the other gets 12sp, which marks which
                    // list is showing.
                    rbNew.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    rbDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if (buttonView == rbDay) {
                    if (task != null) {
                        adapter.setNewData(task.getEtask());
                    }
                    rbNew.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    rbDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }

            }
        }
    };

    private void submitReceive(String code) {
        // Uses the login id from UserSession, while loadTasks reads the id from PrefsStore.
        RetrofitManager.getInstance().getApi().receiveTask(UserSession.getInstance().getLoginId(), code).compose(SchedulerTransformer.create()).subscribe(new BaseResultSubscriber<Object>() {


            @Override
            public void onFinish() {

            }

            // A failed claim shows nothing and leaves the list unchanged.
            @Override
            public void onFailure(String msg, Throwable e) {

            }

            @Override
            public void onSuccess(Object response) {
                DebounceToast.showToastShort(getContext(), "领取成功");
                // Reloading after a successful claim refreshes the balance and each task's status
                // from the server.
                loadTasks();
            }
        });
    }

    /**
     * Codes not listed here match no case and do nothing. Several codes share one destination, and
     * two groups only show a reminder toast instead of opening a screen.
     */
    private void doTaskAction(String code) {
        switch (code) {
            case "TJCAR":
                MyGarageActivity.start(getContext());
                break;
            case "KTVIP":
                PayVipActivity.start2(getContext(), "199");
                break;
            case "BDWX":
                AccountSecurityActivity.launch(getContext());
                break;
            case "WSZL":
            case "SMRZ":
                SettingActivity.launch(getContext());
                break;
            case "GMGD":
            case "FGM":
                DebounceToast.showToastShort(getContext(), "您今天还没有下订单哦，快去下订单吧～");
                break;
            case "GMMT":
            case "YYQG":
                // The product screen gets the sku held in CarManager, not one taken from the task.
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("sku", CarManager.sku);
                startActivity(intent);
                break;
            case "QD":
                WelfareCenterActivity.start(this);
                break;

            case "YYKTVIP":
            case "YYZC":
                // The page URL is CarManager.h5Url with the login id appended to it, and it opens
                // with an empty title.
                H5Activity.startWithTitle(getContext(), CarManager.h5Url + UserSession.getInstance().getLoginId(), "");
                break;
            case "EFX":
            case "FFX":
                DebounceToast.showToastShort(getContext(), "您今天还没有分享哦，快去分享吧～");
                break;
            case "GZGZH":
                WechatDialog.newInstance().show(getContext());
                break;
        }
    }
}
