/*
 * Wires an IntegralRecordActivity's view fields to views found under a given root, and clears them
 * again. The constructor looks up six views by id, each required and cast to its declared type,
 * and assigns them straight into the activity's fields; unbind nulls the same six fields. A
 * binding can be unbound once only: the stored target is cleared on the first call, so a second
 * call throws.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class IntegralRecordActivity_ViewBinding implements Unbinder {
  private IntegralRecordActivity target;

  public IntegralRecordActivity_ViewBinding(IntegralRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, so the
    // layout must hold all six ids.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbGet = Utils.findRequiredViewAsType(source, R.id.rbGet, "field 'rbGet'", RadioButton.class);
    target.rbUsed = Utils.findRequiredViewAsType(source, R.id.rbUsed, "field 'rbUsed'", RadioButton.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rbAll = null;
    target.rbGet = null;
    target.rbUsed = null;
    target.toolBar = null;
    target.tvNumber = null;
  }
}
