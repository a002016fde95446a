/*
 * Shows a seven-day sign-in strip and sends the sign-in request. initViews binds the views with
 * ButterKnife and gathers the seven marker texts and seven date texts into ordered lists, so
 * setData can index them by day. A tap on the sign button calls requestSign unless the signed flag
 * shows a request in flight; onFinish clears that flag. setData reads today's state from the last
 * list entry, then sets the button look, the progress bar, the markers and the dates; onSuccess
 * calls the listener given to setSignListener.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.SignDataBean;

import app.common.DateTimeUtil;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import api.BaseResultSubscriber;
import api.SchedulerTransformer;
import api.RetrofitManager;

import listener.SignListener;

import service.UserSession;

public class WelfareSignView extends ConstraintLayout {


    /**
     * These fields are package-private because the binding class assigns them directly.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvC1)
    TextView tvC1;
    @BindView(R.id.tvC2)
    TextView tvC2;
    @BindView(R.id.tvC3)
    TextView tvC3;
    @BindView(R.id.tvC4)
    TextView tvC4;
    @BindView(R.id.tvC5)
    TextView tvC5;
    @BindView(R.id.tvC6)
    TextView tvC6;
    @BindView(R.id.tvC7)
    TextView tvC7;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tvSign)
    TextView tvSign;

    /**
     * Index i in each list is day i+1 of the strip: tvC1 and tv1 are at 0, tvC7 and tv7 at 6.
     */
    private List<TextView> checkViews;
    private List<TextView> dayViews;
    /**
     * True from a tap until the request finishes, so repeated taps send no duplicate requests.
     */
    private boolean signed = false;
    private SignListener signListener;


    public WelfareSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelfareSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void requestSign() {
        // Sends the task code "QD" with the current login id.
        RetrofitManager
                .getInstance()
                .getApi()
                .receiveTask(UserSession.getInstance().getLoginId(), "QD")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showToastShort(getContext(), "签到成功");
                        signListener.success();
                    }

                    @Override
                    public void onFailure(String e, Throwable throwable) {
                        ToastUtil.showToastShort(getContext(), e);
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the flag here lets a later tap send a new request.
                        signed = false;
                    }
                });
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_welfare_sign_view,this, true);
        // Binding must come after the inflate, since it looks up the views just added under this
        // layout.
        ButterKnife.bind(this);

        checkViews = new ArrayList<>();
        checkViews.add(tvC1);
        checkViews.add(tvC2);
        checkViews.add(tvC3);
        checkViews.add(tvC4);
        checkViews.add(tvC5);
        checkViews.add(tvC6);
        checkViews.add(tvC7);

        dayViews = new ArrayList<>();
        dayViews.add(tv1);
        dayViews.add(tv2);
        dayViews.add(tv3);
        dayViews.add(tv4);
        dayViews.add(tv5);
        dayViews.add(tv6);
        dayViews.add(tv7);

        tvSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!signed) {
                    signed =true;
                    requestSign();
                }
            }
        });
    }


    /**
     * Expects a non-empty list; an isQd of 1 on its last entry means today is already signed.
     */
    public void setData(SignDataBean signDataBean){
        boolean isDaySigned = signDataBean.getList().get(signDataBean.getList().size() -1).getIsQd() ==1;

        tvSign.setText(isDaySigned ? "已签到" : "签到");
        // A signed day disables the button and uses the light background with blue text; otherwise
        // it uses the solid background with white text.
        tvSign.setEnabled(!isDaySigned);
        tvSign.setBackgroundResource(isDaySigned ? R.drawable.shape_101987ff_r15 :R.drawable.shape_1987ff_r15);
        tvSign.setTextColor(isDaySigned ? Color.parseColor("#1987FF"): Color.parseColor("#FFFFFFFF"));

        // qdDay counts signed days; the progress it drives is capped at 6, so qdDay 3 gives 2 and
        // qdDay 9 gives 6.
        int signDayIndex = signDataBean.getQdDay();
        signDataBean.getNextLevel();
        //1.进度条打点
        progressBar.setProgress(Math.min(6, signDayIndex - 1));
        //2.点点点数值
        for (int i =0; i<checkViews.size(); i++){
            // Days before signDayIndex get the check background with no text, and all of them
            // except the seventh stop here. The seventh keeps the check only if today is signed;
            // otherwise it shows "+70" and falls through to the grey circle. For example, qdDay 3
            // checks markers 0 to 2, shows "+10" on 3 to 5 and "+70" on 6.
            if(i<signDayIndex){
                checkViews.get(i).setText("");
                checkViews.get(i).setBackgroundResource(R.mipmap.coic_welfare_check);
                if(i != checkViews.size() -1){
                    continue;
                }
                if(isDaySigned){
                    checkViews.get(i).setText("");
                    checkViews.get(i).setBackgroundResource(R.mipmap.coic_welfare_check);
                    continue;
                }
                checkViews.get(i).setText("+"+String.valueOf( 70));
            }else{
                if( i==checkViews.size() -1){
                    checkViews.get(i).setText("+"+String.valueOf(70) );
                }else {
                    checkViews.get(i).setText("+"+String.valueOf( 10 ) );
                }
            }
            checkViews.get(i).setBackgroundResource(R.drawable.shape_c4c4c4_circle);
        }
        //3.日期
        long currentTime = System.currentTimeMillis();
        // The start date is moved back to the strip's first day. With qdDay 3 it goes three days
        // back if today is unsigned, and two if signed, since today is then one of the signed
        // days. Above 6 it is fixed at 518400000 ms, six days of 86400000 ms, so today sits last.
        // At 0 today is first.
        long offset = 0;
        if(signDayIndex > 6){
            offset = 518400000L ;
            currentTime = currentTime-offset;
        }else if(signDayIndex == 0){

        }else{
            offset = (isDaySigned ? signDayIndex -1 : signDayIndex )* 86400000L;
            currentTime = currentTime - offset;
        }

        // Each text is the start plus i days, so the seven dates are consecutive.
        for (int i = 0; i < dayViews.size(); i++) {
            dayViews.get(i).setText(DateTimeUtil.formatShortDate(currentTime
                    + 86400000L* i));
        }
    }

    /**
     * requestSign's onSuccess calls success on this listener.
     */
    public void setSignListener(SignListener signListener) {
        this.signListener = signListener;
    }
}
