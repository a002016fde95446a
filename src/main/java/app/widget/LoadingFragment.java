/*
 * Dialog that shows the double-circle loading animation: getInstance lazily creates one shared
 * dialog object, onViewCreated places a new drawable in the image and starts it, and onDismiss
 * stops it.
 */
package app.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanvitec.carok.R;

import app.base.BaseDialog;

public class LoadingFragment extends BaseDialog {
    private static LoadingFragment instance;
    private DoubleCircleDrawable loadingDrawable;

    public static LoadingFragment getInstance() {
        if (instance == null) {
            instance = new LoadingFragment();
        }
        return instance;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView contentView = view.findViewById(R.id.img);
        // Each view creation replaces the previous drawable reference, so onDismiss stops only the
        // latest one.
        loadingDrawable = new DoubleCircleDrawable();
        contentView.setImageDrawable(loadingDrawable);
        loadingDrawable.start();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The drawable is still null if the dialog is dismissed before its view was created.
        if (instance != null && loadingDrawable != null) {
            loadingDrawable.stop();
        }
    }

    @Override
    public int getLayoutId(boolean isLandscape) {
        return R.layout.loading_view;
    }
}
