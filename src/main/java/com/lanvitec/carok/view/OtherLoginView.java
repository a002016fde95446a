/*
 * Offers two alternative login choices and forwards the tapped one to an AuthPageListener as an
 * int code.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;

import listener.AuthPageListener;

public class OtherLoginView extends ConstraintLayout {

    /**
     * Set after construction through setListener; taps made while it is null are ignored.
     */
    private AuthPageListener loginListener;

    public OtherLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Writes a debug log entry each time the view is built.
        Log.d("xxxx", "init: xxxxxx");
        LayoutInflater.from(context).inflate(R.layout.view_other_login, this, true);
        findViewById(R.id.imgPhone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginListener != null) {
                    // The phone image reports 1 and the WX image reports 0, and the listener can
                    // tell the two apart only by this code.
                    loginListener.onLoginTypeSelected(1);
                }
            }
        });

        findViewById(R.id.imgWX).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginListener != null) {
                    loginListener.onLoginTypeSelected(0);
                }
            }
        });

    }

    public void setListener(AuthPageListener loginListener) {
        this.loginListener = loginListener;
    }
}
