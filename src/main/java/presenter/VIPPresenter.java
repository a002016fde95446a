/*
 * Requests the logged-in user's opened VIP rights, keyed by UserSession's login id, and forwards
 * them to its VipView; nothing is cached between calls.
 */
package presenter;

import com.lanvitec.carok.bean.VIPOpenedRightBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import service.UserSession;

/**
 * Loads the membership rights and savings of the logged-in user for the VIP tab.
 */
public class VIPPresenter {

    /**
     * Held for the presenter's whole lifetime and called from the subscriber's onSuccess.
     */
    private final VipView view;

    public interface VipView {
        void onRightsLoaded(VIPOpenedRightBean rightBean);
    }

    public VIPPresenter(VipView view) {
        this.view = view;
    }

    /**
     * A failed call leaves the tab as it is.
     */
    public void loadRights() {
        // The login id is read when the request is made, so a change of user takes effect on the
        // next loadRights() call.
        RetrofitManager.getInstance().getApi()
                .getVipOpenedRights(UserSession.getInstance().getLoginId())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<VIPOpenedRightBean>() {
                    @Override
                    public void onSuccess(VIPOpenedRightBean rightBean) {
                        view.onRightsLoaded(rightBean);
                    }

                    @Override
                    public void onFailure(String msg, Throwable tr) {
                    }
                });
    }
}
