/*
 * Shows one purchase entry in an inflated layout: initView, called from the constructor, looks up
 * four text views, and setData copies the entry's price, info, product name and title into them. A
 * null entry leaves the current texts unchanged.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPRightBean;

public class VIPOpenPurchaseView extends ConstraintLayout {


    private TextView tvPrice;
    private TextView tvTitle;
    private TextView tvProductName;
    private TextView tvInfo;


    public VIPOpenPurchaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIPOpenPurchaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_vip_open_purchase_view, this,true);
        tvPrice = findViewById(R.id.tvPrice);
        tvTitle = findViewById(R.id.tvTitle);
        tvProductName = findViewById(R.id.tvProductName);
        tvInfo = findViewById(R.id.tvInfo);
    }



    /**
     * Every call overwrites all four texts together, so the card always reflects the last non-null
     * entry passed in.
     */
    public void setData(VIPRightBean.PurchaseDTO purchase){
        if(purchase != null){
            tvPrice.setText(purchase.getPrice());
            tvInfo.setText(purchase.getInfo());
            tvProductName.setText(purchase.getProductName());
            tvTitle.setText(purchase.getTitle());
        }
    }

}
