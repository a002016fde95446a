/*
 * Lists first-level model groups by their first field and highlights one row. The row at
 * selectedPosition gets the model_one_name_shape background and white text; all others get a white
 * background and title-color text. selectedPosition starts at 0, so the first row is highlighted
 * until setSelectedPosition is called.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.ModelOneGradeBean;

import java.util.ArrayList;

public class ModelNameAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ModelOneGradeBean> items;

    /**
     * An index into items; a value outside the list leaves every row unhighlighted.
     */
    private int selectedPosition = 0;

    /**
     * Only stores the index; getView is the only reader, so the list must be redrawn for the
     * highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public ModelNameAdapter(Context context, ArrayList<ModelOneGradeBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.model_one_name_item_layout, null);

            viewHolder.nameView = view.findViewById(R.id.model_one_name_tv);
            view.setTag(viewHolder);

        } else {

            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        //如果选中的是当前的位置，就改变颜色
        if (selectedPosition == position){
            // Background and text color are set in both branches, so a recycled row drops any
            // earlier highlight.
            viewHolder.nameView.setBackgroundResource(R.drawable.model_one_name_shape);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewHolder.nameView.setBackgroundResource(R.color.white);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.title_tv_color));
        }

        viewHolder.nameView.setText(items.get(position).first);

        return view;
    }

    class ViewHolder {

        TextView nameView;
    }
}
