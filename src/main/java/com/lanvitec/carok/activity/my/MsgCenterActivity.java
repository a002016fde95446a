/*
 * Shows the message centre screen. A static start helper opens it from any context, and the bound
 * toolbar's navigation button closes the activity; initData loads nothing.
 */
package com.lanvitec.carok.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

public class MsgCenterActivity extends BaseActivity {

  @BindView(R.id.toolBar)
  Toolbar toolBar;

  /**
   * start adds no extras, so the screen takes no input.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, MsgCenterActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_msg;
  }

  @Override
  protected void initView() {
    toolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void initData() {

  }


}
