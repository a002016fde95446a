/*
 * Connects ApplyFixActivity's layout to its fields and clicks. The constructor looks up each
 * required view by id and casts it into the activity's field. It then routes clicks through
 * debouncing listeners to the single onclick method. The clickable views are kept so unbind can
 * detach those listeners later. unbind clears the activity's view fields and every listener, and
 * it can succeed only once; a second call throws IllegalStateException.
 */
package com.lanvitec.carok.activity.mycar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ApplyFixActivity_ViewBinding implements Unbinder {
    private ApplyFixActivity target;

    /**
     * Kept only so unbind can remove the click listeners from the same views.
     */
    private View picView;
    private View picDelView;
    private View err2View;
    private View err2DelView;
    private View commitView;
    private View backView;

    public ApplyFixActivity_ViewBinding(ApplyFixActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming the field and method in the message, if the id is not in
        // the layout. castView requires the view for this id to be an ImageView.
        view = Utils.findRequiredView(source, R.id.upload_err_pic, "field 'upload_err_pic' and method 'onclick'");
        target.upload_err_pic = Utils.castView(view, R.id.upload_err_pic, "field 'upload_err_pic'", ImageView.class);
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_err_pic_del, "field 'upload_err_pic_del' and method 'onclick'");
        target.upload_err_pic_del = Utils.castView(view, R.id.upload_err_pic_del, "field 'upload_err_pic_del'", ImageView.class);
        picDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The id rl_upload_err2 fills the field upload_err2, so field and id names differ here and
        // for the delete button below. The activity's switch matches on the ids.
        view = Utils.findRequiredView(source, R.id.rl_upload_err2, "field 'upload_err2' and method 'onclick'");
        target.upload_err2 = Utils.castView(view, R.id.rl_upload_err2, "field 'upload_err2'", ImageView.class);
        err2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_upload_err2_del, "field 'upload_err2_del' and method 'onclick'");
        target.upload_err2_del = Utils.castView(view, R.id.rl_upload_err2_del, "field 'upload_err2_del'", ImageView.class);
        err2DelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_err_commit, "field 'upload_err_commit' and method 'onclick'");
        target.upload_err_commit = Utils.castView(view, R.id.upload_err_commit, "field 'upload_err_commit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The description field gets no click listener, so no view is kept for it to unbind.
        target.problem_description_et = Utils.findRequiredViewAsType(source, R.id.problem_description_et, "field 'problem_description_et'", EditText.class);
        // tv_back is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyFixActivity t = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a later unbind call fails at the check above.
        target = null;
        t.upload_err_pic = null;
        t.upload_err_pic_del = null;
        t.upload_err2 = null;
        t.upload_err2_del = null;
        t.upload_err_commit = null;
        t.problem_description_et = null;

        this.picView.setOnClickListener(null);
        this.picView = null;
        this.picDelView.setOnClickListener(null);
        this.picDelView = null;
        this.err2View.setOnClickListener(null);
        this.err2View = null;
        this.err2DelView.setOnClickListener(null);
        this.err2DelView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
