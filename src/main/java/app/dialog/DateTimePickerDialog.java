/*
 * Lets the user pick a date and a whole hour from two scrolling lists, then passes both to a
 * listener as one string, such as "2024-05-01 15:00". onViewCreated builds the date rows from
 * nowMillis and fills the hour list through refreshTimes. Picking a date calls refreshTimes again,
 * which limits the hours to those after now when the picked date is today or earlier. The shared
 * fields selectedDate and selectedTime are written by the two list listeners and read by the
 * confirm click, which refreshTimes binds.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.base.BaseDialog;
import app.common.DateTimeUtil;
import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DateTimePickerDialog extends BaseDialog {
    private MyRecyclerView dateList;
    private MyRecyclerView timeList;

    private String selectedDate;
    private String selectedTime;

    private BaseQuickAdapter timeAdapter;

    private TextView confirmText;
    private TextView cancelText;

    private OnDateTimeSelectedListener listener;

    public interface OnDateTimeSelectedListener {
        void onSelected(String dateTime);
    }

    /**
     * Computed in int arithmetic and then widened; 86,400,000 still fits in an int.
     */
    long oneDayMillis = 24 * 60 * 60 * 1000;
    /**
     * Captured once, when the dialog object is constructed. Every date row and hour row is
     * computed from this single instant, so the lists do not move while the dialog stays open.
     */
    long nowMillis = System.currentTimeMillis();
    /**
     * The same list object is cleared and refilled on each refresh before it goes to timeAdapter.
     */
    List<String> timeSlots = new ArrayList<>();

    public static DateTimePickerDialog newInstance() {
        return new DateTimePickerDialog();
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.layout_jjjy_date_picker;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dateList = view.findViewById(R.id.rvDate);
        timeList = view.findViewById(R.id.rvTime);
        confirmText = view.findViewById(R.id.tvConfirm);
        cancelText = view.findViewById(R.id.tvCancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickerDialog.this.dismissDialog();
            }
        });

        List<String> dateStrings = new ArrayList<>();
        // At 23:xx today has no whole hour left, so the list then starts from tomorrow.
        int firstDay = Integer.valueOf(DateTimeUtil.formatMillis(nowMillis, "HH")) >= 23 ? 1 : 0;
        // Rows 0 to 30 are the first day plus 30 days, and rows 31 to 34 are padding. Example: row 1 is
        // one day after row 0.
        for (int i = 0; i < 35; i++) {
            // 超出范围的位置补空字符串
            dateStrings.add(i > 30 ? "" : DateTimeUtil.formatMillis(nowMillis + ((i + firstDay) * oneDayMillis), "yyyy-MM-dd"));
        }

        // The default date is the first row, the same as the initial hour list.
        selectedDate = dateStrings.get(0);


        BaseQuickAdapter dateAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_jjjy_view, null) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        };
        dateAdapter.setNewData(dateStrings);

        dateList.setLayoutManager(new LinearLayoutManager(getContext()));
        dateList.setAdapter(dateAdapter);
        dateList.setListener(new MyRecyclerView.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                // The date comes from the adapter's data at the reported position, so a padding
                // row yields an empty string.
                selectedDate = (String) dateAdapter.getData().get(position);
                long selectedDateMillis = DateTimeUtil.parseDateWithPattern(selectedDate, "yyyy-MM-dd");
                // A parsed date is at or before nowMillis only when it is today or an earlier day.
                // Example: at 14:30 on day D, D gives true and the limited hour list, while D+1
                // gives false and all 24 hours.
                refreshTimes(selectedDateMillis <= nowMillis);
            }
        });

        timeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_jjjy_view, null) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        };
        timeList.setLayoutManager(new LinearLayoutManager(getContext()));
        timeList.setAdapter(timeAdapter);
        // When firstDay is 1 (the clock is at 23:xx), row 0 is tomorrow, so the full day of hours
        // is shown.
        refreshTimes(firstDay == 0);
        timeList.setListener(new MyRecyclerView.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                selectedTime = (String) timeAdapter.getData().get(position);
            }
        });

    }

    long oneHourMillis = 60 * 60 * 1000;

    /**
     * Builds the hour rows: true gives the remaining whole hours of today, false gives 00:00 to
     * 23:00. Each case ends with four blank rows, the same padding the date list has. Example for
     * true at 14:xx: hours is 10, rows 0 to 8 are 15:00 to 23:00, and rows 9 to 12 are blank.
     */
    private void refreshTimes(boolean isTomayo) {
        timeSlots.clear();
        if (isTomayo) {
            int hours = 24 - Integer.valueOf(DateTimeUtil.formatMillis(nowMillis, "HH"));
            for (int i = 0; i < hours + 3; i++) {
                if (!(i < hours - 1)) {
                    timeSlots.add("");
                } else {
                    // The offset is i + 1 hours, and the pattern drops the minutes. Example: 14:37
                    // plus one hour formats as "15:00".
                    timeSlots.add(DateTimeUtil.formatMillis(nowMillis + (oneHourMillis * (i + 1)), "HH:00"));
                }
            }
        } else {
            int hour = 0;

            for (int i = 0; i < 28; i++) {
                if (hour > 23) {
                    timeSlots.add("");
                } else {
                    // Pads single digits so that these rows match the "HH:00" form of the other
                    // branch.
                    if (hour < 10) {
                        timeSlots.add("0" + hour + ":00");
                    } else {
                        timeSlots.add(hour + ":00");
                    }
                }

                hour++;
            }
        }

        timeAdapter.setNewData(timeSlots);

        // Rebound on every refresh. The handler reads the listener and both selected fields only
        // when it is clicked, so it sends whatever they hold at that moment.
        confirmText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSelected(selectedDate + " " + selectedTime);
                        }

                        DateTimePickerDialog.this.dismissDialog();
                    }
                }
        );

        // Every refresh selects the first row. Today is not offered at 23:xx, when that row would be empty.
        selectedTime = timeSlots.get(0);

    }


    /**
     * The listener is stored after the base show; it is first read when confirm is clicked.
     */
    public void show(Context context, OnDateTimeSelectedListener listener) {
        super.show(context);
        this.listener = listener;
    }
}
