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
        // The text is worked on a copy, so the bean keeps the server's text for later binds. The
        // third row gets an extra "|" and a newline.
        String introduce = itemData.getIntroduce();
        if (holder.getAdapterPosition()==2){
            introduce = introduce+"|\n";
        }
        if (introduce.contains("|"))
            introduce = introduce.replaceAll("\\|","\\\n\n");
        TextView tvCs = (TextView) holder.getView(R.id.tv_series_content);
        tvCs.setText(introduce);
    }

}
