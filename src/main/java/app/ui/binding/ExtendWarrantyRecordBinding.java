/*
 * Base holder for an extended-warranty record row. An icon, a container and two text views are
 * stored once from the constructor, and the record bean waits in a protected field for a subclass
 * to render.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvitec.carok.bean.ExtendWarrantyRecordBean;

public abstract class ExtendWarrantyRecordBinding extends ViewDataBinding {
    public final ImageView eventIcon;
    public final RelativeLayout container;
    public final TextView subtitle;
    public final TextView brandName;
    /**
     * Null until a subclass setter stores a record.
     */
    protected ExtendWarrantyRecordBean mRecord;

    protected ExtendWarrantyRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eventIcon, RelativeLayout container, TextView subtitle, TextView brandName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventIcon = eventIcon;
        this.container = container;
        this.subtitle = subtitle;
        this.brandName = brandName;
    }
}
