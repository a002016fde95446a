/*
 * Binds eighteen views of the UploadPeriodImgActivity layout to the activity's fields by resource
 * id, and sets them all to null again on unbind. Besides the title, header, footer and action text
 * views, four groups (idcard_positive, idcard_negative, idcard_handheld and bank_card) each bind a
 * RelativeLayout, an ImageView and a delete ImageView. Every lookup is required, so a missing id
 * or a view of another class makes the constructor throw. The layout must therefore be inflated
 * under source first. The binding is single-use, because unbind throws IllegalStateException when
 * it is called after it has already run.
 */
package com.lanvitec.carok.activity.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyScrollView;

public class UploadPeriodImgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. The null check in unbind depends on
   * this.
   */
  private UploadPeriodImgActivity target;

  public UploadPeriodImgActivity_ViewBinding(UploadPeriodImgActivity target, View source) {
    this.target = target;

    // The message string is used only when the lookup fails. It names the field so the exception
    // points at the layout entry that is wrong.
    target.signing_back_img = Utils.findRequiredViewAsType(source, R.id.signing_back_img, "field 'signing_back_img'", ImageView.class);
    target.online_title_tv = Utils.findRequiredViewAsType(source, R.id.online_title_tv, "field 'online_title_tv'", TextView.class);
    target.data_head_tv = Utils.findRequiredViewAsType(source, R.id.data_head_tv, "field 'data_head_tv'", TextView.class);
    // Cast to MyScrollView, so the layout must declare that class or a subclass at signing_scroll.
    // A plain ScrollView would fail this check.
    target.signing_scroll = Utils.findRequiredViewAsType(source, R.id.signing_scroll, "field 'signing_scroll'", MyScrollView.class);
    // From here, each group binds its container, its image and its delete button in that order.
    // All three ids in a group must exist in the layout.
    target.idcard_positive_layout = Utils.findRequiredViewAsType(source, R.id.idcard_positive_layout, "field 'idcard_positive_layout'", RelativeLayout.class);
    target.idcard_positive_img = Utils.findRequiredViewAsType(source, R.id.idcard_positive_img, "field 'idcard_positive_img'", ImageView.class);
    target.idcard_positive_delete_bt = Utils.findRequiredViewAsType(source, R.id.idcard_positive_delete_bt, "field 'idcard_positive_delete_bt'", ImageView.class);
    target.idcard_negative_layout = Utils.findRequiredViewAsType(source, R.id.idcard_negative_layout, "field 'idcard_negative_layout'", RelativeLayout.class);
    target.idcard_negative_img = Utils.findRequiredViewAsType(source, R.id.idcard_negative_img, "field 'idcard_negative_img'", ImageView.class);
    target.idcard_negative_delete_bt = Utils.findRequiredViewAsType(source, R.id.idcard_negative_delete_bt, "field 'idcard_negative_delete_bt'", ImageView.class);
    target.idcard_handheld_layout = Utils.findRequiredViewAsType(source, R.id.idcard_handheld_layout, "field 'idcard_handheld_layout'", RelativeLayout.class);
    target.idcard_handheld_img = Utils.findRequiredViewAsType(source, R.id.idcard_handheld_img, "field 'idcard_handheld_img'", ImageView.class);
    target.idcard_handheld_delete_bt = Utils.findRequiredViewAsType(source, R.id.idcard_handheld_delete_bt, "field 'idcard_handheld_delete_bt'", ImageView.class);
    target.bank_card_layout = Utils.findRequiredViewAsType(source, R.id.bank_card_layout, "field 'bank_card_layout'", RelativeLayout.class);
    target.bank_card_img = Utils.findRequiredViewAsType(source, R.id.bank_card_img, "field 'bank_card_img'", ImageView.class);
    target.bank_card_delete_bt = Utils.findRequiredViewAsType(source, R.id.bank_card_delete_bt, "field 'bank_card_delete_bt'", ImageView.class);
    // data_bottom_tv and online_signing_tv are the last two lookups. A failure here still leaves
    // the earlier fields of target assigned.
    target.data_bottom_tv = Utils.findRequiredViewAsType(source, R.id.data_bottom_tv, "field 'data_bottom_tv'", TextView.class);
    target.online_signing_tv = Utils.findRequiredViewAsType(source, R.id.online_signing_tv, "field 'online_signing_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before nulling this.target, so the clearing below still reaches the
    // activity.
    UploadPeriodImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails at the check above rather than repeating the
    // work.
    this.target = null;

    // Every field assigned in the constructor is reset here, so none of the activity's fields
    // keeps a view after unbind. A field added to the constructor needs a matching line in this
    // list.
    target.signing_back_img = null;
    target.online_title_tv = null;
    target.data_head_tv = null;
    target.signing_scroll = null;
    target.idcard_positive_layout = null;
    target.idcard_positive_img = null;
    target.idcard_positive_delete_bt = null;
    target.idcard_negative_layout = null;
    target.idcard_negative_img = null;
    target.idcard_negative_delete_bt = null;
    target.idcard_handheld_layout = null;
    target.idcard_handheld_img = null;
    target.idcard_handheld_delete_bt = null;
    target.bank_card_layout = null;
    target.bank_card_img = null;
    target.bank_card_delete_bt = null;
    target.data_bottom_tv = null;
    target.online_signing_tv = null;
  }
}
