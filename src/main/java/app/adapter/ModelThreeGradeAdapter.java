/*
 * Feeds a plain ListView of car models under one brand. Each row shows the brand name and model
 * name, then a guide-price label string followed by the price. Rows are recycled through a
 * ViewHolder kept in the view's tag, so findViewById runs only when a row is first inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.ModelThreeGradeBean;

import java.util.ArrayList;

public class ModelThreeGradeAdapter extends BaseAdapter {


    private Context context;
    /**
     * Kept by reference, not copied, so later changes to the caller's list show up on the next
     * redraw.
     */
    private ArrayList<ModelThreeGradeBean> models;
    private String brandName;

    public ModelThreeGradeAdapter(Context context, ArrayList<ModelThreeGradeBean> models,String brandName) {
        super();
        this.context = context;
        this.models = models;
        this.brandName = brandName;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.model_three_grade_item_layout, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.model_three_item_name);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.model_three_item_price);
            convertView.setTag(viewHolder);
        }else {
            // A recycled row already carries the holder that was put in its tag on first
            // inflation.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For example, brand "Alpha" and model "S2" give "Alpha S2".
        viewHolder.nameView.setText(brandName+" "+models.get(position).model_name);
        // The price is appended directly after the resource string with no separator, so any
        // spacing has to live in the resource.
        viewHolder.priceView.setText(context.getResources().getString(R.string.guide_price_str)+models.get(position).price);

        return convertView;
    }

    class ViewHolder {
        TextView nameView, priceView;

    }
}
