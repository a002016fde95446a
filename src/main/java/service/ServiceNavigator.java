/*
 * Routes a service entry to its screen. A non-empty url always wins and opens a web page titled
 * with the given name. Otherwise the type code selects one of four actions: start an activity,
 * fetch a URL or data before opening a web screen, send a signal back to the opener, or show the
 * "敬请期待" (stay tuned) toast for unknown codes. Simple cases only set target, and a single
 * startActivity after the switch launches it. Cases that need extras, request codes or permissions
 * start their screens themselves and leave target null.
 */
package service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.PrepaidActivity;
import com.lanvitec.carok.activity.extendwarranty.ExtendWarrantyActivity2;
import com.lanvitec.carok.activity.home.CarReportActivity;
import com.lanvitec.carok.activity.home.DljyActivity;
import com.lanvitec.carok.activity.home.HpdpActivity;
import com.lanvitec.carok.activity.home.HysActivity;
import com.lanvitec.carok.activity.home.MoreServiceActivity;
import com.lanvitec.carok.activity.home.NjdbActivity;
import com.lanvitec.carok.activity.home.OilPriceActivity;
import com.lanvitec.carok.activity.home.PriceCalculateActivity;
import com.lanvitec.carok.activity.home.ViolationQueryActivity;
import com.lanvitec.carok.activity.kuaidian.KDWebActivity;
import com.lanvitec.carok.activity.kuaidian.TuanOilWebActivity;
import com.lanvitec.carok.activity.period.PeriodActivity;
import com.lanvitec.carok.bean.KuaiDianDataBean;
import com.lanvitec.carok.bean.ParkBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.PrefsStore;
import app.widget.LoadingFragment;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import org.greenrobot.eventbus.EventBus;
import app.config.CarManager;
import event.MessageEvent;

import java.util.Map;

import org.devio.takephoto.idcardcamera.utils.PermissionUtils;

/**
 * 服务导航
 */

public class ServiceNavigator {
    private static ServiceNavigator instance;

    private ServiceNavigator() {
    }

    public static final ServiceNavigator getInstance() {
        if (instance == null) {
            instance = new ServiceNavigator();
        }
        return instance;
    }

    /**
     * type must not be null whenever url is empty, because switching on a null String throws
     * NullPointerException.
     */
    public void openService(Activity activity, String type, String url, String name) {
        if (!TextUtils.isEmpty(url)) {
            H5Activity.startWithTitle(activity, url, name);
            return;
        }
        Class<?> target = null;
        switch (type) {
            case "MORE":
                // Request code 1 lets this caller receive a result. The four-code group below
                // finishes MoreServiceActivity with RESULT_OK, and that result comes back here.
                activity.startActivityForResult(new Intent(activity, MoreServiceActivity.class), 1);
                break;

            case "CXJS":
                target = PriceCalculateActivity.class;
                break;

            case "NJDB":
                target = NjdbActivity.class;
                break;

            case "HPDP":
                target = HpdpActivity.class;
                break;


            case "WZCX":
                target = ViolationQueryActivity.class;
                break;

            case "CKBG":
                target = CarReportActivity.class;
                break;

            case "CZHYS":
                target = HysActivity.class;
                break;

            case "THJY":
                openTuanOilWeb(activity);
                break;

            case "JRYJ":
                target = OilPriceActivity.class;
                break;

            case "SYCFQ":
                Intent intent = new Intent(activity, PeriodActivity.class);
                intent.putExtra("isPrivate", false);
                intent.putExtra("noContentTitle", true);
                activity.startActivity(intent);
                AppUtils.afterDial(activity);
                break;

            case "MTYZ":
                // Request code 18 is used for both the permission check and the scanner. If the
                // check returns false, the scanner is not started on this call and nothing here
                // retries it.
                if (PermissionUtils.checkPermissionFirst(activity, 18, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA})) {

                    activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 18);
                }
                break;

            case "DLJY":
                target = DljyActivity.class;
                break;

            // DJ, JCTC and CD each make a network request before anything opens. A screen appears
            // only when that request succeeds with non-null data.
            case "DJ":
                openH5Login(activity);
                break;
            case "JCTC": // 机场停车
                openAirportParking(activity);
                break;
            case "CD":
                openKuaiDian(activity);
                break;
            case "HFCZ":
                PrepaidActivity.start(activity);
                break;
            // These four codes share one action. Inside MoreServiceActivity they finish it with
            // RESULT_OK so that its opener, started with request code 1 above, can react. Anywhere
            // else they post MessageEvent(1) on the default EventBus.
            case "XBY":
            case "HHBQ":
            case "SJXD":
            case "THXC":
                if (activity instanceof MoreServiceActivity) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    EventBus.getDefault().post(new MessageEvent(1));
                }
                break;
            case "YCBX":
                Intent intent1 = new Intent(activity, ExtendWarrantyActivity2.class);
                // The current car from CarManager is passed under the key "bean" for the warranty
                // screen.
                intent1.putExtra("bean", CarManager.getCurrentCar());
                activity.startActivity(intent1);
                break;
            default:
                DebounceToast.showToastShort(activity, "敬请期待");
                break;
        }

        // Runs after every case that does not return or throw. Only cases that assigned target
        // start an activity here, so cases that launched their own screen do not launch twice.
        if (target != null) {
            activity.startActivity(new Intent(activity, target));
        }
    }

    private void openTuanOilWeb(Activity activity) {
        activity.startActivity(new Intent(activity, TuanOilWebActivity.class));
    }

    /**
     * Reads the login id straight from preferences, defaulting to "", and opens the url entry of
     * the returned map. Failures are silent, so the tap may produce no visible result.
     */
    private void openH5Login(Activity activity) {
        PrefsStore store = PrefsStore.getInstance(activity,
                PrefsStore.prefsName);
        String loginId = store.getString("sp_login_id", "");

        RetrofitManager.getInstance().getWebApi().fetchEdaijiaH5(loginId)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        if (data != null) {
                            String url = data.get("url");
                            H5Activity.start(activity, url);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String desc, Throwable throwable) {

                    }
                });
    }

    /**
     * 快电
     */
    private void openKuaiDian(Activity activity) {
        // The loading fragment appears before the request and is dismissed in onFinish.
        // MainActivity.locationInfo must already be set, because its coordinates are read here.
        LoadingFragment.getInstance().show(activity);
        String phone = PrefsStore.getInstance(activity, PrefsStore.prefsName).getString("sp_phone", "");
        RetrofitManager.getInstance().getApi().getKuaiDianStationUrl(phone,
                MainActivity.locationInfo.getLatitude(), MainActivity.locationInfo.getLongitude())
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<KuaiDianDataBean>() {
                    @Override
                    public void onSuccess(KuaiDianDataBean data) {
                        if (data != null) {
                            KDWebActivity.start(activity, data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        LoadingFragment.getInstance().dismiss();
                    }

                    @Override
                    public void onFailure(String desc, Throwable throwable) {

                    }
                });
    }

    /**
     * 机场停车
     */
    private void openAirportParking(Activity activity) {
        // Follows the same flow as openH5Login, but through getApi and with a fixed page title;
        // failures are also silent here.
        PrefsStore store = PrefsStore.getInstance(activity,
                PrefsStore.prefsName);
        String loginId = store.getString("sp_login_id", "");
        RetrofitManager.getInstance().getApi().getParkUrl(loginId)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<ParkBean>() {
                    @Override
                    public void onSuccess(ParkBean data) {
                        if (data != null) {
                            String url = data.getUrl();
                            H5Activity.startWithTitle(activity, url, "机场停车");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String desc, Throwable throwable) {

                    }
                });
    }
}
