/*
 * Shows a bottom dialog through DialogHelper with two actions: tapping the phone text dials
 * Constants.serviceHotline via AppUtils, and tapping cancel dismisses the dialog.
 */
package app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvitec.carok.R;

public class CallPhoneDialog {

    private Context context;

    public CallPhoneDialog(Context context) {
        this.context = context;
    }


    public void showCallDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.perfect_callphone_layout, null);
        TextView phonetTv = view.findViewById(R.id.call_service_phone_tv);
        TextView cancelTv = view.findViewById(R.id.call_service_cancel_tv);

        phonetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hotline is read at tap time, so a value set later by
                // CompanyHolder.setCompany is used; this tap leaves the dialog open.
                AppUtils.dialPhone(context,  Constants.serviceHotline);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismissDialog();
            }
        });

        DialogHelper.showBottomDialog(context, view);
    }
}
