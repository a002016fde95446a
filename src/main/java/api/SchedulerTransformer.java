package api;

import io.reactivex.l_2;
import io.reactivex.q_2;
import io.reactivex.r_2;

/**
 * 统一线程处理
 */
public class SchedulerTransformer<T> implements r_2<T, T> {

    /**
     * Subscribes and disposes on u6.a_2.b(), and delivers results on z5.a_2.a().
     */
    @Override
    public q_2<T> a(l_2<T> upstream) {
        return upstream.subscribeOn(u6.a_2.b())
                .unsubscribeOn(u6.a_2.b())
                .observeOn(z5.a_2.a());
    }

    public static <T> SchedulerTransformer<T> create() {
        return new SchedulerTransformer<>();
    }
}
