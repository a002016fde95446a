/*
 * Looks up the toolbar, the two radio buttons, the task list, the image and four text views of
 * GetIntegralActivity in the inflated layout and assigns them to its fields. If any id is absent
 * it fails with IllegalStateException naming the field. No click listeners are bound here; the
 * activity attaches its own in initListeners. unbind nulls every field so the views can be
 * released.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GetIntegralActivity_ViewBinding implements Unbinder {
  private GetIntegralActivity target;

  public GetIntegralActivity_ViewBinding(GetIntegralActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rbNew = Utils.findRequiredViewAsType(source, R.id.rbNew, "field 'rbNew'", RadioButton.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rbDay, "field 'rbDay'", RadioButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    GetIntegralActivity target = this.target;
    // Checking target before clearing it makes unbind one-shot: the first call clears everything
    // and any later call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rbNew = null;
    target.rbDay = null;
    target.rv = null;
    target.tvIntegral = null;
    target.tv2 = null;
    target.tvInfo = null;
    target.imgBg = null;
    target.tvPhone = null;
  }
}
