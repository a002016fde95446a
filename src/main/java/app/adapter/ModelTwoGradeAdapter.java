/*
 * Drives a two-level ExpandableListView in which each group is a sub-brand and its children are
 * the series in its car_train_list. Groups show child_brand_name and children show train_fullname.
 * Both reuse views through holders kept in the convertView tag. Group and child ids are plain
 * positions while hasStableIds returns true, so those ids stay valid only while neither list is
 * reordered during display.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.common.AppUtils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.ModelTwoGradeBean;

import java.util.ArrayList;

public class ModelTwoGradeAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Shared by reference with the caller; the list view's indices map straight into it and into
     * each group's car_train_list.
     */
    private ArrayList<ModelTwoGradeBean> groups;

    public ModelTwoGradeAdapter(Context context, ArrayList<ModelTwoGradeBean> models) {
        super();
        this.context = context;
        this.groups = models;
    }

    @Override
    public Object getChild(int gPosition, int cPosition) {
        // Neither index is range-checked; an index outside either list throws
        // IndexOutOfBoundsException.
        return groups.get(gPosition).car_train_list.get(cPosition);
    }


    @Override
    public long getChildId(int gPosition, int cPosition) {
        // Child ids are unique only within one group, because every non-empty group has a child 0.
        return cPosition;
    }

    @Override
    public View getChildView(int gPosition, int cPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.model_two_adapter_layout,null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childTextView = (TextView)convertView.findViewById(R.id.model_two_item_tv);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder)convertView.getTag();
        }

        // Only each group's first child gets explicit padding: 16dp left, 8dp top and bottom, 0
        // right. Later children are not touched here.
        if (cPosition==0){
            childViewHolder.childTextView.setPadding(AppUtils.dp2px(context, 16),AppUtils.dp2px(context, 8), 0, AppUtils.dp2px(context, 8));
        }
        childViewHolder.childTextView.setText(groups.get(gPosition).car_train_list.get(cPosition).train_fullname);

        return convertView;
    }

    @Override
    public int getChildrenCount(int gPosition) {
        // Each group's car_train_list must be non-null, or counting its children throws when the
        // group is laid out.
        return groups.get(gPosition).car_train_list.size();
    }

    @Override
    public Object getGroup(int gPosition) {
        return groups.get(gPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int gPosition) {
        return gPosition;
    }

    @Override
    public View getGroupView(int gPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Group rows use the first-grade item layout, and children use their own layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.model_one_grade_item_layout,null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.groupTextView = (TextView)convertView.findViewById(R.id.model_one_item_tv);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder)convertView.getTag();
        }
        groupViewHolder.groupTextView.setText(groups.get(gPosition).child_brand_name);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int gPosition, int cPosition) {
        // Every child reports selectable, so child-click callbacks fire for all series rows.
        return true;
    }


    class GroupViewHolder {
        TextView groupTextView;
    }

    class ChildViewHolder {
        TextView childTextView;
    }

}
