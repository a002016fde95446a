/*
 * Connects the address activity's view fields to the views in a given root by id, and clears them
 * again in unbind. Each lookup throws if the id is missing or has the wrong type, and the quoted
 * field name appears in that error. The id rvPoi feeds the field rv. A second call to unbind
 * throws, because target is set to null on the first call.
 */
package com.lanvitec.carok.activity.vip;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.JJJYAddressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JJJYAddressActivity_ViewBinding implements Unbinder {
  private JJJYAddressActivity target;

  public JJJYAddressActivity_ViewBinding(JJJYAddressActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", JJJYAddressView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", CheckBox.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvPoi, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JJJYAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.sf = null;
    target.tvLocation = null;
    target.et = null;
    target.tvConfirm = null;
    target.refresh = null;
    target.rv = null;
  }
}
