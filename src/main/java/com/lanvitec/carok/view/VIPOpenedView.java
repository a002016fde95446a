/*
 * Benefits panel for a user whose membership is active. The header shows the nickname, expiry date
 * and avatar read from stored preferences, and setData lays out benefit items in rows of four
 * inside rewardContainer. Each row is followed by its own hidden VipDetailView, which is also kept
 * in detailViews. Tapping an item hides every detail view, then binds and shows the one under that
 * item's row, and tapping the same item again collapses it. selectedItemView and expanded are
 * shared by all rows to track the open item.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPOpenedRightBean;
import com.lanvitec.carok.g.VipDetailView;
import app.common.AppConfig;
import app.common.ImageLoader2;
import app.common.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class VIPOpenedView extends ConstraintLayout {

    private final Context context;
    private ImageView avatarView;
    private TextView nameView;
    private TextView dateView;

    private LinearLayout rewardContainer;
    /**
     * One detail view per row, kept in row order. hideDetails walks them all.
     */
    private List<VipDetailView> detailViews;

    public VIPOpenedView(@NonNull Context context) {
        this(context, null);
    }

    public VIPOpenedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIPOpenedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_content, this, true);

        rewardContainer = (LinearLayout) findViewById(R.id.rv);
        nameView = (TextView) findViewById(R.id.tvName);
        TextView introductionView = (TextView) findViewById(R.id.tvIntroduce);
        dateView = (TextView) findViewById(R.id.tvDate);

        avatarView = (ImageView) findViewById(R.id.imgAvatar);

        loadUserInfo();

        // Created here, so addRewardRow and hideDetails work only after construction finishes.
        detailViews = new ArrayList<>();
    }

    /**
     * The item whose details were last shown. It is compared by reference to tell a repeat tap
     * from a tap on another item.
     */
    private View selectedItemView;

    /**
     * True while selectedItemView's details are shown.
     */
    private boolean expanded = false;

    public void hideDetails() {
        if (detailViews.size() > 0) {
            for (VipDetailView v : detailViews) {
                v.setVisibility(GONE);
            }
        }
    }

    public void addRewardRow(List<VIPOpenedRightBean.ListDTO> items, int rowIndex) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.NO_GRAVITY);
        linearLayout.setTag(rowIndex);
        VipDetailView detailView = new VipDetailView(getContext());
        for (int i = 0; i < items.size(); i++) {
            VIPOpenedRightBean.ListDTO item = items.get(i);

            VipRightItemView rowView = new VipRightItemView(context);
            rowView.setData(item);
            // The item's position in its row, 0 to 3, which is passed to bind through v.getTag().
            rowView.setTag(i);
            rowView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a first tap on item A sets expanded, and a second tap on A clears
                    // it and hides the detail. A tap on B then sets it again, whatever it was
                    // before.
                    if (selectedItemView == rowView) {
                        expanded = !expanded;
                    } else {
                        expanded = true;
                    }
                    if (expanded) {
                        hideDetails();

                        // Items without details leave selectedItemView as it was, and every detail
                        // view has already been hidden.
                        if (item.getDetailed() != null) {
                            detailView.bind(item.getDetailed(), (Integer) v.getTag(), item.getKey());
                            detailView.setVisibility(VISIBLE);
                            selectedItemView = rowView;
                        }
                    } else {
                        detailView.setVisibility(GONE);
                    }

                }
            });
            linearLayout.addView(rowView);

            // Layout params exist only after addView, so the weight is set afterwards. A weight of
            // 1 splits the row width evenly among its items.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rowView.getLayoutParams();
            lp.weight = 1;
            rowView.setLayoutParams(lp);
        }
        rewardContainer.addView(linearLayout);
        // Starts hidden, directly under its row.
        detailView.setVisibility(GONE);
        detailViews.add(detailView);
        rewardContainer.addView(detailView);
    }

    public void loadUserInfo() {
        PrefsStore spUtils = PrefsStore.getInstance(context, PrefsStore.prefsName);

        String dateLimit = spUtils.getString("sp_vip_date_limit","");
        nameView.setText(spUtils.getString("sp_nickname",""));
        dateView.setText("有效期至："+dateLimit.substring(0,10));

        // Full URLs are used as they are. Anything else is treated as a path under imageBaseUrl.
        if (spUtils.getString("sp_image","").startsWith("http")){
            ImageLoader2.loadAvatar(context,spUtils.getString("sp_image",""),avatarView);
        }else {
            ImageLoader2.loadAvatar(context, AppConfig.imageBaseUrl+spUtils.getString("sp_image",""),avatarView);
        }
    }

    public void setData(VIPOpenedRightBean data) {
        // Null data or a null list adds nothing. Rows are appended without removing earlier ones.
        if (data == null || data.getList() == null) return;

        // Example: 10 items give count / 4 = 2, plus 1 for the remainder of 2, so the rows take
        // items 0-3, 4-7 and 8-9. The last row always takes whatever is left.
        int count = data.getList().size();
        int r = count % 4;
        int rowCount = count / 4;
        if (r > 0) {
            rowCount++;
        }
        for (int i = 0; i < rowCount; i++) {
            if (i + 1 >= rowCount) {
                addRewardRow(data.getList().subList(i * 4, data.getList().size()), i);
            } else {
                addRewardRow(data.getList().subList(i * 4, (i + 1) * 4), i);
            }
        }
    }


}
