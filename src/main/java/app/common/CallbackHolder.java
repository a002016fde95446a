/*
 * Stores a context and an optional listener; the Listener interface declares no methods, and
 * neither field is read here.
 */
package app.common;

import android.content.Context;

/**
 * 回调类
 */
public class CallbackHolder {

    private android.content.Context context;


    public CallbackHolder(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private Listener listener;

    public interface Listener {
    }
}
