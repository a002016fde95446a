/*
 * Binds CommentActivity's view fields to views in the inflated layout and sends clicks on the
 * add-image and submit views to getAlbum and submit. The constructor looks up each view by id and
 * fails if it is missing or of the wrong type. It keeps the two clickable views so that unbind can
 * remove their listeners. unbind clears every field and listener; a second call throws
 * IllegalStateException.
 */
package com.lanvitec.carok.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewTvAddImg;

  private View viewTvSubmit;

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvStar = Utils.findRequiredViewAsType(source, R.id.rvStar, "field 'rvStar'", RecyclerView.class);
    target.clImg = Utils.findRequiredViewAsType(source, R.id.clImg, "field 'clImg'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddImg, "field 'tvAddImg' and method 'getAlbum'");
    target.tvAddImg = Utils.castView(view, R.id.tvAddImg, "field 'tvAddImg'", TextView.class);
    viewTvAddImg = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the album once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAlbum(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // Uses the same debouncing, so a quick double tap calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rvStar = null;
    target.clImg = null;
    target.tvAddImg = null;
    target.toolBar = null;
    target.et = null;
    target.tvSubmit = null;
    target.ll = null;

    // The listeners are removed before the references are dropped, so the views no longer reach
    // the activity.
    viewTvAddImg.setOnClickListener(null);
    viewTvAddImg = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
