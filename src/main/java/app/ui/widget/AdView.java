/*
 * A widget that shows one store advertisement image. Every constructor ends in the three-argument
 * one, which inflates the ad layout into this view and at once requests the store ad list. On
 * success only the first entry is used: its image goes into adImage, and tapping the image opens
 * an in-app web page with that entry's url and title.
 */
package app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.bean.AdverBean;

import app.common.ImageLoader2;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

import java.util.List;

public class AdView extends ConstraintLayout {
    /**
     * Set in initViews before getData is called, so the success callback can reach it.
     */
    public ImageView adImage;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.layout_store_ad_view, this, true);
        adImage = findViewById(R.id.imgSAD);
        // The request is sent from the constructor, so each new instance fetches on its own.
        getData();
    }

    private void getData() {

        RetrofitManager.getInstance().getApiService().getStoreAdList()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<AdverBean>>() {
                    @Override
                    public void onFinish() {
                    }

                    // On failure nothing changes, and the image keeps whatever the inflated layout
                    // shows.
                    @Override
                    public void onFailure(String code, Throwable e) {

                    }

                    @Override
                    public void onSuccess(List<AdverBean> list) {
                        // A null or empty list also leaves the image and its click handling
                        // untouched.
                        if (list != null && list.size() > 0) {

                            ImageLoader2.loadTransformedImage(getContext(),list.get(0).getImg(),adImage);
                            //设置点击事件
                            adImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A null or empty url makes the tap do nothing.
                                    if (!TextUtils.isEmpty(list.get(0).getUrl())) {
                                        H5Activity.startWithTitle(getContext(), list.get(0).getUrl(), list.get(0).getTitle());
                                    }
                                }
                            });
                        }
                    }
                });

    }
}
