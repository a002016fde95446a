/*
 * Binds a ViewPager, a LinearLayout and a TextView of a MyCarFragment by id into its fields and
 * clears them in unbind; no listeners are attached, so unbind only nulls fields.
 */
package com.lanvitec.carok.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class MyCarFragment_ViewBinding implements Unbinder {
  private MyCarFragment target;

  public MyCarFragment_ViewBinding(MyCarFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type.
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'mViewPager2'", ViewPager.class);
    target.fl_indicator = Utils.findRequiredViewAsType(source, R.id.fl_indicator, "field 'fl_indicator'", LinearLayout.class);
    target.mycar_weather = Utils.findRequiredViewAsType(source, R.id.mycar_weather, "field 'mycar_weather'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCarFragment target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager2 = null;
    target.fl_indicator = null;
    target.mycar_weather = null;
  }
}
