/*
 * Lists the user's bank cards, received as a serialized extra, and removes one at a time through a
 * confirm dialog. The adapter's remove callback stores the row position and shows the dialog.
 * Confirming sends the removal request; on success the card leaves the local list, the list
 * refreshes and cardRemoved is set. Leaving through the back image or the back key returns
 * RESULT_OK only when at least one card was removed, so the caller can tell whether anything
 * changed.
 */
package com.lanvitec.carok.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.BankCardListBean;
import com.lanvitec.carok.bean.DataNullBean;
import com.lanvitec.carok.utils.LogUtil;

import adapter.BankCardManageAdapter;

import app.common.AppUtils;
import app.common.PrefsStore;
import app.common.ToastUtils;

import java.util.List;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

public class BankCardManageActivity extends BaseActivity {

    @BindView(R.id.manage_bank_back_img)
    ImageView manage_bank_back_img;
    @BindView(R.id.manage_bank_list)
    ListView manage_bank_list;

    private BankCardListBean cardListBean;
    private BankCardManageAdapter cardAdapter;

    private Dialog removeDialog;

    /**
     * -1 means no row has been chosen, and the confirm button ignores taps then. A remove tap
     * overwrites it, and it is never reset.
     */
    private int selectedIndex = -1;
    /**
     * Once true it stays true for the life of the screen, even if later removals fail.
     */
    private boolean cardRemoved = false;

    @Override
    protected int getLayoutId() {
        return R.layout.bank_card_manage_activity;
    }

    @Override
    protected void initView() {
        //获取跳转过来的数据
        cardListBean = (BankCardListBean) getIntent().getSerializableExtra("BankCardListBean");
        manage_bank_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardRemoved){
                    setResult(RESULT_OK);
                }
                finish();
                AppUtils.prepareActivity(BankCardManageActivity.this);
            }
        });
        // With no list only the back button works: no adapter is set and the dialog is never
        // built.
        if (cardListBean == null) {
            return;
        }
        cardAdapter = new BankCardManageAdapter(this, cardListBean.cardlist);
        cardAdapter.setOnRemoveClickListener(new BankCardManageAdapter.OnRemoveClickListener() {
            @Override
            public void onRemoveClick(int position) {
                selectedIndex = position;
                removeDialog.show();
            }
        });
        manage_bank_list.setAdapter(cardAdapter);

        // The remove callback calls removeDialog.show(), so the dialog must exist before the first
        // tap; building it at the end of initView ensures that.
        initRemoveDialog();
    }

    private void initRemoveDialog() {// 初始化
        //创建View
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.bank_card_remove_dialog_layout, null);
        TextView remove_cancel_tv = viewDialog.findViewById(R.id.remove_cancel_tv);
        remove_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog.dismiss();
            }
        });
        TextView remove_ensure_tv = viewDialog.findViewById(R.id.remove_ensure_tv);
        remove_ensure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedIndex < 0){
                    return;
                }
                removeCard();
            }
        });
        removeDialog = new Dialog(this, R.style.update_dialog_style);
        // If any window setup step fails, the error is logged and the dialog keeps whatever
        // settings were applied before the failure.
        try {
            //设置布局
            removeDialog.setContentView(viewDialog);
            removeDialog.setCancelable(true);
            removeDialog.setCanceledOnTouchOutside(true);

            //设置窗口动画及属性
            Window window = removeDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.update_dialog_style);
            wl.gravity = Gravity.CENTER;
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        } catch (Exception e) {
            LogUtil.e(BankCardManageActivity.class, "initDialog()", e);
        }
    }

    /**
     * Sends the chosen card's cardtop and cardlast for the logged-in user. The chosen card is kept
     * with the request and that entry is removed when the reply arrives. The local entry is dropped
     * only after the server succeeds; on failure the dialog stays open.
     */
    private void removeCard(){
        final Object card = cardListBean.cardlist.get(selectedIndex);
        RetrofitManager.getInstance().getApiService().removeBankCard(PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id",""),
                cardListBean.cardlist.get(selectedIndex).cardtop,
                cardListBean.cardlist.get(selectedIndex).cardlast)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<DataNullBean>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        if(!AppUtils.isTextEmpty(msg)){
                            ToastUtils.showShortToast(BankCardManageActivity.this,msg);
                        }
                    }

                    @Override
                    public void onSuccess(List<DataNullBean> list) {
                        cardRemoved = true;
                        // Removal is by the captured object rather than by selectedIndex, so the
                        // right card goes even if another row was tapped while the request was
                        // pending.
                        cardListBean.cardlist.remove(card);
                        cardAdapter.notifyDataSetChanged();
                        removeDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * The back key mirrors the back image and then still passes the event to super. For key code 3
     * the task moves to the background and the event is consumed without finishing. Exceptions are
     * logged, and the event then falls through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if(cardRemoved){
                    setResult(RESULT_OK);
                }
                finish();
                AppUtils.prepareActivity(this);
            } else if (keyCode == 3) {
                moveTaskToBack(true);
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(getClass(), "onKeyDown(int keyCode, KeyEvent event)", e);
        }
        return super.onKeyDown(keyCode, event);
    }

}
