/*
 * Connects CooperationNetDetailActivity to its views. The constructor looks up the seven display
 * views by id, casts each to its declared type and stores it in the matching target field, then
 * gives the back and guide views a click listener that calls target.onclick. Each lookup throws if
 * the id is missing or the view has a different type. unbind runs once, nulling the fields and
 * removing both listeners, and a second call throws IllegalStateException.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class CooperationNetDetailActivity_ViewBinding implements Unbinder {
    private CooperationNetDetailActivity target;

    private View backView;

    /**
     * Kept only so that unbind can detach its listener.
     */
    private View guideView;

    public CooperationNetDetailActivity_ViewBinding(final CooperationNetDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_cooperation_name = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_name, "field 'tv_cooperation_name'", TextView.class);
        target.tv_wangdian_tele = Utils.findRequiredViewAsType(source, R.id.tv_wangdian_tele, "field 'tv_wangdian_tele'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
        target.tv_cooperation_des = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_des, "field 'tv_cooperation_des'", TextView.class);
        target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
        target.top_img = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'top_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wangdian_guide, "method 'onclick'");
        guideView = view;
        // The guide view calls the same onclick as back, and what happens depends on which ids
        // that switch handles.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CooperationNetDetailActivity target = this.target;
        // this.target is nulled on the first call, so this detects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cooperation_name = null;
        target.tv_wangdian_tele = null;
        target.tv_address = null;
        target.tv_open_time = null;
        target.tv_cooperation_des = null;
        target.ll_tag = null;
        target.top_img = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        backView.setOnClickListener(null);
        backView = null;
        guideView.setOnClickListener(null);
        guideView = null;
    }
}
