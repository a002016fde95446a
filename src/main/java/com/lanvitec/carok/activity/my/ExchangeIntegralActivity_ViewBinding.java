/*
 * Binds the list, toolbar and record label of ExchangeIntegralActivity to its fields, and sends
 * clicks on the record label to clickRecord through a debouncing listener. The record view is also
 * kept in viewTvRecord so that unbind can detach its listener. unbind clears the fields and the
 * listener once; a second call throws IllegalStateException.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ExchangeIntegralActivity_ViewBinding implements Unbinder {
  private ExchangeIntegralActivity target;

  private View viewTvRecord;

  public ExchangeIntegralActivity_ViewBinding(final ExchangeIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // binding; the description string is what appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvRecord, "field 'tvRecord' and method 'clickRecord'");
    target.tvRecord = Utils.castView(view, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRecord(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.toolBar = null;
    target.tvRecord = null;

    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
  }
}
