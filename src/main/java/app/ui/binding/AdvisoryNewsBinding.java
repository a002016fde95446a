/*
 * Base holder with the same ten views and the same news variable as the advisory item base: four
 * rounded images, title, headline and time texts, an image row, a title layout and a divider. A
 * subclass passes the located views to the constructor, which stores them once. The protected news
 * field holds the bean that the subclass renders.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvitec.carok.bean.AdvisoryBean;
import com.lanvitec.carok.widget.RoundImageView;

public abstract class AdvisoryNewsBinding extends ViewDataBinding {
    public final RoundImageView firstImage;
    public final RoundImageView secondImage;
    public final RoundImageView thirdImage;
    public final RoundImageView fourthImage;
    public final TextView titleText;
    public final TextView headlineText;
    public final LinearLayout imageRow;
    public final RelativeLayout titleLayout;
    public final View divider;
    public final TextView timeText;
    /**
     * Starts null; only a subclass sets and reads it.
     */
    protected AdvisoryBean.NewsBean mNews;

    protected AdvisoryNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView firstImage, RoundImageView secondImage, RoundImageView thirdImage,
      RoundImageView fourthImage, TextView titleText, TextView headlineText, LinearLayout imageRow,
      RelativeLayout titleLayout, View topLine, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.titleText = titleText;
        this.headlineText = headlineText;
        this.imageRow = imageRow;
        this.titleLayout = titleLayout;
        // The divider field takes the topLine argument, so callers pass the separator view under
        // that name.
        this.divider = topLine;
        this.timeText = timeText;
    }

}
