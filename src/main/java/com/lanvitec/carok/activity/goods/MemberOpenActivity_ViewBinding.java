/*
 * Connects a MemberOpenActivity to its layout through ButterKnife. The constructor finds each
 * required view by id, assigns seven of them to activity fields, and gives eleven views a
 * DebouncingOnClickListener that forwards to target.click. unbind must follow construction and may
 * run only once; it nulls the activity fields, removes the eleven listeners and drops the
 * binding's own references.
 */
package com.lanvitec.carok.activity.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class MemberOpenActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private MemberOpenActivity target;

    /**
     * Holders for each clicked view so unbind can detach its listener; only viewOpen also has an
     * activity field, ll_open.
     */
    private View viewOpen;
    private View viewBack;
    /**
     * The nine row holders and viewBack exist only for their listeners, since the activity
     * declares no fields for those views.
     */
    private View viewItem1;
    private View viewItem2;
    private View viewItem3;
    private View viewItem4;
    private View viewItem5;
    private View viewItem6;
    private View viewItem7;
    private View viewItem8;
    private View viewItem9;

    public MemberOpenActivity_ViewBinding(MemberOpenActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view has the wrong class; the
        // quoted text names the member in that error.
        target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
        // ll_open is both an activity field and a click source, so the same view is stored in two
        // places.
        view = Utils.findRequiredView(source, R.id.ll_open, "field 'll_open' and method 'click'");
        target.ll_open = view;
        viewOpen = view;
        // Every listener calls target.click, which chooses the action by v.getId(); the debouncing
        // base filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // Bound as a plain View, since the activity only changes its visibility.
        target.iv_lmk = Utils.findRequiredView(source, R.id.iv_lmk, "field 'iv_lmk'");
        target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
        target.tv_car_time = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tv_car_time'", TextView.class);
        target.tv_member_desc = Utils.findRequiredViewAsType(source, R.id.tv_member_desc, "field 'tv_member_desc'", TextView.class);
        target.tv_price_now = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tv_price_now'", TextView.class);
        // tv_back is found only for its click handler, so its description names no field.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // The nine rows are bound the same way, and click maps each one to a code for an H5 page.
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'click'");
        viewItem1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_2, "method 'click'");
        viewItem2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_3, "method 'click'");
        viewItem3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_4, "method 'click'");
        viewItem4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_5, "method 'click'");
        viewItem5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_6, "method 'click'");
        viewItem6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_7, "method 'click'");
        viewItem7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_8, "method 'click'");
        viewItem8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_9, "method 'click'");
        viewItem9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and nulling the field first makes a second unbind find null and throw.
        MemberOpenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping views after unbind, so they must not
        // be read afterwards.
        target.tv_open = null;
        target.ll_open = null;
        target.iv_lmk = null;
        target.tv_car_number = null;
        target.tv_car_time = null;
        target.tv_member_desc = null;
        target.tv_price_now = null;

        // Removing the listeners drops their captured references to the activity and to this
        // binding.
        viewOpen.setOnClickListener(null);
        viewOpen = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewItem1.setOnClickListener(null);
        viewItem1 = null;
        viewItem2.setOnClickListener(null);
        viewItem2 = null;
        viewItem3.setOnClickListener(null);
        viewItem3 = null;
        viewItem4.setOnClickListener(null);
        viewItem4 = null;
        viewItem5.setOnClickListener(null);
        viewItem5 = null;
        viewItem6.setOnClickListener(null);
        viewItem6 = null;
        viewItem7.setOnClickListener(null);
        viewItem7 = null;
        viewItem8.setOnClickListener(null);
        viewItem8 = null;
        viewItem9.setOnClickListener(null);
        viewItem9 = null;
    }
}
