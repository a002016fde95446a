/*
 * Binds AddCarActivity's eleven view fields by resource id and wires the activity's click
 * handlers. etC3, etC4, etC5, tvSave and ll call onclick, and llCamera calls clickOCR, each
 * through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. Every view
 * that gets a listener is also kept in a field here, so unbind can detach the listener as well as
 * null the activity's fields. A missing id or a view of the wrong class makes the constructor
 * throw, and calling unbind a second time throws IllegalStateException.
 */
package com.lanvitec.carok.activity.mycar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.InputCarNumberView;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. The listeners' calls into the activity rely
   * on it being bound.
   */
  private AddCarActivity target;

  /**
   * These hold the clickable views so unbind can remove their listeners. ll and llCamera have no
   * field in the activity and are reachable only from here.
   */
  private View etC3View;
  private View etC4View;
  private View etC5View;
  private View tvSaveView;
  private View llView;
  private View llCameraView;

  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.etC1 = Utils.findRequiredViewAsType(source, R.id.etC1, "field 'etC1'", EditText.class);
    target.etC2 = Utils.findRequiredViewAsType(source, R.id.etC2, "field 'etC2'", EditText.class);
    // Clickable views are found as plain Views first, then cast for the field. The same View
    // object is kept and gets the listener.
    view = Utils.findRequiredView(source, R.id.etC3, "field 'etC3' and method 'onclick'");
    target.etC3 = Utils.castView(view, R.id.etC3, "field 'etC3'", TextView.class);
    etC3View = view;
    // Each click on the view is forwarded to the activity's onclick with the clicked View, which
    // then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etC4, "field 'etC4' and method 'onclick'");
    target.etC4 = Utils.castView(view, R.id.etC4, "field 'etC4'", TextView.class);
    etC4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etC5, "field 'etC5' and method 'onclick'");
    // etC5 is cast to EditText while etC3 and etC4 are TextView. Each cast must match both the
    // activity's field type and the class in the layout.
    target.etC5 = Utils.castView(view, R.id.etC5, "field 'etC5'", EditText.class);
    etC5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onclick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.tvHandInput = Utils.findRequiredViewAsType(source, R.id.tvHandInput, "field 'tvHandInput'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.carNumber, "field 'carNumber'", InputCarNumberView.class);
    // The message mentions only the method, since ll is required for the click handler but is not
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.ll, "method 'onclick'");
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // llCamera forwards to clickOCR rather than onclick, so a click here starts the OCR screen.
    view = Utils.findRequiredView(source, R.id.llCamera, "method 'clickOCR'");
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOCR(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven activity fields are nulled first. The listeners below are detached through the
    // copies kept in this object.
    target.toolbar = null;
    target.etC1 = null;
    target.etC2 = null;
    target.etC3 = null;
    target.etC4 = null;
    target.etC5 = null;
    target.tvCarModel = null;
    target.tvSave = null;
    target.tvHandInput = null;
    target.cl = null;
    target.carNumber = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the unbound activity.
    etC3View.setOnClickListener(null);
    etC3View = null;
    etC4View.setOnClickListener(null);
    etC4View = null;
    etC5View.setOnClickListener(null);
    etC5View = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llView.setOnClickListener(null);
    llView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
  }
}
