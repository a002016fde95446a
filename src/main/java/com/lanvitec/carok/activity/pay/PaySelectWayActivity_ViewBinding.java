/*
 * Binds PaySelectWayActivity's agreement text and its two payment checkboxes from the layout root.
 * It connects the back view and the commit button to the activity's single onclick handler. The
 * clickable views have no fields on the activity, so they are kept here only so that unbind can
 * remove their listeners.
 */
package com.lanvitec.carok.activity.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class PaySelectWayActivity_ViewBinding implements Unbinder {
  private PaySelectWayActivity target;

  private View backView;

  private View payCommitView;

  public PaySelectWayActivity_ViewBinding(final PaySelectWayActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookup with a type check; an id that is missing, or whose view is not a TextView,
    // throws with the field name in the message.
    target.tv_warranty_agreement = Utils.findRequiredViewAsType(source, R.id.tv_warranty_agreement, "field 'tv_warranty_agreement'", TextView.class);
    target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", CheckBox.class);
    target.cb_wx_pay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cb_wx_pay'", CheckBox.class);
    // Both listeners call onclick with the clicked view, and the activity uses that view's id to
    // choose between going back and committing.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_commit, "method 'onclick'");
    payCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind, target is null, so a repeated call throws here instead of on the
    // already-null view fields.
    PaySelectWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_warranty_agreement = null;
    target.cb_ali_pay = null;
    target.cb_wx_pay = null;

    // The checkboxes had no listeners set here, so only the back and commit views need clearing.
    backView.setOnClickListener(null);
    backView = null;
    payCommitView.setOnClickListener(null);
    payCommitView = null;
  }
}
