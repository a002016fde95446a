/*
 * Shows the VIP membership page: a grid of member rights, two detail sections, a promoted item
 * image, and either the join controls or the member's own details. initView creates a VIPPresenter
 * and asks it for rights. The presenter answers through onRightsLoaded, which keeps the result in
 * openedRightBean for the expand checkbox and the intro dialog. refreshVipState switches views
 * according to UserSession's VIP flag and the stored profile. Joining starts PayVipActivity for a
 * result; on success the user info is refreshed and then rights and VIP state are loaded again.
 */
package com.lanvitec.carok.fragment;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import presenter.VIPPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.VipKFActivity;
import com.lanvitec.carok.activity.goods.GoodsDetailActivity;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.activity.vip.VIPH5Activity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.VIPOpenedRightBean;
import com.lanvitec.carok.widget.CircleImageView;

import app.common.AppConfig;
import app.common.PrefsStore;
import app.common.UserInfoManager;
import app.common.ImageLoader2;

import app.adapter.VipOpenedRightAdapter;

import app.dialog.VipIntroduceDialog;

import service.UserSession;

import event.MessageEvent;

import v4.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.config.CarManager;

/**
 * Implements VIPPresenter.VipView, so the presenter delivers rights data by calling onRightsLoaded
 * on this fragment.
 */
public class VIPFragment extends BaseFragment implements VIPPresenter.VipView {

    @BindView(R.id.Vimg)
    ImageView img;
    @BindView(R.id.VopenVip)
    TextView openVip;
    @BindView(R.id.VtvOpenVipRule)
    TextView tvOpenVipRule;
    @BindView(R.id.VtvSheng)
    TextView tvSheng;
    @BindView(R.id.VtvMoney)
    TextView tvMoney;

    @BindView(R.id.VrvMain)
    RecyclerView rvMain;

    @BindView(R.id.VcbMore)
    CheckBox cbMore;

    @BindView(R.id.VrvR1)
    RecyclerView rvR1;
    @BindView(R.id.VrvR2)
    RecyclerView rvR2;
    @BindView(R.id.VimgMaoTai)
    ImageView imgMaoTai;

    @BindView(R.id.VtvNick)
    TextView tvNick;
    @BindView(R.id.VtvIntro)
    TextView tvIntro;
    @BindView(R.id.VtvAllRight)
    TextView tvAllRight;
    @BindView(R.id.VtvRenew)
    TextView tvRenew;
    @BindView(R.id.VimgAvatar)
    CircleImageView imgAvatar;

    @BindView(R.id.VscrollView)
    NestedScrollView scrollView;

    @BindView(R.id.VtoolBarShare)
    ImageView toolBarShare;
    @BindView(R.id.VtoolBar)
    Toolbar toolbar;

    private VIPPresenter presenter;
    private VipOpenedRightAdapter adapter;

    /**
     * Request code that ties the PayVipActivity result back to onActivityResult.
     */
    private final int payRequestCode = 200;
    private final boolean debug = false;


    /**
     * Null until the first onRightsLoaded, so the expand checkbox and the intro click do nothing
     * before then.
     */
    private VIPOpenedRightBean openedRightBean;

