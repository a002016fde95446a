/*
 * Connects an AlbumActivity's view fields to the views inside a given root and routes the done and
 * cancel taps to clickSuccess and clickCancel. The constructor does every lookup at once and fails
 * if a required id is missing or has the wrong type. unbind reverses this by nulling the fields
 * and detaching both listeners, and it may run only once.
 */
package com.lanvitec.carok.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class AlbumActivity_ViewBinding implements Unbinder {
    private AlbumActivity target;

    /**
     * Kept so unbind can still detach the click listeners after the activity's fields are nulled.
     */
    private View successView;

    private View cancelView;

    public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
        // Looked up as a plain View first so the one view can receive both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tvSuccess, "field 'tvSuccess' and method 'clickSuccess'");
        target.tvSuccess = Utils.castView(view, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
        successView = view;
        // Butterknife's debouncing listener drops a tap that arrives while the previous one is
        // still being handled, so a quick double tap does not call clickSuccess twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSuccess(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'clickCancel'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickCancel(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumActivity _target = target;
        // Nulling target right after this check makes a second unbind throw instead of touching
        // listeners that were already removed.
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        _target.rv = null;
        _target.camera = null;
        _target.tvSuccess = null;
        _target.tvCancel = null;

        successView.setOnClickListener(null);
        successView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
