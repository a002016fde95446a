/*
 * Asks the user to confirm a delete. onViewCreated looks up the cancel and delete views and then
 * binds their clicks. The listener given to show is called only from the delete click, and both
 * clicks close the dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import com.lanvitec.carok.R;

public class DeleteCarDialog extends BaseDialog {

    /**
     * Set by show and read only when delete is clicked; while it is null, delete just closes.
     */
    private ConfirmListener listener;

    private TextView cancelText;
    private TextView deleteText;

    public static DeleteCarDialog newInstance() {
        return new DeleteCarDialog();
    }

    /**
     * Cancel only closes. Delete calls the listener, when one is set, and then closes.
     */
    private void bindClicks() {
        cancelText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteCarDialog.this.dismissDialog();
                    }
                }
        );

        // The delete click is bound only when the layout provides tvDelete; cancelText has no such
        // check.
        if (deleteText != null) {
            deleteText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onConfirm();
                            }
                            DeleteCarDialog.this.dismissDialog();
                        }
                    }
            );
        }
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.dialog_delete_car;
    }

    /**
     * Stores the listener after the base show, so a show(Context) call without a listener leaves
     * it null.
     */
    public void show(Context context, ConfirmListener listener) {
        super.show(context);
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deleteText = view.findViewById(R.id.tvDelete);
        cancelText = view.findViewById(R.id.tvCancel);

        // Must run after both lookups, because bindClicks dereferences the views at once.
        bindClicks();
    }


}
