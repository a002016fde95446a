/*
 * Base of the app's DialogFragment popups. Subclasses give the layout, which onCreateView inflates
 * for the current orientation, and wire their views in onViewCreated. show(Context) adds the
 * fragment through the activity's support fragment manager and remembers that manager until
 * onDetach, so repeated calls while it is attached add it once; the platform dismiss callback is
 * forwarded to the overridable no-argument onDismiss.
 */
package app.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗基类：加载 getLayoutId() 的布局，show(Context) 显示在宿主页面上
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * The screen's fragment manager that show(Context) last added the dialog to, until it leaves.
     */
    private FragmentManager shownIn;

    /**
     * The layout to show; landscape tells whether the screen is in landscape.
     */
    public abstract int getLayoutId(boolean landscape);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Orientation is read from the current configuration, so a dialog recreated after rotation
        // asks getLayoutId again with the new value.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return inflater.inflate(getLayoutId(landscape), container, false);
    }

    /**
     * Shows the dialog over the given screen, which must be a FragmentActivity. A shared instance
     * (the loading dialog) asked to show while it is up, or about to be, is added once.
     */
    public void show(Context context) {
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        // A second add into the same manager is skipped while the first is pending or shown.
        if (manager == shownIn) {
            return;
        }
        // Recorded before show() so a call made before the transaction has run is caught as well.
        shownIn = manager;
        // The class's simple name serves as the fragment tag.
        show(manager, getClass().getSimpleName());
    }

    public void dismissDialog() {
        // Allowing state loss lets the dialog close even after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Called once the dialog has closed.
     */
    public void onDismiss() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared when the fragment leaves its activity, so the same instance can be shown again
        // later.
        shownIn = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismiss();
    }
}
