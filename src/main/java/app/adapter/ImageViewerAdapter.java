/*
 * Shows each string in the list as an image in an item_image_viewer row. The string goes to
 * ImageLoader2 unchanged as the image source, together with the row's own context.
 */
package app.adapter;

import app.common.ImageLoader2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;

import java.util.List;

public class ImageViewerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageViewerAdapter(List<String> list) {
        super(R.layout.item_image_viewer, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        ImageLoader2.loadImage( holder.itemView.getContext(),s,holder.getView(R.id.imgViewer));
    }
}
