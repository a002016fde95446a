/*
 * Binds six PrepaidActivity view fields from the source view and also wires the commit view's
 * click to target.commit. It uses Butter Knife's DebouncingOnClickListener, which ignores rapid
 * repeated clicks. The commit view is kept so unbind can detach its listener after clearing the
 * fields.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.SplitPhoneEditText;

public class PrepaidActivity_ViewBinding implements Unbinder {
    private PrepaidActivity target;

    /**
     * Held only so unbind can remove the click listener; the target's own commit field has been
     * nulled by then.
     */
    private View viewCommit;

    public PrepaidActivity_ViewBinding(final PrepaidActivity target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.etPhone1, "field 'et'", SplitPhoneEditText.class);
        // Looked up once as a plain View because the same view serves both as the commit field and
        // as the click source.
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = view;
        // Forwards debounced clicks to the activity's commit method, which is the only path to
        // PayPrepaidActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit(v);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    }

    @Override
    public void unbind() {
        PrepaidActivity target = this.target;
        // A repeated unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.et = null;
        target.commit = null;
        target.toolBar = null;
        target.tvTip = null;
        target.tvRule = null;

        // Removing the listener stops later clicks from reaching the activity after its fields
        // have been cleared.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
