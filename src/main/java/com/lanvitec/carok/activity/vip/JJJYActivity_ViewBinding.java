/*
 * Connects JJJYActivity's fields and click handlers to views found under a root view, and undoes
 * that in unbind. Each required lookup carries a description that ButterKnife puts in its error
 * when the view is missing or of the wrong type. Five views get DebouncingOnClickListener wrappers
 * that call the activity's handlers, and those views are kept so unbind can remove the listeners.
 * Unbind works once; a second call throws IllegalStateException.
 */
package com.lanvitec.carok.activity.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lanvitec.carok.R;

public class JJJYActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the bindings as released.
     */
    private JJJYActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    private View viewSC;
    private View viewLocation;
    private View viewTime;
    private View viewCar;
    private View viewCommit;

    public JJJYActivity_ViewBinding(JJJYActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step and is used for fields
        // that have no click method.
        target.mMap = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMap'", MapView.class);
        View view;
        // Views with both a field and a click method are looked up once, cast into the field, kept
        // for unbinding, then given the listener.
        view = Utils.findRequiredView(source, R.id.tvSC, "field 'tvSC' and method 'clickSC'");
        target.tvSC = Utils.castView(view, R.id.tvSC, "field 'tvSC'", TextView.class);
        viewSC = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, so a
        // quick double tap does not run clickSC twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSC(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'clickLocation'");
        target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLocation(v);
            }
        });
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.rbDD = Utils.findRequiredViewAsType(source, R.id.rbDD, "field 'rbDD'", RadioButton.class);
        target.rbHT = Utils.findRequiredViewAsType(source, R.id.rbHT, "field 'rbHT'", RadioButton.class);
        target.rbSS = Utils.findRequiredViewAsType(source, R.id.rbSS, "field 'rbSS'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tvTimeValue, "field 'tvTimeValue' and method 'clickTime'");
        target.tvTimeValue = Utils.castView(view, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCarName, "field 'tvCarName' and method 'clickCar'");
        target.tvCarName = Utils.castView(view, R.id.tvCarName, "field 'tvCarName'", TextView.class);
        viewCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCar(v);
            }
        });
        target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
        target.etNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'etNameValue'", EditText.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.tvCallBackStatusName = Utils.findRequiredViewAsType(source, R.id.tvCallBackStatusName, "field 'tvCallBackStatusName'", TextView.class);
        // tvCommit has no field, so only the view is kept, to remove its listener later.
        view = Utils.findRequiredView(source, R.id.tvCommit, "method 'commit'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit(v);
            }
        });
    }

    @Override
    public void unbind() {
        JJJYActivity target = this.target;
        // The target is set to null right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.mMap = null;
        target.tvSC = null;
        target.tvLocation = null;
        target.rg = null;
        target.rbDD = null;
        target.rbHT = null;
        target.rbSS = null;
        target.tvTimeValue = null;
        target.tvCarName = null;
        target.etContact = null;
        target.etNameValue = null;
        target.toolBar = null;
        target.tvCallBackStatusName = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        viewSC.setOnClickListener(null);
        viewSC = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewCar.setOnClickListener(null);
        viewCar = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
