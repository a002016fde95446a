/*
 * Shows the dialog_add_car layout as a dialog. showDialog displays it and stores a caller's click
 * handler, and once the view exists the add and cancel views receive their click handlers.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvitec.carok.R;

import app.base.BaseDialog;

public class AddCarDialog extends BaseDialog {

    private View.OnClickListener cancelListener;

    private TextView addView, cancelView;
    public static AddCarDialog newInstance() {
        return new AddCarDialog();
    }

    @Override
    public int getLayoutId(boolean fullScreen) {
        return R.layout.dialog_add_car;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceFrame) {
        super.onViewCreated(view, savedInstanceFrame);
        addView = view.findViewById(R.id.tvAdd);
        cancelView = view.findViewById(R.id.tvCancel);
        bindListeners();
    }

    /**
     * The add view only dismisses. The cancel view gets whatever cancelListener holds when this
     * runs. A null value leaves that view with no click handler.
     */
    private void bindListeners() {
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        cancelView.setOnClickListener(cancelListener);
    }

    public void showDialog(Context context, View.OnClickListener cancelListener){
        super.show(context);
        this.cancelListener = cancelListener;
    }
}
