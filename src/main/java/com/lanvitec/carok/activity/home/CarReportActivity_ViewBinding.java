/*
 * Connects CarReportActivity to its inflated views. The constructor looks up the query, VIN, back
 * and scan views, stores the query Button in target.btn_query, and gives all four a click listener
 * that calls target.onclick with the clicked view. Each lookup throws if its id is missing from
 * source. unbind reverses this once, clearing the field and the listeners so the views no longer
 * refer to the activity.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class CarReportActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CarReportActivity target;

    /**
     * The view references are kept only so that unbind can remove their listeners.
     */
    private View btnQueryView;

    private View tvVinView;

    private View ivBackView;

    private View ivScanView;

    public CarReportActivity_ViewBinding(final CarReportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onclick'");
        target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
        btnQueryView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, and all four listeners share the
        // one onclick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vin, "method 'onclick'");
        tvVinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onclick'");
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarReportActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_query = null;

        btnQueryView.setOnClickListener(null);
        btnQueryView = null;
        tvVinView.setOnClickListener(null);
        tvVinView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
    }
}
