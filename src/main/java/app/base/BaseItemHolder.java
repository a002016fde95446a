package app.base;

import android.view.View;

/**
 * Row holder of the app's BaseItemAdapter lists.
 */
public class BaseItemHolder extends o3.b_2 {

    public BaseItemHolder(View view) {
        super(view);
    }
}
