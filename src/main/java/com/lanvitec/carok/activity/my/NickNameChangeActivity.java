/*
 * Lets the user edit their nickname. The field starts with the stored nickname, falling back to
 * the stored phone number, and the keyboard opens on it. A clear icon is visible only while the
 * field has text, kept in step by a text watcher. Saving rejects empty input with a toast;
 * otherwise it sends the user id, phone and nickname to updateNickname. On success it stores the
 * new nickname under the preference key that initView reads first, returns RESULT_OK and closes.
 */
package com.lanvitec.carok.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.DataNullBean;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.KeyboardHelper;
import app.common.PrefsStore;

import java.util.HashMap;
import java.util.Map;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

public class NickNameChangeActivity extends BaseActivity {
    @BindView(R.id.nickname_back_img) ImageView nickname_back_img;//返回
    @BindView(R.id.nickname_save_tv) TextView nickname_save_tv;//保存
    @BindView(R.id.nickname_tv) EditText nickname_tv;//昵称
    @BindView(R.id.nickname_close_img) ImageView nickname_close_img;//清空

    @Override
    protected int getLayoutId() {
        return R.layout.nick_name_change_activity;
    }

    @Override
    protected void initView() {
        // The inner lookup's result is the default for the outer one: sp_nickname if present, else
        // sp_phone, else an empty string.
        nickname_tv.setText(helper.getString("sp_nickname",helper.getString("sp_phone","")));
        //返回
        nickname_back_img.setOnClickListener(this::onBackClick);
        //显示输入法 并输入游标
        KeyboardHelper.showKeyboard(this,nickname_tv);
        nickname_save_tv.setOnClickListener(this::onSaveClick);
        // Added after the setText above, so the initial text never reaches this watcher; the check
        // further down sets the icon for that first value.
        nickname_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果输入框中有内容则清空图标显示
                if(s.length() > 0){
                    nickname_close_img.setVisibility(View.VISIBLE);
                }else {
                    nickname_close_img.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //初始化清空输入框的图标显示
        if(nickname_tv.getText().toString().length() > 0){
            nickname_close_img.setVisibility(View.VISIBLE);
        }else {
            nickname_close_img.setVisibility(View.INVISIBLE);
        }
        //清空输入框
        nickname_close_img.setOnClickListener(this::onClearClick);
    }

    //1.点击事件 返回
    private void onBackClick(View v){
        finish();
        AppUtils.prepareActivity(this);
    }
    //2.点击事件 保存
    private void onSaveClick(View v){
        // An empty field only shows a toast and sends no request.
        if (AppUtils.isTextEmpty(nickname_tv.getText().toString())){
            DebounceToast.showToastShort(this,getResources().getString(R.string.please_input_nickname_str));
        }else {
            Map<String,String> maps = new HashMap<>();
            // The request sends the stored user id and phone together with the typed nickname.
            maps.put("userid",    PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id",""));
            maps.put("phone",     PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_phone",""));
            maps.put("nickname",  nickname_tv.getText().toString());
            RetrofitManager.getInstance().getWebApi()
                    .updateNickname(maps)
                    .compose(SchedulerTransformer.applySchedulers())
                    .subscribe(new BaseResultSubscriber<DataNullBean>() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(String message, Throwable t) {
                            // A failure with an empty message shows nothing, and the screen stays
                            // open in either case.
                            if (!AppUtils.isTextEmpty(message)){
                                DebounceToast.showToastShort(NickNameChangeActivity.this,message);
                            }
                        }

                        @Override
                        public void onSuccess(DataNullBean dataNullBean) {
                            // Stored under sp_nickname, the first key initView reads, so reopening
                            // this screen shows the new name.
                            PrefsStore.getInstance(NickNameChangeActivity.this, PrefsStore.prefsName)
                                    .putString2("sp_nickname", nickname_tv.getText().toString());
                            setResult(RESULT_OK);
                            finish();
                            AppUtils.prepareActivity(NickNameChangeActivity.this);

                        }
                    });
        }
    }

    @Override
    protected void initData() {

    }
    //3.点击事件 清空输入框
    private void onClearClick(View v){
      // Clearing the text fires the watcher, which hides the clear icon.
      nickname_tv.setText("");
    }


}
