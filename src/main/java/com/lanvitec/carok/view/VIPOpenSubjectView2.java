/*
 * Builds a titled row of VipOpenItemView cells under tvSubject, one cell per entry, from either
 * service-package or discount entries. Both setData and setDataDiscount first set a fixed title,
 * then add one cell for each entry's info and name. Cells are appended to llList without removing
 * earlier ones, so each call adds to the cells already there.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPRightBean;

import app.ui.widget.VipOpenItemView;

import java.util.List;

/**
 *  服务包 和 折扣
 */
public class VIPOpenSubjectView2 extends ConstraintLayout {

    private TextView tvSubject;
    private LinearLayout llList;

    public VIPOpenSubjectView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIPOpenSubjectView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_vip_open_subject_item_view2, this,true);
        tvSubject = findViewById(R.id.tvSubject);
        llList = findViewById(R.id.llList);
    }



    /**
     * Null or empty input still sets the title but adds no cells.
     */
    public void setData(List<VIPRightBean.ServicePackageDTO> datas){
            setSubjectName("\u670d\u52a1\u5305");
            if(datas != null && datas.size()>0){
                for( VIPRightBean.ServicePackageDTO data : datas){
                    VipOpenItemView serviceItemView = new VipOpenItemView(getContext());
                    serviceItemView.setData(data.getInfo(), data.getName());
                    llList.addView(serviceItemView);
                    // A weight of 1 on every cell makes llList split its leftover space evenly
                    // among them along its orientation.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)serviceItemView.getLayoutParams();
                    params.weight = 1;
                    serviceItemView.setLayoutParams(params);
                }
            }
    }

    /**
     * Same steps as setData, but for discount entries and with its own fixed title.
     */
    public void setDataDiscount(List<VIPRightBean.DiscountDTO> datas){
        setSubjectName("\u6298\u6263\u52b5");
        if(datas != null && datas.size()>0){
            for( VIPRightBean.DiscountDTO data : datas){
                VipOpenItemView serviceItemView = new VipOpenItemView(getContext());
                serviceItemView.setData(data.getInfo(), data.getName());
                llList.addView(serviceItemView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)serviceItemView.getLayoutParams();
                params.weight = 1;
                serviceItemView.setLayoutParams(params);
            }
        }
    }

    /**
     * Null or empty names are ignored, so the previous title stays.
     */
    public void setSubjectName(String subjectName){
        if(!TextUtils.isEmpty(subjectName)){
            tvSubject.setText(subjectName);
        }

    }
}
