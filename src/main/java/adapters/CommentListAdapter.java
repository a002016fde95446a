/*
 * Binds each store review to an item_store_comment row and builds its picture strip by hand. The
 * strip is a LinearLayout rebuilt on every bind with one 72 dp square thumbnail per picture URL,
 * each opening BigImageActivity on the whole picture list.
 */
package adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.store.BigImageActivity;
import com.lanvitec.carok.bean.CommentListBean;

import java.util.ArrayList;
import java.util.List;

import app.common.ImageLoader2;

/**
 * 门店评价列表：头像、昵称、时间、评分、内容和评价图片；点图片看大图。
 */
public class CommentListAdapter extends BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder> {

    public CommentListAdapter(List<CommentListBean.ListBean> data) {
        super(R.layout.item_store_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.ListBean item) {
        ImageLoader2.loadAvatar(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.imgHead));
        helper.setText(R.id.tvNickName, item.getNickName());
        helper.setText(R.id.tvCommentTime, item.getCreateTime());
        helper.setText(R.id.tvCommentContent, item.getContent());
        NiceRatingBar rating = helper.getView(R.id.commentRating);
        // An empty or null score shows zero stars; otherwise the string is parsed as a float, e.g.
        // "4.5" gives four and a half stars.
        rating.setRating(TextUtils.isEmpty(item.getScore()) ? 0 : Float.parseFloat(item.getScore()));
        LinearLayout llPics = helper.getView(R.id.llCommentPics);
        // A recycled row still holds the previous review's thumbnails, so they are cleared before
        // new ones are added.
        llPics.removeAllViews();
        // Copied into an ArrayList that every click handler captures and passes to
        // BigImageActivity.start; a null picture list becomes empty.
        final ArrayList<String> pics = item.getPic() == null ? new ArrayList<String>() : new ArrayList<>(item.getPic());
        int size = (int) (72 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pics.size(); i++) {
            ImageView img = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The gap after each thumbnail is one eighth of its side, e.g. 27 px after a 216 px
            // thumbnail at density 3.0.
            params.setMarginEnd(size / 8);
            img.setLayoutParams(params);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.loadImage(mContext, pics.get(i), img);
            // The index passed on is one-based: tapping the first picture sends 1.
            final int index = i + 1;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigImageActivity.start(v.getContext(), pics, index);
                }
            });
            llPics.addView(img);
        }
        // The strip is hidden when there are no pictures, so it takes no space in the row.
        llPics.setVisibility(pics.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
