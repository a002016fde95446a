/*
 * Two-button dialog built from the dialog_cgb layout. showDialog shows it and stores a
 * ConfirmListener, and after the view is created bindListeners wires the tvDelete and tvCancel
 * views.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvitec.carok.R;

import app.base.BaseDialog;

public class DeleteConfirmDialog extends BaseDialog {

    private TextView deleteView, cancelView;
    /**
     * Read only by the tvCancel handler. When it is null, that click just dismisses.
     */
    private ConfirmListener listener;

    public static DeleteConfirmDialog newInstance() {
        return new DeleteConfirmDialog();
    }

    @Override
    public int getLayoutId(boolean fullScreen) {
        return R.layout.dialog_cgb;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deleteView = view.findViewById(R.id.tvDelete);
        cancelView = view.findViewById(R.id.tvCancel);
        bindListeners();
    }

    public void showDialog(Context context, ConfirmListener listener) {
        super.show(context);
        this.listener = listener;
    }

    /**
     * tvDelete only dismisses. tvCancel, if the layout has it, calls onConfirm when a listener is
     * set and then dismisses either way.
     */
    private void bindListeners() {
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        if(cancelView != null) cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissDialog();
            }
        });
    }

}
