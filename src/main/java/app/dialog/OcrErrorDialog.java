/*
 * Offers two choices from the dialog_car_ocr_error layout and reports the picked one to a listener
 * as an integer code. showDialog shows the dialog and stores the listener, and bindListeners wires
 * both views once the view exists.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvitec.carok.R;

import app.base.BaseDialog;

public class OcrErrorDialog extends BaseDialog {

    private TextView inputView, refreshView;
    private OcrErrorListener listener;

    public static OcrErrorDialog newInstance() {
        return new OcrErrorDialog();
    }

    @Override
    public int getLayoutId(boolean fullScreen) {
        return R.layout.dialog_car_ocr_error;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputView = view.findViewById(R.id.tvInput);
        refreshView = view.findViewById(R.id.tvRefresh);
        bindListeners();
    }

    public void showDialog(Context context, OcrErrorListener listener) {
        super.show(context);
        this.listener = listener;
    }

    /**
     * Each view sends its code before dismissing: tvInput sends 0 and tvRefresh sends 1. Without a
     * listener both still dismiss.
     */
    private void bindListeners() {
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) listener.onChoice(0);
                dismissDialog();
            }
        });
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) listener.onChoice(1);
                dismissDialog();
            }
        });
    }

    /**
     * Callers receive 0 for the input view and 1 for the refresh view. This dialog sends no other
     * value.
     */
    public interface OcrErrorListener {
        void onChoice(int choice);
    }

}
