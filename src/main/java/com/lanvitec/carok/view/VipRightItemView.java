/*
 * A single reward cell built in code from a context. It inflates the same item_vip_right_view
 * layout as VipRewardAdapter, and setData fills name, info and icon1 the same way, for use outside
 * a list.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPOpenedRightBean;

import app.common.ImageLoader2;

/**
 * One reward of the member grid: icon, name and info.
 */
public class VipRightItemView extends ConstraintLayout {
    private TextView nameView;
    private TextView infoView;
    private ImageView iconView;

    public VipRightItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_vip_right_view, this, true);
        nameView = (TextView) findViewById(R.id.tvLabel);
        infoView = (TextView) findViewById(R.id.tvIntro);
        iconView = (ImageView) findViewById(R.id.img);
    }

    /**
     * Can be called again to rebind; data must not be null.
     */
    public void setData(VIPOpenedRightBean.ListDTO data) {
        nameView.setText(data.getName());
        infoView.setText(data.getInfo());
        ImageLoader2.loadImage(getContext(), data.getIcon1(), iconView);
    }
}
