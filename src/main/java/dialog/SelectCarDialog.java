/*
 * Shows the user's cars in a list and reports the plate of the tapped one. onViewCreated wires the
 * adapter and starts loadCars, which fetches the cars for the logged-in id and replaces the
 * adapter data. A tap hands the plate to the listener, then closes the dialog.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyCarBean;

import java.util.ArrayList;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.base.BaseDialog;
import app.common.DebounceToast;
import app.widget.EmptyView;
import service.UserSession;

/**
 * 选择车辆：列出用户车库里的车，点一辆把车牌号交给监听者并关闭
 */
public class SelectCarDialog extends BaseDialog {

    /**
     * Assigned in show and read only when a row is tapped.
     */
    private onCarConfirmListener listener;
    private BaseQuickAdapter<MyCarBean, BaseViewHolder> carAdapter;

    public interface onCarConfirmListener {
        void onConfirm(String carNum);
    }

    /**
     * Each call makes a new dialog; instances share nothing.
     */
    public static SelectCarDialog newInstance() {
        return new SelectCarDialog();
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.dialog_select_car;
    }

    public void show(Context context, onCarConfirmListener listener) {
        super.show(context);
        // The listener is stored after super.show. Taps read it when they happen, not when the
        // list is built.
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView carList = view.findViewById(R.id.rv);
        // Rows reuse item_jjjy_view, writing the licence plate into its tv text.
        carAdapter = new BaseQuickAdapter<MyCarBean, BaseViewHolder>(R.layout.item_jjjy_view, null) {
            @Override
            protected void convert(BaseViewHolder holder, MyCarBean item) {
                holder.setText(R.id.tv, item.getLicenseplate());
            }
        };
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                if (listener != null) {
                    // The car is read from the adapter's current data by its position.
                    listener.onConfirm(carAdapter.getData().get(position).getLicenseplate());
                }
                // The dialog closes after every tap, with or without a listener.
                dismissDialog();
            }
        });
        // The empty view shows while there are no cars, including before the load returns.
        carAdapter.setEmptyView(new EmptyView(getContext()));
        carList.setLayoutManager(new LinearLayoutManager(getContext()));
        carList.setAdapter(carAdapter);
        // The load starts only after the adapter is attached, so setNewData has a list to fill.
        loadCars();
    }

    private void loadCars() {
        RetrofitManager.getInstance().getWebApi().getMyCars(UserSession.getInstance().getLoginId())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<MyCarBean>>() {
                    @Override
                    public void onSuccess(ArrayList<MyCarBean> cars) {
                        // Replaces the whole list; a null reply empties it.
                        carAdapter.setNewData(cars);
                    }

                    @Override
                    public void onFailure(String msg, Throwable tr) {
                        // getContext is checked because the dialog may be gone when the reply
                        // arrives; a null message shows no toast.
                        if (getContext() != null && msg != null) {
                            DebounceToast.showToastShort(getContext(), msg);
                        }
                    }
                });
    }
}
