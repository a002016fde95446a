/*
 * Binds one news bean to an inflated advisory row. Construction locates eleven views, seven of
 * them by id, passes ten to the base class, keeps the root layout privately and forces a first
 * full rebind. setNews or setVariable stores the bean and flags it. executeBindings then copies
 * the title into both the title and headline views and the add time into the time view. The
 * images, image row, title layout and divider are located but not bound to data here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.AdvisoryBean;
import com.lanvitec.carok.widget.RoundImageView;

public class AdvisoryItemBindingImpl extends AdvisoryItemBinding {

    /**
     * Id-to-slot map for mapBindings: slots 4 to 10 are found by these ids, and slots 0 to 3 have
     * no entry here.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // Bit 0x1: bound news changed; bit 0x2: all bindings invalidated.
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.top_line, 4);
        viewIds.put(R.id.ll_title, 5);
        viewIds.put(R.id.advisory_item_img, 6);
        viewIds.put(R.id.ll_img_three, 7);
        viewIds.put(R.id.advisory_item_img1, 8);
        viewIds.put(R.id.advisory_item_img2, 9);
        viewIds.put(R.id.advisory_item_img3, 10);
    }

    /**
     * The root layout is slot 0. It is not passed to the base class, so it is held here only to
     * clear its tag.
     */
    private final RelativeLayout rootLayout;

    public AdvisoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, 0 to 10, one for each index cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                null, viewIds));
    }

    private AdvisoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundImageView) bindings[6]
                , (RoundImageView) bindings[8]
                , (RoundImageView) bindings[9]
                , (RoundImageView) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[5]
                , (View) bindings[4]
                , (TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.headlineText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; any other id returns false without touching the bound news.
        if (1 == variableId) {
            setNews((AdvisoryBean.NewsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNews(AdvisoryBean.NewsBean News) {
        this.mNews = News;
        synchronized (this) {
            // OR-ing keeps any pending 0x2, so a set right after construction leaves 0x3 until the
            // next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A bit that a concurrent setter sets after this point
        // survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdvisoryBean.NewsBean News = this.mNews;
        java.lang.String NewsTitle = null;
        java.lang.String NewsAddTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (News != null) {
                // These values are read straight from the bean's fields, not through getters.
                NewsTitle = News.title;
                NewsAddTime = News.add_time;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleText, NewsTitle);
            // The headline uses TextView.setText directly instead of the adapter, and a null title
            // there shows empty text.
            this.headlineText.setText(NewsTitle);
            TextBindingAdapter.setText(this.timeText, NewsAddTime);
        }
    }
}
