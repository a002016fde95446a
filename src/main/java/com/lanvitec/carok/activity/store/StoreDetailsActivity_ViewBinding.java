/*
 * Copies the store-detail screen's views from a root view into fields of StoreDetailsActivity and
 * routes clicks on seven of those views to activity methods. The constructor looks up each view by
 * id, casts it to the declared type, and for clickable views registers a DebouncingOnClickListener
 * that forwards to the activity. It also keeps each clickable view in a private field so unbind
 * can detach its listener later. unbind may run only once: it nulls the activity's view fields,
 * removes the listeners, and a second call throws IllegalStateException.
 */
package com.lanvitec.carok.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.StoreDetailServiceView;
import com.lanvitec.carok.view.WrapLayout;
import com.lanvitec.carok.widget.RoundImageView;
import com.kaelli.niceratingbar.NiceRatingBar;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private StoreDetailsActivity target;

  /**
   * Each of these seven fields holds a view that received a click listener in the constructor, so
   * unbind can remove the listener; none of them is exposed to the activity.
   */
  private View imgVIPView;

  private View tvPhoneView;

  private View imgShareView;

  private View tvScoreNumberView;

  private View tvSVPhoneView;

  private View tvMoreCommentView;

  private View imgDHView;

  /**
   * Each lookup is required: if the id is missing from source or the view has another type, Butter
   * Knife raises an error whose message includes the quoted description, so layout and activity
   * fields must stay in step.
   */
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundImageView.class);
    // The same View object fills both target.imgVIP and imgVIPView, which lets the listener set
    // below be removed by unbind.
    view = Utils.findRequiredView(source, R.id.imgVIP, "field 'imgVIP' and method 'openVIP'");
    target.imgVIP = Utils.castView(view, R.id.imgVIP, "field 'imgVIP'", ImageView.class);
    imgVIPView = view;
    // The debouncing listener drops repeated taps arriving before the first click is handled, so a
    // double tap does not call openVIP twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVIP();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'clickPhone'");
    // tvPhone is bound as an ImageView, so the layout view with this id must be an ImageView or
    // castView fails at bind time.
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", ImageView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhone();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.wrapService = Utils.findRequiredViewAsType(source, R.id.wrapService, "field 'wrapService'", WrapLayout.class);
    target.sdService = Utils.findRequiredViewAsType(source, R.id.sdService, "field 'sdService'", StoreDetailServiceView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", NiceRatingBar.class);
    target.toBuy = Utils.findRequiredViewAsType(source, R.id.toBuy, "field 'toBuy'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.tvRunStatus = Utils.findRequiredViewAsType(source, R.id.tvRunStatus, "field 'tvRunStatus'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    target.tvT = Utils.findRequiredViewAsType(source, R.id.tvT, "field 'tvT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'clickShare'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike openVIP and clickPhone, clickShare receives the tapped view.
        target.clickShare(v);
      }
    });
    // tvScoreNumber and tvMoreComment (bound further down) both call moreComment, so changing that
    // method affects both entry points.
    view = Utils.findRequiredView(source, R.id.tvScoreNumber, "field 'tvScoreNumber' and method 'moreComment'");
    target.tvScoreNumber = Utils.castView(view, R.id.tvScoreNumber, "field 'tvScoreNumber'", TextView.class);
    tvScoreNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreComment();
      }
    });
    target.tvNumberComment = Utils.findRequiredViewAsType(source, R.id.tvNumberComment, "field 'tvNumberComment'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb11 = Utils.findRequiredViewAsType(source, R.id.rb11, "field 'rb11'", RadioButton.class);
    target.rb22 = Utils.findRequiredViewAsType(source, R.id.rb22, "field 'rb22'", RadioButton.class);
    target.rb33 = Utils.findRequiredViewAsType(source, R.id.rb33, "field 'rb33'", RadioButton.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    target.tvUserComment = Utils.findRequiredViewAsType(source, R.id.tvUserComment, "field 'tvUserComment'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tvUse, "field 'tvUse'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // tvSVPhone has no activity field; it is looked up only to attach the click handler, and
    // tvSVPhoneView is its only reference.
    view = Utils.findRequiredView(source, R.id.tvSVPhone, "method 'clickSVPhone'");
    tvSVPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSVPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreComment, "method 'moreComment'");
    tvMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreComment();
      }
    });
    // imgDH is bound for its click alone, and dh gets the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.imgDH, "method 'dh'");
    imgDHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dh(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetailsActivity target = this.target;
    // Guards against a second unbind; this.target is cleared right after, so only the first call
    // gets past this line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that touches these fields sees null, so it must not run
    // once the activity is unbound.
    target.banner = null;
    target.img = null;
    target.imgVIP = null;
    target.tvName = null;
    target.tvOpenTime = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvPhone = null;
    target.toolBar = null;
    target.wrapService = null;
    target.sdService = null;
    target.ratingBar = null;
    target.toBuy = null;
    target.scroll = null;
    target.tvRunStatus = null;
    target.rvComment = null;
    target.tvT = null;
    target.imgShare = null;
    target.tvScoreNumber = null;
    target.tvNumberComment = null;
    target.tvScore = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.rb11 = null;
    target.rb22 = null;
    target.rb33 = null;
    target.rg1 = null;
    target.tvUserComment = null;
    target.tvUse = null;
    target.cl = null;
    target.tvPrice = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    imgVIPView.setOnClickListener(null);
    imgVIPView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    tvScoreNumberView.setOnClickListener(null);
    tvScoreNumberView = null;
    tvSVPhoneView.setOnClickListener(null);
    tvSVPhoneView = null;
    tvMoreCommentView.setOnClickListener(null);
    tvMoreCommentView = null;
    imgDHView.setOnClickListener(null);
    imgDHView = null;
  }
}