    public VIPFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip2;
    }

    @Override
    protected void initView() {
        presenter = new VIPPresenter(this);
        presenter.loadRights();

        //监听滚动
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        }


        adapter = new VipOpenedRightAdapter(null);
        // Four columns for the main rights grid; rvR1 and rvR2 below use two columns and one.
        rvMain.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        rvMain.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped right's URL in VIPH5Activity. The cast requires the fragment's
                // context to be a BaseActivity.
                VIPOpenedRightBean.ListDTO listDTO = (VIPOpenedRightBean.ListDTO) adapter.getData().get(position);
                VIPH5Activity.start((BaseActivity) VIPFragment.this.getContext(), listDTO.getUrl());

            }
        });

        rvR1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvR2.setLayoutManager(new GridLayoutManager(getContext(), 1));

        cbMore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores taps until rights are loaded, so neither the list nor the label changes.
                // The checked state shows every right.
                if (openedRightBean == null)
                    return;
                if (isChecked) {
                    adapter.setNewData(openedRightBean.getList());
                    cbMore.setText("收起权益");
                } else {
                    // Shows at most eight rights; a shorter list is shown whole. Eight fills two
                    // rows of the four-column grid.
                    adapter.setNewData(openedRightBean.getList().subList(0, Math.min(8, openedRightBean.getList().size())));
                    cbMore.setText("展示更多权益");
                }
            }
        });
        refreshVipState();

    }

    /**
     * 开通会员，需要支付
     *
     * @param view
     */
    @OnClick({R.id.VopenVip, 2131296304})
    public void openVip(View view) {
        // Both bound views start payment the same way, passing the price as a string extra.
        startPay("199");
    }

    @OnClick(R.id.VtvOpenVipRule)
    public void tvOpenVipRule(View view) {
        H5Activity.startWithTitle(getContext(), AppConfig.server("http://h5.vendor.example/app_agreement.html"), "会员协议");
    }

    private void startPay(String price) {
        Intent intent = new Intent(getContext(), PayVipActivity.class);
        intent.putExtra("price", price);
        startActivityForResult(intent, payRequestCode);
    }


    @Override
    public void onRightsLoaded(VIPOpenedRightBean rightBean) {
        if (rightBean == null)
            return;
        this.openedRightBean = rightBean;
        tvSheng.setText(rightBean.getSave().getInfo());

        tvMoney.setText(rightBean.getSave().getMoney());

        // Starts collapsed to at most eight rights, the same cut the checkbox applies when
        // unchecked.
        adapter.setNewData(rightBean.getList().subList(0, Math.min(8, rightBean.getList().size())));

        // Each rights group is routed by its sort value: 1 fills rvR1, 2 fills rvR2, and 3 loads
        // its picture into imgMaoTai. Any other value is skipped. When two groups share a sort,
        // the later one replaces the earlier adapter or image.
        for (VIPOpenedRightBean.RightDTO rightDTO : rightBean.getRights()) {
            switch (rightDTO.getSort()) {
                case 1:
                    rvR1.setAdapter(new BaseQuickAdapter<VIPOpenedRightBean.RightDTO.ListBean, BaseViewHolder>(R.layout.item_vip_r1, rightDTO.getList()) {
                        @Override
                        protected void convert(BaseViewHolder helper, VIPOpenedRightBean.RightDTO.ListBean item) {
                            // Removes the "折" character from the info text, so "8.5折" is shown as
                            // "8.5".
                            helper.setText(R.id.tvNumber, item.getInfo().replace("折", ""));
                            helper.setText(R.id.tvName, item.getName());

                            TextView tvT = helper.getView(R.id.tvUse1);
                            tvT.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Posts MessageEvent(1) on the default EventBus rather than
                                    // opening a screen itself; whichever subscriber takes that
                                    // event handles the tap.
                                    EventBus.getDefault().post(new MessageEvent(1));
                                }
                            });
                        }
                    });
                    break;
                case 2:
                    rvR2.setAdapter(new BaseQuickAdapter<VIPOpenedRightBean.RightDTO.ListBean, BaseViewHolder>(R.layout.item_vip_r2, rightDTO.getList()) {
                        @Override
                        protected void convert(BaseViewHolder helper, VIPOpenedRightBean.RightDTO.ListBean item) {
                            helper.setText(R.id.tvNumber, item.getInfo());
                            helper.setText(R.id.tvName, item.getName());
                            // With no number, the view with id cl is hidden. Otherwise the first
                            // character goes to tvCount, and the rest, followed by "/年", goes to
                            // tvYear; for "ABC" that gives "A" and "BC/年".
                            if (TextUtils.isEmpty(item.getNumber())) {
                                helper.setVisible(R.id.cl, false);
                            } else {
                                helper.setText(R.id.tvCount, item.getNumber().substring(0, 1));
                                helper.setText(R.id.tvYear, item.getNumber().substring(1, item.getNumber().length()) + "/年");
                            }

                            TextView tvT = helper.getView(R.id.tvToDetail);
                            tvT.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VIPH5Activity.start((BaseActivity) VIPFragment.this.getContext(), item.getUrl());
                                }
                            });
                        }
                    });
                    break;
                case 3:
                    // Tapping this image opens goods details for CarManager.sku, not for anything
                    // in this group.
                    ImageLoader2.load(getContext(), rightDTO.getPic(), imgMaoTai);
                    break;
            }
        }
    }


    @OnClick(R.id.VimgMaoTai)
    public void clickMaoTai(View view) {
        // Skips the launch when the fragment is detached or its activity is finishing.
        if (getActivity() == null)
            return;
        if (getActivity().isFinishing())
            return;
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("sku", CarManager.sku);
        startActivity(intent);
    }

    @OnClick(R.id.VtvIntro)
    public void clickIntro(View view) {
        // The intro dialog appears only for non-members and only after rights have loaded, since
        // it shows the loaded rule content.
        if (!UserSession.getInstance().isVip()) {
            if (openedRightBean != null) {
                VipIntroduceDialog introduceDialog = VipIntroduceDialog.newInstance(openedRightBean.getRule().getContent());
                introduceDialog.show(getContext());
            }
        }
    }

    @OnClick(2131296284)
    public void clickKF(View view) {
        // Only members reach VipKFActivity; for anyone else the tap does nothing.
        if (UserSession.getInstance().isVip()) {
            VipKFActivity.launch(getContext());
        }
    }


    /**
     * Reads UserSession each time it runs, so calling it again after the session changes redraws
     * the page for the new state.
     */
    public void refreshVipState() {
        if (UserSession.getInstance().isVip()) {
            // 已开通状态
            openVip.setVisibility(View.GONE);
            tvOpenVipRule.setVisibility(View.GONE);
            tvIntro.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the image's space, so the layout around it doesn't
            // shift.
            img.setVisibility(View.INVISIBLE);
            imgAvatar.setVisibility(View.VISIBLE);
            tvNick.setVisibility(View.VISIBLE);
            tvRenew.setVisibility(View.VISIBLE);


            PrefsStore preferences = PrefsStore.getInstance(getContext(), PrefsStore.prefsName);
            String dateLimit = preferences.getString("sp_vip_date_limit", "");
            tvNick.setText(preferences.getString("sp_nickname", ""));
            // Shows only the first ten characters of the stored expiry, so the stored value must
            // hold at least ten characters.
            tvAllRight.setText("有效期至：" + dateLimit.substring(0, 10));
            // A stored image path without an http prefix is treated as relative and gets
            // AppConfig.baseUrl put in front, so "/a.png" becomes baseUrl followed by "/a.png".
            if (!preferences.getString("sp_image", "").startsWith("http")) {
                ImageLoader2.loadAvatar(getContext(), AppConfig.baseUrl + preferences.getString("sp_image", ""), imgAvatar);
            } else {
                ImageLoader2.loadAvatar(getContext(), preferences.getString("sp_image", ""), imgAvatar);
            }

        } else {
            // 未开通状态
            openVip.setVisibility(View.VISIBLE);
            tvOpenVipRule.setVisibility(View.VISIBLE);
            tvIntro.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the pay request counts; other request codes and other results
        // change nothing.
        if (requestCode == payRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                UserInfoManager manager = new UserInfoManager(getContext());
                // Waits for the user info refresh to report done before reloading rights and
                // redrawing with refreshVipState, so the redraw reads the session after the
                // refresh rather than before it.
                manager.refreshUserInfo(new UserInfoManager.DoneCallback() {
                    @Override
                    public void onDone() {
                        presenter.loadRights();
                        refreshVipState();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
