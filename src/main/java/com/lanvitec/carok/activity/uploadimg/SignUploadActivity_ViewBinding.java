/*
 * Stores the four views of SignUploadActivity's layout into its fields once the layout is set, and
 * clears them in unbind. No listeners are attached here, so unbind only nulls the fields.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.SignView;

/**
 * Binds the back image, the signing canvas and the two action texts of SignUploadActivity; the
 * activity sets their listeners itself.
 */
public class SignUploadActivity_ViewBinding implements Unbinder {
  private SignUploadActivity target;

  public SignUploadActivity_ViewBinding(SignUploadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and names the
    // field in the message.
    target.sign_back_img = Utils.findRequiredViewAsType(source, R.id.sign_back_img, "field 'sign_back_img'", ImageView.class);
    target.sign_view = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'sign_view'", SignView.class);
    target.sign_again_tv = Utils.findRequiredViewAsType(source, R.id.sign_again_tv, "field 'sign_again_tv'", TextView.class);
    target.sign_next_step_tv = Utils.findRequiredViewAsType(source, R.id.sign_next_step_tv, "field 'sign_next_step_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUploadActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_back_img = null;
    target.sign_view = null;
    target.sign_again_tv = null;
    target.sign_next_step_tv = null;
  }
}
