/*
 * Holds the orders in LiveData created lazily: the first getOrdersData() call creates it and
 * starts a request, later calls return the same object without reloading. loadOrders() fetches by
 * UserSession's current login id through the web API and either publishes the result or toasts the
 * error message.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanvitec.carok.bean.MyOrdersBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.AppUtils;
import app.common.DebounceToast;
import service.UserSession;

/**
 * 我的订单：当前用户的延保订单与车险分期订单，首次取数据时加载，下拉刷新时重新加载
 */
public class MyOrdersViewModel extends AndroidViewModel {

    private MutableLiveData<MyOrdersBean> ordersData;

    public MyOrdersViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<MyOrdersBean> getOrdersData() {
        if (ordersData == null) {
            ordersData = new MutableLiveData<>();
            loadOrders();
        }
        return ordersData;
    }

    /**
     * Call only after getOrdersData(), because onSuccess writes into ordersData, which is null
     * until then.
     */
    public void loadOrders() {
        String userId = UserSession.getInstance().getLoginId();
        RetrofitManager.getInstance().getWebApi().listMyOrders(userId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<MyOrdersBean>() {
                    @Override
                    public void onSuccess(MyOrdersBean orders) {
                        // Replaces the previous orders; LiveData accepts setValue only on the main
                        // thread.
                        ordersData.setValue(orders);
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // An empty message shows no toast; the application context ties the toast
                        // to no screen.
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(getApplication(), msg);
                        }
                    }
                });
    }
}
