/*
 * Binds the nickname screen's back and clear icons, save text and edit field from the source view
 * by id. Each lookup is required, so a missing id fails at construction. unbind nulls all four
 * fields and throws if the binding was already cleared.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class NickNameChangeActivity_ViewBinding implements Unbinder {
  private NickNameChangeActivity target;

  public NickNameChangeActivity_ViewBinding(NickNameChangeActivity target, View source) {
    this.target = target;

    target.nickname_back_img = Utils.findRequiredViewAsType(source, R.id.nickname_back_img, "field 'nickname_back_img'", ImageView.class);
    target.nickname_save_tv = Utils.findRequiredViewAsType(source, R.id.nickname_save_tv, "field 'nickname_save_tv'", TextView.class);
    // The field is cast to EditText, so the layout must use an EditText or a subclass at this id.
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", EditText.class);
    target.nickname_close_img = Utils.findRequiredViewAsType(source, R.id.nickname_close_img, "field 'nickname_close_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    NickNameChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname_back_img = null;
    target.nickname_save_tv = null;
    target.nickname_tv = null;
    target.nickname_close_img = null;
  }
}
