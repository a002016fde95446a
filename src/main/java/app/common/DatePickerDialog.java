/*
 * Lets the user pick a date in a bottom dialog and hands it to a DateSelectListener as a string.
 * show resets the picker to today and keeps selectedDate in step with every picker change. Confirm
 * passes the current string to the listener and then dismisses; cancel dismisses without calling
 * it.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lanvitec.carok.R;

import java.util.Calendar;

public class DatePickerDialog {

    /**
     * Held as year-month-day with a one-based month and no zero padding, so single-digit months
     * and days appear as one digit.
     */
    private String selectedDate = "";

    private Context context;

    private DateSelectListener listener;

    public DatePickerDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    public void show() {
        selectedDate = "";
        View view = LayoutInflater.from(context).inflate(R.layout.choose_date_layout, null);
        TextView ensureBt = view.findViewById(R.id.date_ensure_tv);
        TextView cancleBt = view.findViewById(R.id.date_cancel_tv);
        ensureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called before the user confirms, because the listener
                // is used without a null check.
                listener.onDateSelected(selectedDate);
                DialogHelper.dismissDialog();
            }
        });
        cancleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismissDialog();
            }
        });

        DatePicker datePicker = view.findViewById(R.id.choose_date_picker);
        Calendar calendar = Calendar.getInstance();
        DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        };

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Seeded before init so that confirming without touching the picker reports today rather
        // than an empty string; Calendar months are zero-based, hence the +1.
        selectedDate = year + "-" + (month + 1) + "-" + day;
        datePicker.init(year, month, day, dateChangedListener);
        DialogHelper.showBottomDialog(context, view);
    }

    public interface DateSelectListener {
        void onDateSelected(String date);

    }

    public void setListener(DateSelectListener dateSelectListener) {
        listener = dateSelectListener;
    }
}
