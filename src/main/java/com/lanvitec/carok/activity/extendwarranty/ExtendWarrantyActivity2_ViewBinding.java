/*
 * Looks up the activity's views by id, stores them in its fields, and routes six clickable views
 * to ExtendWarrantyActivity2.click through debouncing listeners; unbind later clears those fields
 * and detaches the listeners.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

/**
 * Holds the target only between construction and unbind, when the reference is dropped.
 */
public class ExtendWarrantyActivity2_ViewBinding implements Unbinder {
    private ExtendWarrantyActivity2 target;

    /**
     * These keep the clicked views so unbind can detach their listeners; query, about and
     * questions have no matching field on the activity.
     */
    private View cityView;
    private View brandView;
    private View dateView;
    private View queryView;
    private View knowAboutView;
    private View quaView;

    public ExtendWarrantyActivity2_ViewBinding(final ExtendWarrantyActivity2 target, View source) {
        this.target = target;

        // Required lookups throw an IllegalStateException naming the quoted description if the id
        // is missing from source or the view has the wrong type.
        target.et_mile = Utils.findRequiredViewAsType(source, R.id.et_warranty_mile, "field 'et_mile'", EditText.class);
        View view;
        // One lookup serves both the tv_city field and the click listener, so the field and the
        // click source are the same view.
        view = Utils.findRequiredView(source, R.id.tv_warranty_city_select, "field 'tv_city' and method 'click'");
        target.tv_city = Utils.castView(view, R.id.tv_warranty_city_select, "field 'tv_city'", TextView.class);
        cityView=view;
        // DebouncingOnClickListener ignores a click while an earlier click from any such listener
        // is still awaiting its reset, so rapid double taps call click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_warranty_brand_select, "field 'tv_brand' and method 'click'");
        target.tv_brand = Utils.castView(view, R.id.tv_warranty_brand_select, "field 'tv_brand'", TextView.class);
        brandView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_warranty_date_select, "field 'tv_date' and method 'click'");

        target.tv_date = Utils.castView(view, R.id.tv_warranty_date_select, "field 'tv_date'", TextView.class);
        dateView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.rv_query_record = Utils.findRequiredViewAsType(source, R.id.rv_query_record, "field 'rv_query_record'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.toolBar=Utils.findRequiredViewAsType(source,R.id.toolBar,"field 'toolBar'", Toolbar.class);


        // Bound for clicks only; the activity has no field for the query button.
        view = Utils.findRequiredView(source, R.id.btn_warranty_query, "method 'click'");
        queryView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

         view = Utils.findRequiredView(source, R.id.tv_warranty_know_about, "method 'click'");
         knowAboutView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

         view = Utils.findRequiredView(source, R.id.tv_warranty_qua, "method 'click'");
        quaView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

    }

    @Override
    public void unbind() {
        ExtendWarrantyActivity2 target = this.target;
        // Clearing target first makes a second unbind call throw here instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.et_mile = null;
        target.tv_city = null;
        target.tv_brand = null;
        target.tv_date = null;
        target.rv_query_record=null;
        target.scrollView=null;
        target.tvTitle=null;
        target.toolBar=null;


        // Each of these views was set in the constructor, so all are non-null on the first unbind;
        // removing the listeners drops their references to the activity.
        cityView.setOnClickListener(null);
        cityView=null;
        brandView.setOnClickListener(null);
        brandView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        queryView.setOnClickListener(null);
        queryView=null;
        knowAboutView.setOnClickListener(null);
        knowAboutView = null;
        quaView.setOnClickListener(null);
        quaView = null;
    }
}
