/*
 * Holds label, detail and hint strings plus an absolute expiry time in epoch milliseconds. Either
 * setExpireTime or setTimeoutSeconds can set that time.
 */
package app.session;

public class RequestState {

    /**
     * volatile, so a write on one thread is seen by readers on other threads. It stays -1 until a
     * time is set.
     */
    private volatile long expireTime = -1;
    private final int maxTimeoutMs = 10000;
    private String label;
    private String detail;
    private String hint;

    private int timeoutSeconds;

    public String getLabel() {
        return label;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getHint() {
        return hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setTimeoutSeconds(int timeout) {
        timeoutSeconds = timeout;
        // Converts the timeout into an absolute deadline, so 30 seconds set at time T gives T plus
        // 30000. The long multiplier keeps large timeouts from overflowing int.
        expireTime = System.currentTimeMillis() + (timeout * 1000L);
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
