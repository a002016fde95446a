/*
 * Connects an OCRDriverActivity to its inflated layout. The constructor finds the camera preview,
 * image view, hole overlay and toolbar by id and stores them in the activity's fields. It then
 * attaches click listeners to the input, save and album views, and each listener forwards to the
 * matching activity handler. The clickable views are kept here so that unbind can remove their
 * listeners. Construct the binding once against the layout root, then call unbind at most once.
 */
package com.lanvitec.carok.activity.mycar;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.FrameLayoutWithHole;

import org.devio.takephoto.idcardcamera.camera.CameraPreview;

public class OCRDriverActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OCRDriverActivity target;

  private View albumView;

  private View inputView;

  private View saveView;

  public OCRDriverActivity_ViewBinding(final OCRDriverActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, and names the field in its message, when the id is missing from
    // source or the view has a different type.
    target.mCameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mCameraPreview'", CameraPreview.class);
    target.showView = Utils.findRequiredViewAsType(source, R.id.showView, "field 'showView'", ImageView.class);
    target.holeView = Utils.findRequiredViewAsType(source, R.id.holeView, "field 'holeView'", FrameLayoutWithHole.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvInput, "method 'clickInput'");
    inputView = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being handled, so one quick double tap calls clickInput once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSave, "method 'clickTakePhoto'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTakePhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlbum, "method 'clickAlbum'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAlbum(v);
      }
    });
  }

  @Override
  public void unbind() {
    OCRDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraPreview = null;
    target.showView = null;
    target.holeView = null;
    target.toolbar = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable through its view.
    inputView.setOnClickListener(null);
    inputView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    albumView.setOnClickListener(null);
    albumView = null;
  }
}
