/*
 * Binds each pilot-lamp entry into an item_guide_lights cell with a fixed width and a rounded
 * image loaded from AppConfig.baseUrl plus the entry's image path.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.BaseItemAdapter;
import app.base.BaseItemHolder;
import app.common.AppConfig;
import app.common.ImageLoader2;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.GuideLightsBean;

public class GuideLightsAdapter extends BaseItemAdapter<GuideLightsBean.PilotlamplistBean> {

    public GuideLightsAdapter() {
        super(R.layout.item_guide_lights);
    }

    @Override
    protected void convert(BaseItemHolder holder, GuideLightsBean.PilotlamplistBean itemData) {
        LinearLayout rlLay = (LinearLayout) holder.getView(R.id.rl_content);
        // Each cell is a quarter of the screen width in pixels, so 1080 px gives 270 px and four
        // cells fill the width; the height follows the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels / 4f),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rlLay.setLayoutParams(layoutParams);

        ImageLoader2.loadRoundImage(context, AppConfig.baseUrl + itemData.getImage(),
                (ImageView) holder.getView(R.id.iv_light));
    }

}
