/*
 * Connects CompleteDataOrderEwActivity to its layout. The constructor looks up ten views in
 * source, stores eight of them in the activity's TextView fields, and gives all ten a debounced
 * click listener that forwards to target.onClick. The back view and the complete button are kept
 * only for their listeners, since the activity has no fields for them. Every view reference is
 * held here so that unbind can later detach the listeners and clear the activity's fields. unbind
 * works once; a second call throws.
 */
package com.lanvitec.carok.activity.my.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class CompleteDataOrderEwActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CompleteDataOrderEwActivity target;

  /**
   * Each of these view references is assigned once in the constructor and kept only so that unbind
   * can remove its listener.
   */
  private View driveView;
  private View cardView;
  private View mileView;
  private View billView;
  private View signView;
  private View carView;
  private View driveNeView;
  private View cardNeView;
  private View backView;
  private View completeDataView;

  public CompleteDataOrderEwActivity_ViewBinding(final CompleteDataOrderEwActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description if the id is absent from
    // source. A layout that drops any of these ids therefore fails when the binding is
    // constructed, not later on a tap.
    view = Utils.findRequiredView(source, R.id.tv_upload_drive, "field 'tv_upload_drive' and method 'onClick'");
    // castView also checks that the view is a TextView before it is stored in the activity's
    // field.
    target.tv_upload_drive = Utils.castView(view, R.id.tv_upload_drive, "field 'tv_upload_drive'", TextView.class);
    driveView = view;
    // DebouncingOnClickListener drops rapidly repeated taps. doClick hands the tapped view to the
    // activity's single onClick switch, which tells the labels apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_card, "field 'tv_upload_card' and method 'onClick'");
    target.tv_upload_card = Utils.castView(view, R.id.tv_upload_card, "field 'tv_upload_card'", TextView.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_mile, "field 'tv_upload_mile' and method 'onClick'");
    target.tv_upload_mile = Utils.castView(view, R.id.tv_upload_mile, "field 'tv_upload_mile'", TextView.class);
    mileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_bill, "field 'tv_upload_bill' and method 'onClick'");
    target.tv_upload_bill = Utils.castView(view, R.id.tv_upload_bill, "field 'tv_upload_bill'", TextView.class);
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_sign, "field 'tv_upload_sign' and method 'onClick'");
    target.tv_upload_sign = Utils.castView(view, R.id.tv_upload_sign, "field 'tv_upload_sign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_car, "field 'tv_upload_car' and method 'onClick'");
    target.tv_upload_car = Utils.castView(view, R.id.tv_upload_car, "field 'tv_upload_car'", TextView.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_drive_ne, "field 'tv_upload_drive_ne' and method 'onClick'");
    target.tv_upload_drive_ne = Utils.castView(view, R.id.tv_upload_drive_ne, "field 'tv_upload_drive_ne'", TextView.class);
    driveNeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_card_ne, "field 'tv_upload_card_ne' and method 'onClick'");
    target.tv_upload_card_ne = Utils.castView(view, R.id.tv_upload_card_ne, "field 'tv_upload_card_ne'", TextView.class);
    cardNeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is set here, and the description names just the method, because there is no
    // field to fill.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete_data, "method 'onClick'");
    completeDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteDataOrderEwActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here rather than fail later
    // on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these eight fields exist on the activity, so the back view and the complete button have
    // nothing to clear.
    target.tv_upload_drive = null;
    target.tv_upload_card = null;
    target.tv_upload_mile = null;
    target.tv_upload_bill = null;
    target.tv_upload_sign = null;
    target.tv_upload_car = null;
    target.tv_upload_drive_ne = null;
    target.tv_upload_card_ne = null;

    // Each listener is removed so that taps can no longer reach an activity whose fields are now
    // null, and the view is then dropped from this object.
    driveView.setOnClickListener(null);
    driveView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    mileView.setOnClickListener(null);
    mileView = null;
    billView.setOnClickListener(null);
    billView = null;
    signView.setOnClickListener(null);
    signView = null;
    carView.setOnClickListener(null);
    carView = null;
    driveNeView.setOnClickListener(null);
    driveNeView = null;
    cardNeView.setOnClickListener(null);
    cardNeView = null;
    backView.setOnClickListener(null);
    backView = null;
    completeDataView.setOnClickListener(null);
    completeDataView = null;
  }
}
