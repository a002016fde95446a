/*
 * Binds the VIP screen's view fields by id and attaches click handlers. Clicks on btnOpen call
 * clickOpen, and clicks on tvTip call clickTip. Each lookup throws if its id is missing or has the
 * wrong type, and the quoted text appears in the error. References to the two clickable views are
 * kept in fields so that unbind can detach their listeners after clearing every bound field. A
 * second call to unbind throws, because target is set to null on the first call.
 */
package com.lanvitec.carok.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.VIPOpenActivityView;
import com.lanvitec.carok.view.VIPOpenPurchaseView;
import com.lanvitec.carok.view.VIPOpenSubjectView2;
import com.lanvitec.carok.widget.CircleImageView;

public class OpenVipActivity_ViewBinding implements Unbinder {
  private OpenVipActivity target;

  /**
   * Kept only so that unbind can remove the listeners; tvTip has no field on the activity.
   */
  private View btnOpenView;
  private View tipView;

  public OpenVipActivity_ViewBinding(
      final OpenVipActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is first fetched untyped because it is needed both for the typed field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.btnOpen, "field 'btnOpen' and method 'clickOpen'");
    target.btnOpen = Utils.castView(view, R.id.btnOpen, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // does not open two payment dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpen(p0);
      }
    });
    target.subjectActivity = Utils.findRequiredViewAsType(source, R.id.subjectActivity, "field 'subjectActivity'", VIPOpenActivityView.class);
    target.subjectPrivilege = Utils.findRequiredViewAsType(source, R.id.subjectPrivilege, "field 'subjectPrivilege'", VIPOpenPurchaseView.class);
    target.subjectService = Utils.findRequiredViewAsType(source, R.id.subjectService, "field 'subjectService'", VIPOpenSubjectView2.class);
    target.subjectCoupon = Utils.findRequiredViewAsType(source, R.id.subjectCoupon, "field 'subjectCoupon'", VIPOpenSubjectView2.class);
    target.rightRV = Utils.findRequiredViewAsType(source, R.id.rightRV, "field 'rightRV'", RecyclerView.class);
    target.avatar_img = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatar_img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgOpened1 = Utils.findRequiredViewAsType(source, R.id.imgOpened1, "field 'imgOpened1'", CircleImageView.class);
    target.imgOpened2 = Utils.findRequiredViewAsType(source, R.id.imgOpened2, "field 'imgOpened2'", CircleImageView.class);
    target.imgOpened3 = Utils.findRequiredViewAsType(source, R.id.imgOpened3, "field 'imgOpened3'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tvTip, "method 'clickTip'");
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTip(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnOpen = null;
    target.subjectActivity = null;
    target.subjectPrivilege = null;
    target.subjectService = null;
    target.subjectCoupon = null;
    target.rightRV = null;
    target.avatar_img = null;
    target.tvName = null;
    target.imgOpened1 = null;
    target.imgOpened2 = null;
    target.imgOpened3 = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
