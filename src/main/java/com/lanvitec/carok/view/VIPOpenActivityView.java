/*
 * Fills an inflated offer card from one activity entry: three price texts and a label are set
 * directly, and the entry's list becomes a run of VipItemView rows inside llList. setData clears
 * llList before rebuilding, so repeated calls replace the rows; setListData on its own only
 * appends. From construction on, the old-price text is drawn with a strike-through.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPRightBean;

import app.ui.widget.VipItemView;

import java.util.List;

/**
 * Offer card: new price, struck-through old price, average price, a label, and one
 * VipItemView row per list entry.
 */
public class VIPOpenActivityView extends ConstraintLayout {

    private TextView tvNewPrice;
    private TextView tvOldPrice;
    private TextView tvAvgPrice;
    private TextView tvLabel;
    private LinearLayout llList;

    public VIPOpenActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIPOpenActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the constructor, so every child field is looked up before any setData call;
        // the two-argument constructor reaches here with a zero style attribute.
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_vip_open_activity_view, this,true);
        tvLabel = findViewById(R.id.tvLabel);
        llList = findViewById(R.id.llList);
        tvNewPrice = findViewById(R.id.tvNewPrice);
        tvOldPrice = findViewById(R.id.tvOldPrice);
        tvAvgPrice = findViewById(R.id.tvAvgPrice);
        //设置删除线
        tvOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * A null activity leaves every view showing its previous content.
     */
    public void setData(VIPRightBean.ActivityDTO activity){
        if(activity != null){
            // Clearing first keeps rows from an earlier call out of the rebuilt card.
            llList.removeAllViews();
            setListData(activity.getList());
            tvNewPrice.setText(activity.getPresentPrice());
            tvOldPrice.setText(activity.getOriginalPrice());
            tvAvgPrice.setText(activity.getPirceInfo());
            tvLabel.setText(activity.getReduce());
        }
    }



    /**
     * Appends one row per entry after whatever llList already holds; a null list adds nothing.
     */
    public void setListData(List<VIPRightBean.ActivityDTO.ListDTO> datas){
        if(datas != null ){
            for (VIPRightBean.ActivityDTO.ListDTO data : datas) {
                VipItemView itemView = new VipItemView(getContext());
                itemView.setData(data);
                llList.addView(itemView);
                // Params are read after addView, because LinearLayout gives a child its own
                // LinearLayout.LayoutParams on adding if it has none. The 10 is a raw pixel bottom
                // margin that spaces consecutive rows.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 10);
                itemView.setLayoutParams(layoutParams);
            }
        }
    }
}
