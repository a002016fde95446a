/*
 * Benefits panel for a user without an active membership. It shows benefit items in a four-column
 * grid, an introduction link that opens a dialog, and an open button whose action the host
 * supplies. The host fills the grid through setListData, and tapping an item opens its url in
 * VIPH5Activity.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.vip.VIPH5Activity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.VIPOpenedRightBean;
import com.lanvitec.carok.bean.VIPRightBean;
import com.lanvitec.carok.d.VipRewardAdapter;
import com.lanvitec.carok.g.VipDialogHelper;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VIPUnOpenView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Used for inflation, the grid and item taps. Item taps cast it to BaseActivity, so the view
     * needs that kind of activity as its context.
     */
    private Context context;
    private Button openButton;

    RecyclerView rewardList;

    private TextView introduceView;
    private VipRewardAdapter rewardAdapter;


    public VIPUnOpenView(@NonNull Context context) {
        this(context, null);
    }

    public VIPUnOpenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIPUnOpenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_content_unopen, this, true);

        TextView nameView = (TextView) findViewById(R.id.tvName);
        introduceView = (TextView) findViewById(R.id.tvVIPIntroduce);
        TextView dateView = (TextView) findViewById(R.id.tvDate);

        rewardList = (RecyclerView) findViewById(R.id.rvReward);

        openButton = (Button) findViewById(R.id.btnOpen);

        // Starts empty. setListData supplies the items later.
        rewardAdapter = new VipRewardAdapter(null);

        introduceView.setOnClickListener(this);

        rewardList.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        rewardList.setAdapter(rewardAdapter);
        rewardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Items are read as VIPOpenedRightBean.ListDTO, the type that setListData accepts.
                VIPOpenedRightBean.ListDTO  bean = (VIPOpenedRightBean.ListDTO) adapter.getData().get(position);
                VIPH5Activity.start((BaseActivity) context,bean .getUrl());
            }
        });
    }

    /**
     * Until this is called, the open button has no listener of its own.
     */
    public void setOpenClickListener(OnClickListener lis) {
        openButton.setOnClickListener(lis);
    }

    @Override
    public void onClick(View v) {
        // Only the introduction text registers this view as its listener.
        switch (v.getId()) {
            case R.id.tvVIPIntroduce:
                VipDialogHelper.getInstance().show(context);
                break;
        }
    }

    public void setData(VIPRightBean data) {

    }

    public void setListData(List<VIPOpenedRightBean.ListDTO> list) {
        // rewardAdapter is created in initViews, so this check passes for any constructed view.
        if (rewardAdapter != null) {
            rewardAdapter.setNewData(list);
        }

    }
}
