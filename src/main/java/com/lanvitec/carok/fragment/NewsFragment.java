/*
 * Implements BaseFragment's layout and view hooks, both of which throw AbstractMethodError when
 * invoked.
 */
package com.lanvitec.carok.fragment;

import v4.BaseFragment;

public class NewsFragment extends BaseFragment {
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    protected void initView() {
        throw new AbstractMethodError();
    }
}
