/*
 * Keeps a context and a settable listener of an interface that declares no methods.
 */
package app.common;

import android.content.Context;

public class ListenerHolder {
    private Listener listener;
    private Context context;

    public ListenerHolder(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

    }
}
