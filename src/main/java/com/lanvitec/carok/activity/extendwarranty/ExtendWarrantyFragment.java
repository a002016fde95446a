/*
 * A BaseFragment subclass whose layout-id and view-setup hooks both throw AbstractMethodError when
 * they are called.
 */
package com.lanvitec.carok.activity.extendwarranty;

import v4.BaseFragment;

public class ExtendWarrantyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initView() {
        throw new AbstractMethodError();
    }
}
