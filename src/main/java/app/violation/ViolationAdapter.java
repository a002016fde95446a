/*
 * Binds a list of violation records to RecyclerView rows. The plate province and number are fixed
 * for the whole adapter and shown on every row, while the description, time, address and behavior
 * come from each item. The constructor builds a single GradientDrawable that each ViewHolder sets
 * as its number view's background, so all rows share one drawable instance.
 */
package app.violation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.ViolationBean;

import app.common.ViewUtils;

import java.util.ArrayList;

public class ViolationAdapter extends RecyclerView.Adapter<ViolationAdapter.ViewHolder> {
    private ArrayList<ViolationBean.ListBean> items;
    private final Context context;
    private final String province;
    private final String number;
    private final GradientDrawable background;

    public ViolationAdapter(Context context, ArrayList<ViolationBean.ListBean> items, final String province, final String number) {
        this.context = context;
        this.items = items;
        this.province = province;
        this.number = number;

        background = new GradientDrawable();
        float corner = ViewUtils.dpToPx(context, 2);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two right-hand corners are rounded.
        background.setCornerRadii(new float[]{0, 0, corner, corner, corner, corner, 0, 0});
        background.setStroke(ViewUtils.dpToPx(context, 1), context.getResources().getColor(R.color.black));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_violation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ViolationBean.ListBean itemData = items.get(position);
        holder.provinceView.setText(this.province);
        holder.numberView.setText(this.number);
        // The violation_desc format string receives price, then score, as its two arguments, in
        // that order.
        holder.descView.setText(this.context.getString(R.string.violation_desc, itemData.getPrice(), itemData.getScore()));
        holder.timeView.setText(itemData.getTime());
        holder.locationView.setText(itemData.getAddress());
        holder.behaviorView.setText(itemData.getContent());

        // The first row gets a 10 dp top margin and every later row gets 6 dp.
        int topMargin = position == 0 ? ViewUtils.dpToPx(context, 10) : ViewUtils.dpToPx(context, 6);

        // The margin is set on every bind because a recycled view keeps the margin from the
        // position it last showed; setLayoutParams applies the change.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.topMargin = topMargin;

        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView provinceView;
        private TextView numberView;
        private TextView descView;
        private TextView timeView;
        private TextView locationView;
        private TextView behaviorView;

        public ViewHolder(View itemView) {
            super(itemView);
            provinceView = itemView.findViewById(R.id.tv_province);
            numberView = itemView.findViewById(R.id.tv_number);
            descView = itemView.findViewById(R.id.tv_desc);
            timeView = itemView.findViewById(R.id.tv_time);
            locationView = itemView.findViewById(R.id.tv_location);
            behaviorView = itemView.findViewById(R.id.tv_behavior);

            // ViewHolder is an inner class, so it can reach the adapter's shared background; every
            // holder gets the same drawable.
            numberView.setBackground(background);
        }
    }
}
