/*
 * Feeds a two-level expandable list. Each ModelOneGradeBean is a group titled by its first field,
 * and its list holds the child entries, each shown with a brand logo and a brand name. Group and
 * child rows are inflated from separate layouts and reuse recycled views through holders stored in
 * the view tag. Ids are plain positions while hasStableIds reports true, so an id identifies an
 * item only while the order of groups and children stays unchanged.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ImageLoader2;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.ModelOneGradeBean;

import java.util.ArrayList;

public class ExpandableGradeAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<ModelOneGradeBean> groups;

    public ExpandableGradeAdapter(Context context, ArrayList<ModelOneGradeBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Depends on the group's list being non-null; getChildrenCount and getChildView read the
        // same list.
        return groups.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its index within its group, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;

        if (convertView == null) {

            // The row is inflated with a null parent, so the root layout params from the XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.model_two_grade_item_layout, null);
            holder = new ChildViewHolder();
            holder.icon = convertView.findViewById(R.id.model_two_icon_img);
            holder.name = convertView.findViewById(R.id.model_two_item_tv);
            convertView.setTag(holder);

        } else {

            holder = (ChildViewHolder) convertView.getTag();
        }

        // brand_logo is passed to the loader as given, with no AppConfig.baseUrl prefix.
        ImageLoader2.loadImage(context, groups.get(groupPosition).list.get(childPosition).brand_logo,
                holder.icon);

        holder.name.setText(groups.get(groupPosition).list.get(childPosition).brand_name);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;

        if (convertView == null) {

            // Group rows use a separate layout from child rows; the convertView offered here comes
            // from a group row.
            convertView = LayoutInflater.from(context).inflate(R.layout.model_one_grade_item_layout, null);
            holder = new GroupViewHolder();
            holder.text = convertView.findViewById(R.id.model_one_item_tv);
            convertView.setTag(holder);

        } else {

            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.text.setText(groups.get(groupPosition).first);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child clicks reach the list's child click listener.
        return true;
    }

    class GroupViewHolder {

        TextView text;
    }

    class ChildViewHolder {

        ImageView icon;
        TextView name;
    }
}
