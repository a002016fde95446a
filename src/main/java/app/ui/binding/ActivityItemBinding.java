/*
 * Base holder for an activity list row. It exposes the row's image, container and four text views
 * as public final fields, and keeps the bound activity in a protected field that a subclass fills
 * and renders. The subclass passes every view reference to the constructor once, after locating
 * them in the inflated layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvitec.carok.bean.HomeDataBean;

public abstract class ActivityItemBinding extends ViewDataBinding {
    public final ImageView eventIcon;
    public final RelativeLayout container;
    public final TextView hotText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    /**
     * Read by the concrete binding each time it rebinds; while it is null, the four texts are
     * handed null.
     */
    protected HomeDataBean.ActivityBean mActivity;

    protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eventIcon, RelativeLayout container, TextView hotText, TextView subtitleText,
      TextView timeText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventIcon = eventIcon;
        this.container = container;
        this.hotText = hotText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }
}
