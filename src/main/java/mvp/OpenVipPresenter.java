/*
 * Fetches the VIP rights through RetrofitManager's API and passes them to its OpenVipView; nothing
 * is cached, so every loadVipRight() call makes a new request.
 */
package mvp;

import com.lanvitec.carok.bean.VIPRightBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

/**
 * Loads what the membership offers before it is opened and hands it to the open-VIP screen.
 */
public class OpenVipPresenter {

    /**
     * Held for the presenter's whole lifetime and called directly from the subscriber's onSuccess.
     */
    private final OpenVipView view;

    public interface OpenVipView {
        void showVipRight(VIPRightBean rightBean);
    }

    public OpenVipPresenter(OpenVipView view) {
        this.view = view;
    }

    /**
     * A failed call leaves the screen as it is.
     */
    public void loadVipRight() {
        // BaseResultSubscriber splits the outcome into onSuccess and onFailure; only onSuccess
        // touches the view.
        RetrofitManager.getInstance().getApi()
                .getVipRights()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<VIPRightBean>() {
                    @Override
                    public void onSuccess(VIPRightBean rightBean) {
                        view.showVipRight(rightBean);
                    }

                    @Override
                    public void onFailure(String msg, Throwable tr) {
                    }
                });
    }
}
