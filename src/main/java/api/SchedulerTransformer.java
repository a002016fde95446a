/*
 * Rx transformer that moves subscription work off the main thread and delivers results back on it,
 * for use with Observable.compose on request streams.
 */
package api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 统一线程处理
 */
public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {

    /**
     * Subscribes and disposes on Schedulers.io(), and delivers results on
     * AndroidSchedulers.mainThread().
     */
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each call returns a new instance; applySchedulers simply calls create.
     */
    public static <T> SchedulerTransformer<T> create() {
        return new SchedulerTransformer<>();
    }

    public static <T> SchedulerTransformer<T> applySchedulers() {
        return create();
    }
}
