/*
 * Shows a service page whose pay button, styled as an orange gradient pill, submits an application
 * for the logged-in user under the code "HPDP". A tap on tv_pay reaches onClick, which calls
 * submitApplication. That method reads the stored login id and sends the request through the
 * shared scheduler transformer. A success opens a confirmation dialog and a failure shows the
 * server message as a toast. No result data is kept, so every tap sends a fresh application.
 */
package com.lanvitec.carok.activity.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.DialogHelper;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;

import java.util.Map;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

public class HpdpActivity extends BaseActivity {

    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hpdp;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        // The colours run left to right from the lighter orange to the darker one.
        // GradientDrawable clamps the 80px radius to half the shorter side, so a short button gets
        // fully rounded ends.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{Color.parseColor("#FFA947"), Color.parseColor("#FE7122")});
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setCornerRadius(80f);
        tv_pay.setBackground(gradientDrawable);

        GradientDrawable descGradientDrawable = new GradientDrawable();
        descGradientDrawable.setColor(Color.parseColor("#FFEADE"));
        // The stroke width of 2 is in raw pixels, while the corner radius comes from a dimen
        // resource, so only the radius scales with screen density.
        descGradientDrawable.setStroke(2, Color.parseColor("#FE7122"));
        descGradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_4));
        tv_desc.setBackground(descGradientDrawable);
    }

    @Override
    protected void initData() {

    }

    private void submitApplication() {
        // If no login id is stored, the empty-string default is sent as the uid.
        String uid = PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id", "");
        RetrofitManager.getInstance().getWebApi().applyService(uid, "HPDP", "")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {

                    @Override
                    public void onSuccess(Map<String, String> res) {
                        // The response map is never read; any success only raises the dialog.
                        DialogHelper.showMessageDialog(HpdpActivity.this, "我们已经收到申请，客服将在24小时内联系您！", true, "知道啦", null);
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // The message comes straight from BaseResultSubscriber and is shown even
                        // when it is empty.
                        Toast.makeText(HpdpActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    // The confirmation dialog is raised from onSuccess; failures are shown as a toast.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    @OnClick({R.id.tv_pay})
    public void onClick(View view) {
        int id = view.getId();
        // tv_pay is the only id passed to @OnClick, so this branch is the only one ever reached.
        if (id == R.id.tv_pay) {
            submitApplication();
        }
    }
}
