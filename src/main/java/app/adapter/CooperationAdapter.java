/*
 * Binds each cooperation-network entry into an item_cooperation row. The row gets a logo loaded
 * from AppConfig.baseUrl plus the entry's logo path, one address line, and a row of small tag
 * labels built at bind time from a "#"-separated string. The tag container is emptied before it is
 * refilled, so a recycled row shows only the current entry's tags.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseItemAdapter;
import app.base.BaseItemHolder;
import app.common.AppConfig;
import app.common.ImageLoader2;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.CooperationNetWorkBean;

public class CooperationAdapter extends BaseItemAdapter<CooperationNetWorkBean.CnlistBean> {

    public CooperationAdapter() {
        super(R.layout.item_cooperation);
    }

    @Override
    protected void convert(BaseItemHolder holder, CooperationNetWorkBean.CnlistBean itemData) {

        ImageLoader2.loadImage(context, AppConfig.baseUrl + itemData.getLogo(),
                (ImageView) holder.getView(R.id.iv_events));

        TextView tvc = (TextView) holder.getView(R.id.tv_address);
        // City, area and address are joined with no separator, so "A", "B" and "C" show as "ABC".
        tvc.setText(itemData.getCity() + itemData.getArea() + itemData.getAddress());

        LinearLayout tav = (LinearLayout) holder.getView(R.id.ll_tag);

        // Splitting "x##y#" gives ["x", "", "y"], since String.split drops trailing empty pieces;
        // the empty piece in the middle is skipped below.
        String[] skips = itemData.getSkip().split("#");
        tav.removeAllViews();
        //很多标签
        for (int i = 0; i < skips.length; i++) {
            if (!skips[i].equals("")) {
                TextView textView = new TextView(context);
                textView.setTextSize(10);
                textView.setTextColor(context.getResources().getColor(R.color.grey_B2));
                textView.setPadding(6, 2, 6, 2);  //设置文字的padding
                textView.setBackground(context.getResources().getDrawable(R.drawable.tv_border_bg));
                textView.setText(skips[i]);

                tav.addView(textView);
                // The params are copied from the ones addView assigned, so this has to come after
                // addView. The 10 px right margin spaces consecutive tags.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textView.getLayoutParams());
                params.setMargins(0, 0, 10, 0); //设置文字与文字之间的距离
                textView.setLayoutParams(params);
            }
        }
    }

}
