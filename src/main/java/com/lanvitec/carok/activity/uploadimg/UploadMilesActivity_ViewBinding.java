/*
 * Connects UploadMilesActivity to its layout. The constructor looks up four views under the given
 * root, stores three of them in the activity's fields, and routes clicks on all four to the
 * activity's onClick; unbind later reverses this. The views are also kept here, because unbind
 * needs them to detach the listeners after the activity's fields are cleared.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class UploadMilesActivity_ViewBinding implements Unbinder {
    private UploadMilesActivity target;
    /**
     * Each of these holds the view a listener was attached to, so unbind can remove it. They stay
     * set until unbind runs.
     */
    private View picView;
    private View commitView;
    private View photoView;
    private View backView;

    public UploadMilesActivity_ViewBinding(final UploadMilesActivity target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted description when the id is absent, so a layout
        // missing any of these views fails at bind time, not at first use.
        View view = Utils.findRequiredView(source, R.id.upload_miles_pic, "field 'upload_miles_pic' and method 'onClick'");
        target.upload_miles_pic = Utils.castView(view, R.id.upload_miles_pic, "field 'upload_miles_pic'", ImageView.class);
        picView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_miles_commit, "field 'upload_miles_commit' and method 'onClick'");
        target.upload_miles_commit = Utils.castView(view, R.id.upload_miles_commit, "field 'upload_miles_commit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tv_photo' and method 'onClick'");
        target.tv_photo = Utils.castView(view, R.id.tv_photo, "field 'tv_photo'", TextView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view has no field in the activity; it is looked up only so it can receive the
        // click.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadMilesActivity target = this.target;
        // A second call to unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.upload_miles_pic = null;
        target.upload_miles_commit = null;
        target.tv_photo = null;

        // Each listener captures the activity, so removing it lets the activity be released even
        // if a view outlives it.
        picView.setOnClickListener(null);
        picView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
