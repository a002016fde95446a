/*
 * Connects the activity's view fields to views found by id in the source view. Clicks on the back
 * image and the commit button reach the activity's onClick through debounced listeners, and unbind
 * undoes all of this exactly once.
 */
package com.lanvitec.carok.activity.period;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ChooseInsurancePlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChooseInsurancePlanActivity target;

  /**
   * Kept so that unbind can detach the listener attached here.
   */
  private View planBackImgView;

  private View btnCommitView;

  public ChooseInsurancePlanActivity_ViewBinding(final ChooseInsurancePlanActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is missing from the layout, so the message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.plan_back_img, "field 'plan_back_img' and method 'onClick'");
    target.plan_back_img = Utils.castView(view, R.id.plan_back_img, "field 'plan_back_img'", ImageView.class);
    planBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.plan_callphone_img = Utils.findRequiredViewAsType(source, R.id.plan_callphone_img, "field 'plan_callphone_img'", ImageView.class);
    target.plan_listview = Utils.findRequiredViewAsType(source, R.id.plan_listview, "field 'plan_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseInsurancePlanActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plan_back_img = null;
    target.plan_callphone_img = null;
    target.plan_listview = null;
    target.btn_commit = null;

    // Removing the listeners stops clicks from reaching the activity once its fields are cleared.
    planBackImgView.setOnClickListener(null);
    planBackImgView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
