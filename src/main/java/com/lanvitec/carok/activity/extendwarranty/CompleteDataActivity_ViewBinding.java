/*
 * Wires CompleteDataActivity's six status TextViews into its fields. It routes clicks on those
 * six, plus the back and finish views, to the activity's single onClick, which tells them apart by
 * view id. Each listener is a ButterKnife DebouncingOnClickListener, so rapid repeat clicks are
 * dropped. unbind reverses this work: it clears the fields, detaches every listener and drops the
 * held views.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class CompleteDataActivity_ViewBinding implements Unbinder {
  private CompleteDataActivity target;

  /**
   * One view per click target is kept only so unbind can remove its listener. tv_back and
   * btn_complete_data have no field in the activity, so these references are the only handle on
   * those two.
   */
  private View viewUploadDrive;

  private View viewUploadCard;

  private View viewUploadMile;

  private View viewUploadBill;

  private View viewUploadSign;

  private View viewUploadCar;

  private View viewBack;

  private View viewCompleteData;

  /**
   * Every lookup is required. If the layout lacks any of the eight ids, or a status view is not a
   * TextView, construction fails with an error that names the field or method.
   */
  public CompleteDataActivity_ViewBinding(final CompleteDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_upload_drive, "field 'tv_upload_drive' and method 'onClick'");
    target.tv_upload_drive = Utils.castView(view, R.id.tv_upload_drive, "field 'tv_upload_drive'", TextView.class);
    viewUploadDrive = view;
    // The listener captures the final constructor parameter rather than this.target, so nulling
    // the field on unbind does not stop clicks. Removing the listeners there is what stops them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_card, "field 'tv_upload_card' and method 'onClick'");
    target.tv_upload_card = Utils.castView(view, R.id.tv_upload_card, "field 'tv_upload_card'", TextView.class);
    viewUploadCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_mile, "field 'tv_upload_mile' and method 'onClick'");
    target.tv_upload_mile = Utils.castView(view, R.id.tv_upload_mile, "field 'tv_upload_mile'", TextView.class);
    viewUploadMile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_bill, "field 'tv_upload_bill' and method 'onClick'");
    target.tv_upload_bill = Utils.castView(view, R.id.tv_upload_bill, "field 'tv_upload_bill'", TextView.class);
    viewUploadBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_sign, "field 'tv_upload_sign' and method 'onClick'");
    target.tv_upload_sign = Utils.castView(view, R.id.tv_upload_sign, "field 'tv_upload_sign'", TextView.class);
    viewUploadSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_car, "field 'tv_upload_car' and method 'onClick'");
    target.tv_upload_car = Utils.castView(view, R.id.tv_upload_car, "field 'tv_upload_car'", TextView.class);
    viewUploadCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These are click-only bindings: the view is neither cast nor stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete_data, "method 'onClick'");
    viewCompleteData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteDataActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_upload_drive = null;
    target.tv_upload_card = null;
    target.tv_upload_mile = null;
    target.tv_upload_bill = null;
    target.tv_upload_sign = null;
    target.tv_upload_car = null;

    // Listeners are removed before the references are dropped. None of these views can be null
    // here, because the constructor would have thrown first.
    viewUploadDrive.setOnClickListener(null);
    viewUploadDrive = null;
    viewUploadCard.setOnClickListener(null);
    viewUploadCard = null;
    viewUploadMile.setOnClickListener(null);
    viewUploadMile = null;
    viewUploadBill.setOnClickListener(null);
    viewUploadBill = null;
    viewUploadSign.setOnClickListener(null);
    viewUploadSign = null;
    viewUploadCar.setOnClickListener(null);
    viewUploadCar = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCompleteData.setOnClickListener(null);
    viewCompleteData = null;
  }
}
