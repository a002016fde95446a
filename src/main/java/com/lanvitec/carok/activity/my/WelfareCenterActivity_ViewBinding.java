/*
 * Connects the welfare page's view fields to their layout views by id and routes banner taps to
 * clickAD. A missing view or a view of the wrong type makes the lookup throw, naming the field or
 * method that needed it. unbind nulls every field and removes the banner listener. It may be
 * called only once.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.WelfareSignView;

/**
 * 福利中心
 */
public class WelfareCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private WelfareCenterActivity target;

    /**
     * Kept so unbind can detach the click listener it attached.
     */
    private View adView;

    public WelfareCenterActivity_ViewBinding(WelfareCenterActivity target, View source) {
        this.target = target;

        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.signView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'signView'", WelfareSignView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // These two are bound as plain View because only click listeners are set on them.
        target.viewIntegral = Utils.findRequiredView(source, R.id.viewIntegral, "field 'viewIntegral'");
        target.viewGetJF = Utils.findRequiredView(source, R.id.viewGetJF, "field 'viewGetJF'");
        target.cbSignNotification = Utils.findRequiredViewAsType(source, R.id.cbSignNotification, "field 'cbSignNotification'", CheckBox.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgAD, "method 'clickAD'");
        adView = view;
        // The debouncing listener drops a rapid repeat tap, so the goods page is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAD(v);
            }
        });
    }

    @Override
    public void unbind() {
        WelfareCenterActivity target = this.target;
        // A second unbind fails fast instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntegral = null;
        target.tv2 = null;
        target.signView = null;
        target.toolBar = null;
        target.rv = null;
        target.viewIntegral = null;
        target.viewGetJF = null;
        target.cbSignNotification = null;
        target.scroll = null;

        // Removing the listener stops the banner view from keeping a reference to the activity.
        adView.setOnClickListener(null);
        adView = null;

    }
}
