/*
 * ButterKnife binding for UploadCarPicActivity. The constructor looks up the four clickable views
 * in source, stores the image and commit views in the activity's fields, and routes each click to
 * the activity's onClick through a debouncing listener. unbind reverses this and may run only
 * once.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class UploadCarPicActivity_ViewBinding implements Unbinder {
    private UploadCarPicActivity target;

    private View picView;
    private View commitView;
    private View backView;
    private View photoView;

    public UploadCarPicActivity_ViewBinding(final UploadCarPicActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredView throws when the id is missing from the layout; the string names this
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.upload_car_pic, "field 'upload_car_pic' and method 'onClick'");
        target.upload_car_pic = Utils.castView(view, R.id.upload_car_pic, "field 'upload_car_pic'", ImageView.class);
        picView = view;
        // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
        // double tap does not start two pickers or two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_car_commit, "field 'upload_car_commit' and method 'onClick'");
        target.upload_car_commit = Utils.castView(view, R.id.upload_car_commit, "field 'upload_car_commit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // tv_back and tv_photo have no field in the activity; only their listener is bound, and
        // the view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onClick'");
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadCarPicActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // Fields and listeners are cleared so neither the views nor this binding keep the activity
        // reachable.
        target.upload_car_pic = null;
        target.upload_car_commit = null;
        picView.setOnClickListener(null);
        picView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        backView.setOnClickListener(null);
        backView = null;
        photoView.setOnClickListener(null);
        photoView = null;
    }
}
