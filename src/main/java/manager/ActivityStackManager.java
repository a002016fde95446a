/*
 * Keeps weak references to open activities so other code can finish them without the registry
 * keeping destroyed screens alive. addActivity registers each screen once; finishActivity closes
 * live screens of one exact class, and finishAll closes all of them and empties the list.
 */
package manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开的页面，便于在别处关闭指定页面（如退出登录时关闭首页）
 */
public class ActivityStackManager {
    private static ActivityStackManager instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 页面创建时登记（BaseActivity.addActivity），同一页面只记一次
     */
    public void addActivity(Activity activity) {
        for (WeakReference<Activity> ref : activities) {
            // Identity check: registering the same object again is a no-op; cleared references are
            // passed over here but not removed.
            if (ref.get() == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 关闭全部已登记的页面（退出应用）
     */
    public void finishAll() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 关闭该类的全部页面；已销毁或已在关闭的页面顺带移出记录
     */
    public void finishActivity(Class<? extends Activity> cls) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing()) {
                it.remove();
            } else if (activity.getClass() == cls) {
                activity.finish();
                it.remove();
            }
        }
    }
}
