/*
 * Shows the fragment_mycar_add layout, whose add-car button opens AddCarActivity; initData loads
 * nothing.
 */
package com.lanvitec.carok.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.mycar.AddCarActivity;

import v4.BaseFragment;

public class MyCarAddFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycar_add;
    }

    @Override
    protected void initData() {

    }


    /**
     * The switch has one case, the only id bound to this handler, so any other view would fall
     * through with no action.
     */
    @OnClick(R.id.tv_add_car)
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_add_car:
                Intent intent = new Intent(getActivity(), AddCarActivity.class);
                startActivity(intent);
                break;
        }
    }
}
