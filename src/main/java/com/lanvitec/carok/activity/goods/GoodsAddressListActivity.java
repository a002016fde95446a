/*
 * Shows the logged-in user's delivery addresses and lets the user pick, delete or add one, or
 * change the default. initData fetches the list into addressList and keeps only entries whose del
 * flag is 0. The adapter renders that same list object, so each change is followed by
 * notifyDataSetChanged. Deletes and default changes both go through updateGoodsAddress; a delete
 * removes the row locally, while a default change refetches the whole list. Adding opens
 * GoodsAddressAddActivity with request code 16 and refetches when it returns RESULT_OK, and when
 * the launching intent sets isFromMT a row tap returns the chosen bean as the result.
 */
package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.RetrofitManager;
import api.SchedulerTransformer;
import api.BaseResultSubscriber;

import app.common.DialogHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GoodsAddressBean;

import service.UserSession;

import java.util.ArrayList;

public class GoodsAddressListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GoodsAddressAdapter adapter;

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<GoodsAddressBean> addressList = new ArrayList<>();
    private boolean isFromMt = false;//为真时点击列表项返回所选地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_address_list0;
    }

    @Override
    protected void initView() {

        isFromMt = getIntent().getBooleanExtra("isFromMT", false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoodsAddressAdapter(this, addressList, R.layout.item_goods_address);
        recyclerView.setAdapter(adapter);
        // Row taps act only in picker mode, and modify taps go to a handler that does nothing.
        adapter.setOnItemClickListener(this::returnSelectedAddress);
        adapter.setOnDeleteListener(position -> showDeleteDialog(position));
        adapter.setOnModifyListener((position) -> doNothing(position));
        adapter.setOnCheckedListener((position, buttonView, isChecked) -> onDefaultChanged(position, buttonView, isChecked));
    }

    //返回选中地址
    private void returnSelectedAddress(int index) {
        if (isFromMt) {
            Intent intent = new Intent();
            // The chosen bean travels back to the caller as the "addressBean" extra.
            intent.putExtra("addressBean", addressList.get(index));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initData() {
        fetchAddresses();
    }

    private void fetchAddresses() {

        RetrofitManager.getInstance().getApi().getGoodsAddressList(UserSession.getInstance().getLoginId())
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<ArrayList<GoodsAddressBean>>() {
                    @Override
                    public void onSuccess(ArrayList<GoodsAddressBean> bean) {

                        // A null or empty response, or one in which no item has del equal to 0,
                        // falls through to showEmptyView.
                        if (bean != null && bean.size() > 0) {
                            addressList.clear();
                            for (GoodsAddressBean item : bean) {
                                if (item.getDel() == 0) {
                                    addressList.add(item);
                                }
                            }

                            // For example, items with del 0, 1, 0 leave two rows and a refresh,
                            // while items that all have del 1 leave none and fall through to the
                            // dialog.
                            if (addressList.size() > 0) {
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }

                        showEmptyView();
                    }

                    @Override
                    public void onFailure(String errorMicType, Throwable e) {
                        showEmptyView();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void showEmptyView() {
        // The dialog's two actions either open the add screen or leave this screen, and each one
        // dismisses the dialog first.
        DialogHelper.showBaseDialog(this, "你还没有收货地址哦，赶快添加一个吧！", false, (view) -> onAddClick(view), (view) -> onBackClick(view));
    }

    private void onBackClick(View view) {
        DialogHelper.dismissDialog();
        finish();
    }

    private void setDefaultAddress(GoodsAddressBean addressBean, String isDefault) {
        // Resends every field of the existing bean with only the default flag changed and 0 as the
        // last argument; on success the whole list is refetched rather than edited locally, so the
        // default state of the other rows is reloaded too.
        RetrofitManager.getInstance().getApi().updateGoodsAddress(addressBean.getId() + "", UserSession.getInstance().getLoginId(), addressBean.getName(), addressBean.getTel(),
                addressBean.getProvince(), addressBean.getCity(), addressBean.getArea(), addressBean.getDetailed(), isDefault, 0)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object bean) {
                fetchAddresses();//重新请求地址列表
            }

            @Override
            public void onFailure(String errorMicType, Throwable e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 16 is the request code used by both add entry points: the confirm button and the
            // empty-list dialog.
            if (requestCode == 16) {
                fetchAddresses();
            }
        }
    }

    private static void doNothing(int index) {
    }

    //显示删除确认弹窗
    private void showDeleteDialog(int index) {
        DialogHelper.showBaseDialog(this, "确认删除该地址？", true, (view) -> confirmDelete(index, view), null);
    }

    /**
     * The index is captured when the dialog opens, and the row is read only after the user
     * confirms.
     */
    private void confirmDelete(int index, View view) {
        DialogHelper.dismissDialog();
        deleteAddress(index, addressList.get(index).getId());//删除收货地址
    }

    //删除收货地址
    private void deleteAddress(int index, int id) {

        // Sends blank strings for the address fields and 1 as the last argument, where
        // setDefaultAddress sends 0.
        RetrofitManager.getInstance().getApi().updateGoodsAddress(id + "", UserSession.getInstance().getLoginId(), "", "", "", "", "", "", "", 1)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        // Removes the row at the index captured when the dialog opened, without a
                        // refetch, and an emptied list brings up the empty-address dialog.
                        addressList.remove(index);
                        adapter.notifyDataSetChanged();
                        if (addressList.size() == 0) {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onFailure(String errorMicType, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    //默认地址变化
    private void onDefaultChanged(int index, CompoundButton buttonView, boolean isChecked) {
        // The checked state becomes "1" or "0", and the whole bean at that position is resent with
        // it.
        setDefaultAddress(addressList.get(index), isChecked ? "1" : "0");
    }

    @OnClick({R.id.bt_confirm})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                //新增地址
                startActivityForResult(new Intent(this, GoodsAddressAddActivity.class), 16);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the same screen as the confirm button, so its result reaches the request-code-16
     * branch of onActivityResult.
     */
    private void onAddClick(View view) {
        DialogHelper.dismissDialog();
        startActivityForResult(new Intent(this, GoodsAddressAddActivity.class), 16);
    }
}
