/*
 * Connects SettingActivity's layout to the activity. It looks up each required view and assigns it
 * to the matching field, then gives each clickable view a listener that passes the view to
 * target.onClick. It keeps its own reference to every clickable view, including those with no
 * field in the activity. unbind later removes each of those listeners and clears the fields. A
 * missing id makes the constructor throw, and a second unbind throws too.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.CircleImageView;

/**
 * 设置页面
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each clicked view is kept here so unbind can remove its listener, even for views the activity
   * has no field for.
   */
  private View viewSettingAvatarImg;

  private View viewNickNameTv;

  private View viewRealNameVertifiTv;

  private View viewSignOutBt;

  private View viewRlRealname;

  private View viewImgMyCard;

  private View viewImgAccountSecurity;

  private View viewImgPrivacy;

  private View viewImgServiceProtocol;

  private View viewImgLow;

  /**
   * findRequiredView throws with the quoted description when an id is absent from source, so the
   * layout must contain all ten clickable ids and toolBar.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The found view is assigned to view inside the call, so the listener below goes on the same
    // object that the field now holds.
    target.setting_avatar_img = Utils.castView(view = Utils.findRequiredView(source, R.id.setting_avatar_img, "field 'setting_avatar_img' and method 'onClick'"), R.id.setting_avatar_img, "field 'setting_avatar_img'", CircleImageView.class);
    viewSettingAvatarImg = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one it has already
    // dispatched, so a double tap starts onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nick_name_tv = Utils.castView(view = Utils.findRequiredView(source, R.id.nick_name_tv, "field 'nick_name_tv' and method 'onClick'"), R.id.nick_name_tv, "field 'nick_name_tv'", TextView.class);
    viewNickNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.real_name_vertifi_tv = Utils.castView(view = Utils.findRequiredView(source, R.id.real_name_vertifi_tv, "field 'real_name_vertifi_tv' and method 'onClick'"), R.id.real_name_vertifi_tv, "field 'real_name_vertifi_tv'", TextView.class);
    viewRealNameVertifiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sign_out_bt = Utils.castView(view = Utils.findRequiredView(source, R.id.sign_out_bt, "field 'sign_out_bt' and method 'onClick'"), R.id.sign_out_bt, "field 'sign_out_bt'", TextView.class);
    viewSignOutBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // toolBar only gets its field here; its navigation click is set in SettingActivity.initData.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // rl_realname has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rl_realname, "method 'onClick'");
    viewRlRealname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_my_card, "method 'onClick'");
    viewImgMyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_account_security, "method 'onClick'");
    viewImgAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_privacy, "method 'onClick'");
    viewImgPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_service_protocol, "method 'onClick'");
    viewImgServiceProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_low, "method 'onClick'");
    viewImgLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reads and clears target first, so a second call fails here before touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_avatar_img = null;
    target.nick_name_tv = null;
    target.real_name_vertifi_tv = null;
    target.sign_out_bt = null;
    target.toolBar = null;

    // Listeners are removed after the fields are cleared; the kept view references still allow it,
    // and are then dropped too.
    viewSettingAvatarImg.setOnClickListener(null);
    viewSettingAvatarImg = null;
    viewNickNameTv.setOnClickListener(null);
    viewNickNameTv = null;
    viewRealNameVertifiTv.setOnClickListener(null);
    viewRealNameVertifiTv = null;
    viewSignOutBt.setOnClickListener(null);
    viewSignOutBt = null;
    viewRlRealname.setOnClickListener(null);
    viewRlRealname = null;
    viewImgMyCard.setOnClickListener(null);
    viewImgMyCard = null;
    viewImgAccountSecurity.setOnClickListener(null);
    viewImgAccountSecurity = null;
    viewImgPrivacy.setOnClickListener(null);
    viewImgPrivacy = null;
    viewImgServiceProtocol.setOnClickListener(null);
    viewImgServiceProtocol = null;
    viewImgLow.setOnClickListener(null);
    viewImgLow = null;
  }
}
