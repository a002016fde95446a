/*
 * Wires an ExtendWarrantyActivity to the views found under source. It fills the activity's edit,
 * text and RecyclerView fields and gives seven views a debounced click listener that calls
 * target.click with the view that was tapped. The clickable views are kept here so that unbind can
 * later detach their listeners. unbind may run only once per binding, because a second call
 * throws.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ExtendWarrantyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeat unbind call is detected.
     */
    private ExtendWarrantyActivity target;

    /**
     * These seven fields exist only so unbind can remove the listeners. The city, brand and date
     * views are also stored on the target, while the back, query, know-about and qua views are
     * not.
     */
    private View viewCitySelect;
    private View viewBrandSelect;
    private View viewDateSelect;
    private View viewBack;
    private View viewQuery;
    private View viewKnowAbout;
    private View viewQua;

    public ExtendWarrantyActivity_ViewBinding(final ExtendWarrantyActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if source has no view with this id, so the
        // layout must contain every id used in this constructor.
        target.et_mile = Utils.findRequiredViewAsType(source, R.id.et_warranty_mile, "field 'et_mile'", EditText.class);
        // One lookup serves both the field cast and the listener. The description names both, so
        // an error message points at the field and at the method.
        view = Utils.findRequiredView(source, R.id.tv_warranty_city_select, "field 'tv_city' and method 'click'");
        target.tv_city = Utils.castView(view, R.id.tv_warranty_city_select, "field 'tv_city'", TextView.class);
        viewCitySelect = view;
        // Every listener calls the same target.click, so click must tell the seven views apart by
        // the view it receives. The debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_warranty_brand_select, "field 'tv_brand' and method 'click'");
        target.tv_brand = Utils.castView(view, R.id.tv_warranty_brand_select, "field 'tv_brand'", TextView.class);
        viewBrandSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_warranty_date_select, "field 'tv_date' and method 'click'");
        target.tv_date = Utils.castView(view, R.id.tv_warranty_date_select, "field 'tv_date'", TextView.class);
        viewDateSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // Bound as a field only, with no listener.
        target.rv_query_record = Utils.findRequiredViewAsType(source, R.id.rv_query_record, "field 'rv_query_record'", RecyclerView.class);
        // No target field holds this view, so this local reference is what lets unbind reach it.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_warranty_query, "method 'click'");
        viewQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_warranty_know_about, "method 'click'");
        viewKnowAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_warranty_qua, "method 'click'");
        viewQua = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so this.target can be nulled first and a second unbind call hits
        // the exception below.
        ExtendWarrantyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the target's fields stops the activity from holding views after unbind.
        target.et_mile = null;
        target.tv_city = null;
        target.tv_brand = null;
        target.tv_date = null;
        target.rv_query_record = null;

        // Removing each listener drops the anonymous listener's reference to the target, so a view
        // that outlives the binding does not keep the activity alive.
        viewCitySelect.setOnClickListener(null);
        viewCitySelect = null;
        viewBrandSelect.setOnClickListener(null);
        viewBrandSelect = null;
        viewDateSelect.setOnClickListener(null);
        viewDateSelect = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewQuery.setOnClickListener(null);
        viewQuery = null;
        viewKnowAbout.setOnClickListener(null);
        viewKnowAbout = null;
        viewQua.setOnClickListener(null);
        viewQua = null;
    }
}
