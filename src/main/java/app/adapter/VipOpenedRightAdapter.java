/*
 * Lists the rights of an opened VIP membership in item_vip_right_view rows. Each row shows the
 * right's name, its info text and the icon from getIcon1, which is passed to ImageLoader2 as-is.
 */
package app.adapter;

import app.common.ImageLoader2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPOpenedRightBean;

import java.util.List;

public class VipOpenedRightAdapter extends BaseQuickAdapter<VIPOpenedRightBean.ListDTO, BaseViewHolder> {
    public VipOpenedRightAdapter(List<VIPOpenedRightBean.ListDTO> list) {
        super(R.layout.item_vip_right_view, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VIPOpenedRightBean.ListDTO item) {
        holder.setText(R.id.tvLabel,item.getName());
        holder.setText(R.id.tvIntro,item.getInfo());
        ImageLoader2.loadImage(holder.itemView.getContext(),item.getIcon1(),holder.getView(R.id.img));
    }
}
