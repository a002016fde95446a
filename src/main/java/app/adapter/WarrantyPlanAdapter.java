package app.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseItemAdapter;
import app.base.BaseItemHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.WarrantyCalculateBean;

public class WarrantyPlanAdapter extends BaseItemAdapter<WarrantyCalculateBean.PlanBean> {

    public WarrantyPlanAdapter() {
        super(R.layout.item_appointment);
    }

    @Override
    protected void convert(BaseItemHolder holder, WarrantyCalculateBean.PlanBean itemData) {

        // Forces the content frame to full width and wrapped height, whatever the layout file
        // says.
        FrameLayout rlLay = (FrameLayout) holder.getView(R.id.rl_content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rlLay.setLayoutParams(layoutParams);
        // The bean itself is changed, so later binds see the altered text. The third row gets an
        // extra "|" and a newline.
        if (holder.getAdapterPosition()==2){
            itemData.setIntroduce(itemData.getIntroduce()+"|\n");
        }
        if (itemData.getIntroduce().contains("|"))
            itemData.setIntroduce(itemData.getIntroduce().replaceAll("\\|","\\\n\n"));
        TextView tvCs = (TextView) holder.getView(R.id.tv_series_content);
        tvCs.setText(itemData.getIntroduce());
    }

}
