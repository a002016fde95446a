/*
 * Binds ModelThreeGradeActivity's back image and model list from a root view, and clears both
 * fields in unbind.
 */
package com.lanvitec.carok.activity.brandselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ModelThreeGradeActivity_ViewBinding implements Unbinder {
    private ModelThreeGradeActivity activity;

    public ModelThreeGradeActivity_ViewBinding(ModelThreeGradeActivity activity, View view) {
        this.activity = activity;
        // A missing id or a view of another type throws here, with the field named in the message.
        activity.model_three_back_img = Utils.findRequiredViewAsType(view, R.id.model_three_back_img, "field 'model_three_back_img'", ImageView.class);
        activity.model_three_list = Utils.findRequiredViewAsType(view, R.id.model_three_list, "field 'model_three_list'", ListView.class);
    }

    @Override
    public void unbind() {
        ModelThreeGradeActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting the stored activity to null before clearing the fields makes a repeated unbind
        // throw instead of passing silently.
        this.activity = null;
        activity.model_three_back_img = null;
        activity.model_three_list = null;
    }
}
