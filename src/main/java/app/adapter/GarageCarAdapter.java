/*
 * Binds each saved car to a garage list row: logo, brand, plate with a space after the second
 * character, model name and a default toggle. The toggle's label, colour, background and enabled
 * state all follow whether the car is the default. Taps on the delete and default views go to
 * BaseQuickAdapter's child-click listener, so the hosting screen decides what they do.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import app.common.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyCarBean;

import java.util.List;

public class GarageCarAdapter extends BaseQuickAdapter<MyCarBean, BaseViewHolder> {
    public GarageCarAdapter(List<MyCarBean> data) {
        super(R.layout.item_garage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarBean item) {
        ImageLoader2.loadImage(helper.itemView.getContext(), item.getImage(), (ImageView) helper.getView(R.id.imgLogo));
        helper.setText(R.id.tvName, item.getBrand_name());
        // Inserts a space at index 2, so "AB12345" becomes "AB 12345". A plate shorter than two
        // characters makes insert throw.
        helper.setText(R.id.tvCarNumber, new StringBuffer(item.getLicenseplate()).insert(2, " "));
        helper.setText(R.id.tvInfo, item.getModel_name());
        // Only is_default == 1 counts as the default; any other value shows the set-as-default
        // label.
        helper.setText(R.id.tvDefault, item.getIs_default() == 1 ? "已设默认" : "设为默认");
        // The default car's button is disabled but stays visible in grey, so it cannot be chosen
        // again.
        helper.setEnabled(R.id.tvDefault, item.getIs_default() != 1);
        helper.setTextColor(R.id.tvDefault, Color.parseColor(item.getIs_default() == 1 ? "#898989" : "#3377FF"));
        helper.setBackgroundRes(R.id.tvDefault, item.getIs_default() == 1 ? R.drawable.shape_f4f4f4_r24 : R.drawable.shape_3377ff_r14_stroke);
        // BaseViewHolder.setGone takes a visible flag, so this badge shows only on the default car
        // and is gone on the others.
        helper.setGone(R.id.tvIsDefault, item.getIs_default() == 1);
        // Each registered child click reaches the item-child-click listener with the view's id, so
        // the caller can tell delete from default.
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.tvDefault);
    }
}
