/*
 * Binds the toolbar and list fields of a MyGarageActivity and wires the tvAdd view to clickAdd.
 * The constructor finds each required view under the given root and keeps tvAdd in a field. unbind
 * nulls both fields and the target, then removes tvAdd's click listener. Because the target is
 * cleared first, a second unbind throws IllegalStateException.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class MyGarageActivity_ViewBinding implements Unbinder {
  private MyGarageActivity target;

  private View viewAdd;

  public MyGarageActivity_ViewBinding(final MyGarageActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'clickAdd'");
    viewAdd = view;
    // The debouncing listener drops clicks that arrive before its reset runs on the main thread,
    // so a fast double tap gives one call to clickAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGarageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rv = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
