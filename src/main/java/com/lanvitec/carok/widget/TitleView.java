/*
 * Title bar that inflates a fixed layout holding a back button and a title text. It is configured
 * from layout attributes read in the three-argument constructor, before initView builds the bar.
 * The back button finishes the hosting activity when the context is one. A white background
 * switches the bar to dark text and a different back icon.
 */
package com.lanvitec.carok.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.attr.StyleableIds;

import com.lanvitec.carok.R;

public class TitleView extends RelativeLayout {
    private final Context context;
    private String title;
    private int backgroundColor;
    private boolean hideBackButton;

    public TitleView(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so both constructors share the same attribute reading.
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (null != attrs) {
            TypedArray arr = context.obtainStyledAttributes(attrs, StyleableIds.TITLE_VIEW);
            if (null != arr) {
                title = arr.getString(2);
                // Stored as a color resource id rather than a color value, so it can be passed to
                // setBackgroundResource.
                backgroundColor = arr.getResourceId(1, R.color.c_3377ff);
                hideBackButton = arr.getBoolean(0, false);
                arr.recycle();
            }
        }
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_title, null);
        ImageView backBtn = contentView.findViewById(R.id.iv_back);
        if (hideBackButton) {
            backBtn.setVisibility(GONE);
        }
        backBtn.setOnClickListener(this::onBackClick);
        TextView titleV = contentView.findViewById(R.id.tv_title);
        // An empty or missing title leaves the text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleV.setText(title);
        }
        setBackgroundResource(backgroundColor);
        // The comparison is by resource id, so only the exact R.color.white reference triggers the
        // dark styling, not another resource of the same color.
        if (backgroundColor == R.color.white) {
            titleV.setTextColor(Color.BLACK);
            backBtn.setImageResource(R.mipmap.ic_back);
        }
        // The content was inflated with no parent, so its layout params are given here: full
        // width, with height wrapping the content.
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }


    private void onBackClick(View view) {
        // With a non-Activity context, the click does nothing.
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }
}
