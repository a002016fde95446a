/*
 * Connects the four views that ModelOneGradeActivity uses. The constructor looks each one up by id
 * in the given root view and assigns it to the activity's field, and unbind sets them back to
 * null.
 */
package com.lanvitec.carok.activity.brandselect;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ModelOneGradeActivity_ViewBinding implements Unbinder {
    private ModelOneGradeActivity activity;

    public ModelOneGradeActivity_ViewBinding(ModelOneGradeActivity activity, View view) {
        this.activity = activity;
        // Each lookup throws, with the field name in its message, if the id is missing or the view
        // has another type, so a layout mismatch shows up at bind time.
        activity.model_one_back_img = Utils.findRequiredViewAsType(view, R.id.model_one_back_img, "field 'model_one_back_img'", ImageView.class);
        activity.model_one_list = Utils.findRequiredViewAsType(view, R.id.model_one_list, "field 'model_one_list'", ExpandableListView.class);
        activity.model_one_listview = Utils.findRequiredViewAsType(view, R.id.model_one_listview, "field 'model_one_listview'", ListView.class);
        activity.model_one_item_name_tv = Utils.findRequiredViewAsType(view, R.id.model_one_item_name_tv, "field 'model_one_item_name_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ModelOneGradeActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored activity first makes a second unbind call fail with the exception
        // above.
        this.activity = null;
        activity.model_one_back_img = null;
        activity.model_one_list = null;
        activity.model_one_listview = null;
        activity.model_one_item_name_tv = null;
    }
}
