/*
 * Binds each extended-warranty record into a row showing the brand logo and the car train and
 * model names.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseItemAdapter;
import app.base.BaseItemHolder;
import app.common.ImageLoader2;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.ExtendWarrantyRecordBean;

public class ExtendWarrantyRecordAdapter extends BaseItemAdapter<ExtendWarrantyRecordBean> {
    public ExtendWarrantyRecordAdapter() {
        super(R.layout.item_extend_warranty_record);
    }

    @Override
    protected void convert(BaseItemHolder holder, ExtendWarrantyRecordBean itemData) {
        // brand_logo is used as the complete image address, with no base URL in front.
        ImageLoader2.loadImage(context, itemData.brand_logo, (ImageView) holder.getView(R.id.iv_events));
        TextView tvCs = (TextView) holder.getView(R.id.tv_events_subtitle);
        // The train and model names are joined with one space, so "X" and "Y" give "X Y".
        tvCs.setText(itemData.getCar_train_name() + " " + itemData.getCar_model_name());
    }
}
