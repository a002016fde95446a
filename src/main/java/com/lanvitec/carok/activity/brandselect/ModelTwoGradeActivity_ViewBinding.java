/*
 * Binds ModelTwoGradeActivity's back ImageView and ExpandableListView fields by resource id. The
 * constructor throws if either view is missing or has the wrong type, and unbind clears both
 * fields.
 */
package com.lanvitec.carok.activity.brandselect;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ModelTwoGradeActivity_ViewBinding implements Unbinder {
  private ModelTwoGradeActivity target;

  public ModelTwoGradeActivity_ViewBinding(ModelTwoGradeActivity target, View source) {
    this.target = target;

    target.model_two_back_img = Utils.findRequiredViewAsType(source, R.id.model_two_back_img, "field 'model_two_back_img'", ImageView.class);
    target.model_two_list = Utils.findRequiredViewAsType(source, R.id.model_two_list, "field 'model_two_list'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ModelTwoGradeActivity target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.model_two_back_img = null;
    target.model_two_list = null;
  }
}
