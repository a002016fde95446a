/*
 * Binds PaySuccessActivity's amount text from the layout root and connects the back view and the
 * success commit button to the activity's single onclick handler. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind also nulls the amount field and throws if it
 * is called twice.
 */
package com.lanvitec.carok.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View backView;

  private View successCommitView;

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name if the layout has no tv_pay_num or if that view is not a
    // TextView.
    target.tv_pay_num = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tv_pay_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Both listeners forward to the same onclick, which tells back and commit apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.pay_success_commit, "method 'onclick'");
    successCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_num = null;

    // Clearing the listeners drops their reference to the activity before the view fields are
    // released.
    backView.setOnClickListener(null);
    backView = null;
    successCommitView.setOnClickListener(null);
    successCommitView = null;
  }
}
