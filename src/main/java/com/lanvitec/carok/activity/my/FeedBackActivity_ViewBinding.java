/*
 * Binds the two input fields and the counter label of FeedBackActivity, and sends clicks on both
 * the back button and the submit button to the same onclick method, which tells them apart by view
 * id. The two clickable views are kept in fields only so that unbind can remove their listeners.
 * Clicks pass through DebouncingOnClickListener, which ignores further clicks on bound views until
 * the current one has been dispatched.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewTvBack;

  private View viewBtnFeedbackCommit;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.problem_description_et = Utils.findRequiredViewAsType(source, R.id.problem_description_et, "field 'problem_description_et'", EditText.class);
    target.description_number_tv = Utils.findRequiredViewAsType(source, R.id.description_number_tv, "field 'description_number_tv'", TextView.class);
    target.phone_email_et = Utils.findRequiredViewAsType(source, R.id.phone_email_et, "field 'phone_email_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "method 'onclick'");
    viewBtnFeedbackCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // The null check makes unbind one-shot. Detaching both listeners afterwards means a click
    // arriving after unbinding cannot call onclick on an activity whose view fields are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problem_description_et = null;
    target.description_number_tv = null;
    target.phone_email_et = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnFeedbackCommit.setOnClickListener(null);
    viewBtnFeedbackCommit = null;
  }
}
