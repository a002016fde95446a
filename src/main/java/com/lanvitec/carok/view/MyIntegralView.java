/*
 * Shows the user's points total and routes three taps. The integral panel opens the share dialog,
 * the earn panel starts GetIntegralActivity, and the exchange button starts
 * ExchangeIntegralActivity with the number currently displayed.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.ExchangeIntegralActivity;
import com.lanvitec.carok.activity.my.GetIntegralActivity;
import com.lanvitec.carok.base.BaseActivity;

import app.common.ShareDialog;

public class MyIntegralView extends ConstraintLayout {

    private View integralPanel;
    private View pointsPanel;
    private TextView pointsText;
    private TextView exchangeButton;

    public MyIntegralView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyIntegralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_integral, this, true);

        integralPanel = findViewById(R.id.viewIntegral);
        pointsPanel = findViewById(R.id.viewGetJF);
        pointsText = findViewById(R.id.tvNumber);
        exchangeButton = findViewById(R.id.tvExchange);

        bindClicks();
    }

    /**
     * 点击
     */
    private void bindClicks() {
        this.integralPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.getInstance().showShareDialog(getContext(), "INVITVI", "");
            }
        });

        this.pointsPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GetIntegralActivity.start(getContext());
            }
        });

        this.exchangeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the displayed text, so it carries whatever setData last wrote. The
                // hosting context must be a BaseActivity, or the cast throws ClassCastException.
                ExchangeIntegralActivity.launch((BaseActivity) getContext(), pointsText.getText().toString());
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(String jifen) {
        // Parses the value as a float and truncates it toward zero before display, so "128.75"
        // shows "128" and "-0.5" shows "0". A null or non-numeric string throws an exception and
        // the text is not updated.
        pointsText.setText(((int)Float.parseFloat(jifen))+"");
    }
}
