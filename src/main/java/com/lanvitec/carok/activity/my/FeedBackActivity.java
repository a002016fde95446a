/*
 * Collects a problem description and a contact entry and posts them, together with the stored
 * login id, to the feedback endpoint. The back and submit buttons share onclick. Submit checks the
 * fields in order, shows a toast for the first empty one and sends nothing in that case. A text
 * watcher on the description keeps a live character counter. On success a confirmation toast is
 * shown and the screen closes; on failure only a non-empty server message is shown and the screen
 * stays open, so the user can send again.
 */
package com.lanvitec.carok.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.PrefsStore;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.description_number_tv)
    TextView description_number_tv;
    @BindView(R.id.problem_description_et)
    EditText problem_description_et;
    //联系方式
    @BindView(R.id.phone_email_et)
    EditText phone_email_et;

    @OnClick({R.id.tv_back, R.id.btn_feedback_commit})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                // finish() only schedules the close, so prepareActivity still runs right after it.
                AppUtils.prepareActivity(this);
                break;
            case R.id.btn_feedback_commit:
                // The description is checked before the contact entry, so when both are empty only
                // the description prompt appears.
                if (AppUtils.isTextEmpty(problem_description_et.getText().toString())) {
                    DebounceToast.showToastShort(this, getResources().getString(R.string.please_input_description_str));
                    return;
                }
                if (AppUtils.isTextEmpty(phone_email_et.getText().toString())) {
                    DebounceToast.showToastShort(this, getResources().getString(R.string.please_input_contract_infor_str));
                    return;
                }

                submitFeedback();
                break;
        }
    }

    public void submitFeedback() {
        // The login id is read from PrefsStore under sp_login_id, and an empty string is sent when
        // none is stored.
        RetrofitManager.getInstance().getWebApi().postFeedback(PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id", ""), problem_description_et.getText().toString(), phone_email_et.getText().toString())
                .compose(SchedulerTransformer.create())
                .subscribe(
                        new BaseResultSubscriber<Object>() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(Object response) {
                                DebounceToast.showToastShort(FeedBackActivity.this, getResources().getString(R.string.commit_data_success_str));
                                finish();
                                AppUtils.prepareActivity(FeedBackActivity.this);
                            }

                            @Override
                            public void onFailure(String msg, Throwable e) {
                                // An empty message shows no toast, so that kind of failure gives
                                // the user no visible sign.
                                if (AppUtils.isTextEmpty(msg)) {
                                    return;
                                }
                                DebounceToast.showToastShort(FeedBackActivity.this, msg);
                            }
                        }
                );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void initView() {
        problem_description_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text falls back to the string resource rather than showing 0/135;
                // otherwise the label shows the current length over 135, so 20 typed characters
                // read 20/135.
                if (s.length() == 0) {
                    description_number_tv.setText(getResources().getString(R.string.description_number_str));
                } else {
                    description_number_tv.setText(s.length() + "/" + "135");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Nothing is loaded on start, because the form needs no server data before the user types.
     */
    @Override
    protected void initData() {

    }


}
