/*
 * Lazily created singleton with no state; isBlocked() is the only query the splash screen makes
 * before its onResume.
 */
package guard;

/**
 * 开屏页 onResume 前的拦截判断。应用中没有需要拦住开屏页恢复的情形，故始终放行
 * （被拦住时开屏页不调用 super.onResume，系统会因此报错，只能用于确需中止的场合）。
 */
public class ResumeGuard {
    private static ResumeGuard instance;

    public static ResumeGuard getInstance() {
        if (instance == null) {
            instance = new ResumeGuard();
        }
        return instance;
    }

    public boolean isBlocked() {
        return false;
    }
}
