/*
 * Builds a detail panel in code from a context and inflates its layout once; bind sets the text
 * and moves the pointer, and can be called again for each tapped reward.
 */
package com.lanvitec.carok.g;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;

/**
 * The detail panel under a row of the member grid: the tapped reward's detail text, with a
 * pointer under that reward's column (four to a row).
 */
public class VipDetailView extends ConstraintLayout {
    private TextView detailView;
    private View pointerView;

    public VipDetailView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_vip_detail_view, this, true);
        detailView = (TextView) findViewById(R.id.tvDetail);
        pointerView = findViewById(R.id.viewPointer);
    }

    /**
     * "|" in the detail marks a line break; key, the reward's code, isn't shown.
     */
    public void bind(String detailed, int position, String key) {
        // detailed must not be null, since replace is called on it directly.
        detailView.setText(detailed.replace("|", "\n"));
        LayoutParams lp = (LayoutParams) pointerView.getLayoutParams();
        // horizontalBias puts the pointer near the centre of one of four equal columns: position 0
        // gives 1/8 = 0.125, position 2 gives 5/8 = 0.625, so position is expected to be 0 to 3.
        lp.horizontalBias = (position * 2 + 1) / 8f;
        pointerView.setLayoutParams(lp);
    }
}
