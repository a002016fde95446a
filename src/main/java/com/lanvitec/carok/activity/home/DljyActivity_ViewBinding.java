/*
 * Connects DljyActivity's toolbar and dial label and sends clicks on the dial label and nine item
 * views to its onclick. Each clicked view goes into its own field so that unbind can detach its
 * listener. unbind then clears the activity's two fields and these references, and throws if
 * called a second time.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class DljyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private DljyActivity target;

  private View viewDial;

  /**
   * viewItem1 to viewItem9 are referenced only by unbind; the activity has no fields for those
   * views.
   */
  private View viewItem1;

  private View viewItem2;

  private View viewItem3;

  private View viewItem4;

  private View viewItem5;

  private View viewItem6;

  private View viewItem7;

  private View viewItem8;

  private View viewItem9;

  public DljyActivity_ViewBinding(final DljyActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar gets no click binding here; the activity sets its navigation listener itself.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // tv_dial is both a field and a click source, so one lookup serves both, and castView checks
    // it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_dial, "field 'tv_dial' and method 'onclick'");
    target.tv_dial = Utils.castView(view, R.id.tv_dial, "field 'tv_dial'", TextView.class);
    viewDial = view;
    // Clicks pass through a debouncing listener to onclick, which maps the view id to an index in
    // the phone number array.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The item views are looked up only for their clicks; if one is missing the lookup throws, and
    // the message names method 'onclick'.
    view = Utils.findRequiredView(source, R.id.iv_item1, "method 'onclick'");
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item2, "method 'onclick'");
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item3, "method 'onclick'");
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item4, "method 'onclick'");
    viewItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item5, "method 'onclick'");
    viewItem5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item6, "method 'onclick'");
    viewItem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item7, "method 'onclick'");
    viewItem7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item8, "method 'onclick'");
    viewItem8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item9, "method 'onclick'");
    viewItem9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DljyActivity target = this.target;
    // A second unbind fails here before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tv_dial = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // onclick once the binding is cleared.
    viewDial.setOnClickListener(null);
    viewDial = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewItem4.setOnClickListener(null);
    viewItem4 = null;
    viewItem5.setOnClickListener(null);
    viewItem5 = null;
    viewItem6.setOnClickListener(null);
    viewItem6 = null;
    viewItem7.setOnClickListener(null);
    viewItem7 = null;
    viewItem8.setOnClickListener(null);
    viewItem8 = null;
    viewItem9.setOnClickListener(null);
    viewItem9 = null;
  }
}
