/*
 * Butter Knife binding for GuideActivity: the constructor finds R.id.guide_viewpager in the source
 * view and stores it in the activity's field as a ViewPager. unbind clears that field and the
 * target, and throws if it is called a second time.
 */
package com.lanvitec.carok.activity.login;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guide_viewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guide_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_viewpager = null;
  }
}
