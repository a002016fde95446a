/*
 * Shows the logged-in user's bank cards and, depending on the "type" extra, either just lists them
 * or hands the tapped card back to the caller. initData fetches the list with the uid kept in
 * preferences, onSuccess stores the response in cardListBean, and updateCardList switches between
 * the empty add-card layout and the list. The add buttons and the manage text open other screens
 * for a result, and a RESULT_OK from either request code triggers a fresh fetch so the list
 * reflects the change.
 */
package com.lanvitec.carok.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.BankCardListBean;

import app.adapter.BankCardAdapter;
import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.PrefsStore;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.util.List;

public class ChooseBankCardActivity extends BaseActivity {
    @BindView(R.id.choose_bank_back_img)
    ImageView choose_bank_back_img;//返回
    @BindView(R.id.add_bank_img)
    ImageView add_bank_img;//添加
    @BindView(R.id.bank_manage_tv)
    TextView bank_manage_tv;//管理
    @BindView(R.id.add_bank_card_tv)
    TextView add_bank_card_tv;//添加银行卡

    @BindView(R.id.add_bank_layouot)
    RelativeLayout add_bank_layouot;//原始
    @BindView(R.id.bank_card_list)
    ListView bank_card_list;//银行卡列表

    /**
     * Last server response, replaced wholesale on every successful fetch; until the first success
     * it is null, and the item-click and manage handlers do nothing.
     */
    private BankCardListBean cardListBean;
    private int type =0;// 0-管理银行卡 非0-选择银行卡

    @Override
    protected int getLayoutId() {
        return R.layout.choose_bank_activity;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type",0);
        choose_bank_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppUtils.prepareActivity(ChooseBankCardActivity.this);
            }
        });
        //添加银行卡
        add_bank_card_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddBankCard();
            }
        });
        bank_card_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only returns a card when a caller opened this screen to pick one.
                if(type==0){
                    return;
                }
                if (cardListBean == null) {
                    return;
                }
                if (cardListBean.cardlist == null) {
                    return;
                }
                // position indexes cardlist directly because the adapter is built from that same
                // list, so tapping the third row sends cardlist.get(2) back under the
                // "CardlistBean" extra.
                Intent in = new Intent();
                BankCardListBean.CardlistBean bean = cardListBean.cardlist.get(position);
                in.putExtra("CardlistBean", bean);
                setResult(RESULT_OK, in);
                finish();
                AppUtils.prepareActivity(ChooseBankCardActivity.this);
            }
        });
        //添加银行卡
        add_bank_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddBankCard();
            }
        });
        //管理银行卡
        bank_manage_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manage screen is given the whole response, so it cannot open before a list
                // has loaded.
                if (cardListBean == null) {
                    return;
                }
                Intent intent = new Intent(ChooseBankCardActivity.this, BankCardManageActivity.class);
                intent.putExtra("BankCardListBean", cardListBean);
                // onActivityResult matches 0x108 and reloads the list when the manage screen
                // reports RESULT_OK.
                startActivityForResult(intent, 0x108);
            }
        });
    }

    @Override
    protected void initData() {
        loadBankCards();
    }

    private void loadBankCards() {
        PrefsStore prefsStore = PrefsStore.getInstance(this, PrefsStore.prefsName);
        // With no stored login id the uid is an empty string, and the request is still sent with
        // it.
        String uid = prefsStore.getString("sp_login_id", "");
        //获取银行卡信息
        RetrofitManager.getInstance().getApiService().getBankCardList(uid).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<BankCardListBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // A failure without a message shows nothing, and the list and views keep their
                // previous state.
                if (!AppUtils.isTextEmpty(msg)) {
                    DebounceToast.showToastShort(ChooseBankCardActivity.this, msg);
                }
            }

            @Override
            public void onSuccess(BankCardListBean result) {
                cardListBean = result;
                updateCardList();
            }
        });
    }

    private void updateCardList() {
        if (cardListBean == null) {
            return;
        }
        List<BankCardListBean.CardlistBean> list = cardListBean.cardlist;
        // A null list and an empty list are treated the same: the add-card layout shows and the
        // list hides.
        if (list == null) {
            add_bank_layouot.setVisibility(View.VISIBLE);
            bank_card_list.setVisibility(View.GONE);
            return;
        }
        if (list.size() == 0) {
            add_bank_layouot.setVisibility(View.VISIBLE);
            bank_card_list.setVisibility(View.GONE);
            return;
        }
        add_bank_layouot.setVisibility(View.GONE);
        bank_card_list.setVisibility(View.VISIBLE);
        // A new adapter is built on every refresh rather than updating the old one.
        BankCardAdapter adapter = new BankCardAdapter(ChooseBankCardActivity.this, cardListBean.cardlist);
        bank_card_list.setAdapter(adapter);
    }

    public void openAddBankCard() {
        Intent intent = new Intent(ChooseBankCardActivity.this, AddBankCardActivity.class);
        // onActivityResult matches 0x107 and reloads the list after a card is added with
        // RESULT_OK.
        startActivityForResult(intent, 0x107);
        AppUtils.afterDial(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's two request codes with RESULT_OK trigger a reload; a cancelled add or
        // manage screen leaves the current list untouched.
        if ((requestCode == 0x107 || requestCode == 0x108) && resultCode == RESULT_OK) {
            loadBankCards();
        }
    }
}
