/*
 * Shows one saved postal address, chosen by the "address_id" intent extra, along with a
 * customer-service hotline the user can tap to dial. initView reads the id and wires the back and
 * dial actions. initData fetches the user's address list with the login id from preferences, and
 * showSelectedAddress fills the name, phone, email and address views from the entry whose addr_id
 * matches. Fetch errors show the server message as a toast.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PostAddressListBean;

import app.common.AppUtils;
import app.common.Constants;
import app.common.DebounceToast;
import app.common.PrefsStore;

import java.util.ArrayList;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

/**
 * 显示保存的邮寄地址
 */

public class ShowPostAddressActivity extends BaseActivity {
    @BindView(R.id.show_post_back_img)
    ImageView show_post_back_img;
    @BindView(R.id.post_name_tv)
    TextView post_name_tv;
    @BindView(R.id.post_phone_tv)
    TextView post_phone_tv;
    @BindView(R.id.post_email_tv)
    TextView post_email_tv;
    @BindView(R.id.post_address_tv)
    TextView post_address_tv;
    @BindView(R.id.customer_service_phone_tv)
    TextView customer_service_phone_tv;

    /**
     * Id of the address to show, kept as the intent's string and parsed only once the list
     * arrives.
     */
    private String addressId;

    @Override
    protected int getLayoutId() {
        return R.layout.show_post_address_activity;
    }

    @Override
    protected void initView() {
        addressId = getIntent().getStringExtra("address_id");
        customer_service_phone_tv.setText(Constants.serviceHotline);
        show_post_back_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                AppUtils.prepareActivity(ShowPostAddressActivity.this);
            }
        });
        customer_service_phone_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.dialPhone(ShowPostAddressActivity.this, Constants.serviceHotline);
            }
        });
    }

    @Override
    protected void initData() {
        fetchPostAddresses();
    }

    private void fetchPostAddresses() {
        // The login id is read under "sp_login_id" with an empty-string default.
        String loginId = PrefsStore.getInstance(ShowPostAddressActivity.this, PrefsStore.prefsName).getString("sp_login_id", "");
        RetrofitManager.getInstance().getChexianApi().getPostAddressList(loginId)
                .compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<ArrayList<PostAddressListBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg, Throwable t) {
                if (!AppUtils.isTextEmpty(msg)) {
                    DebounceToast.showToastShort(ShowPostAddressActivity.this, msg);
                }
            }


            @Override
            public void onSuccess(ArrayList<PostAddressListBean> postAddrs) {
                showSelectedAddress(postAddrs);
            }

        });
    }

    private void showSelectedAddress(ArrayList<PostAddressListBean> postAddrs) {
        // Without an id nothing is filled in, and the views keep their layout text.
        if (AppUtils.isTextEmpty(addressId)) {
            return;
        }
        PostAddressListBean selected = null;
        for (PostAddressListBean bean : postAddrs) {
            // Integer.valueOf runs on every iteration, and a non-numeric id throws
            // NumberFormatException here. The first matching entry wins.
            if (bean.addr_id == Integer.valueOf(addressId)) {
                selected = bean;
                break;
            }
        }
        // If nothing matches, the views stay unchanged.
        if (selected != null) {
            post_name_tv.setText(selected.username);
            post_phone_tv.setText(selected.phone);
            post_email_tv.setText(selected.email);
            post_address_tv.setText(selected.addr);
        }
    }
}
