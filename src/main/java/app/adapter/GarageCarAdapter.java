package app.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import app.common.ImageLoader2;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyCarBean;

import java.util.List;

public class GarageCarAdapter extends o3.a_2<MyCarBean, o3.b_2> {
    public GarageCarAdapter(List<MyCarBean> data) {
        super(R.layout.item_garage, data);
    }

    @Override
    protected void p(o3.b_2 helper, MyCarBean item) {
        ImageLoader2.loadImage(helper.itemView.getContext(), item.getImage(), (ImageView) helper.d(R.id.imgLogo));
        helper.k(R.id.tvName, item.getBrand_name());
        // This puts a space after the first two characters, so "AB12345" becomes "AB 12345". A
        // plate shorter than two characters throws.
        helper.k(R.id.tvCarNumber, new StringBuffer(item.getLicenseplate()).insert(2, " "));
        helper.k(R.id.tvInfo, item.getModel_name());
        // Only is_default == 1 counts as default. Any other value gets the set-as-default text,
        // blue colour and stroke background.
        helper.k(R.id.tvDefault, item.getIs_default() == 1 ? "已设默认" : "设为默认");
        helper.h(R.id.tvDefault, item.getIs_default() != 1);
        helper.l(R.id.tvDefault, Color.parseColor(item.getIs_default() == 1 ? "#898989" : "#3377FF"));
        helper.g(R.id.tvDefault, item.getIs_default() == 1 ? R.drawable.shape_f4f4f4_r24 : R.drawable.shape_3377ff_r14_stroke);
        helper.m(R.id.tvIsDefault, item.getIs_default() == 1);
        helper.b(R.id.tvDelete);
        helper.b(R.id.tvDefault);
    }
}
