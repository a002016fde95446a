/*
 * Base holder for an indicator lamp row. An icon, a container and a name view are stored once from
 * the constructor, and the lamp bean is kept in a protected field for a subclass to render.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvitec.carok.bean.GuideLightsBean;

public abstract class PilotlampBinding extends ViewDataBinding {
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView nameText;
    protected GuideLightsBean.PilotlamplistBean mPilotlamp;

    protected PilotlampBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.nameText = nameText;
    }
}
