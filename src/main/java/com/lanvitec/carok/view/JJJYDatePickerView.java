/*
 * Two-column picker for a date and an hour, where each column is a MyRecyclerView that reports the
 * selected position through a listener. Picking a date stores it and rebuilds the hour column with
 * setTime, which lists either today's remaining hours or all 24 hours. The chosen values stay in
 * selectedDate and selectedTime for the host to read through the getters, usually from the confirm
 * listener passed to setLis. nowMillis is taken once when the view is created, so both columns
 * stay relative to that instant.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvitec.carok.R;
import app.common.DateUtils;
import com.lanvitec.carok.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JJJYDatePickerView extends ConstraintLayout {
    private MyRecyclerView dateRecycler;
    private MyRecyclerView timeRecycler;
    private TextView confirmView;

    private String selectedDate;
    private String selectedTime;

    /**
     * 86,400,000 ms. The int product stays below Integer.MAX_VALUE before it is widened to long.
     */
    long dayMillis = 24 * 60 * 60 * 1000;
    long nowMillis = System.currentTimeMillis();

    /**
     * Shared backing list for the hour column. setTime clears and refills it on every date change.
     */
    List<String> timeItems = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> timeAdapter;

    long hourMillis = 60 * 60 * 1000;


    public JJJYDatePickerView(@NonNull Context context) {
        this(context, null);
    }

    public JJJYDatePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JJJYDatePickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_jjjy_date_picker, this, true);

        dateRecycler = (MyRecyclerView) findViewById(R.id.rvDate);
        timeRecycler = (MyRecyclerView) findViewById(R.id.rvTime);
        confirmView = (TextView) findViewById(R.id.tvConfirm);

        // 31 days followed by 4 blank padding rows
        List<String> dateItems = new ArrayList<>();
        for (int i = 0; i < 35; i++) {
            // Example: i = 2 gives nowMillis plus 172,800,000 ms, formatted as yyyy-MM-dd.
            dateItems.add(i > 30 ? "" : DateUtils.formatDate(nowMillis + dayMillis * i, "yyyy-MM-dd"));
        }
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_jjjy_view, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.tv, item);
                    }
                };
        adapter.setNewData(dateItems);
        dateRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        dateRecycler.setAdapter(adapter);
        dateRecycler.setListener(new MyRecyclerView.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int pos) {
                Log.e("xxx", adapter.getData().get(pos));
                selectedDate = adapter.getData().get(pos);
                long date = DateUtils.parseDate(selectedDate, "yyyy-MM-dd");
                // The hour column switches to all 24 hours only for a date later than nowMillis.
                // Today's entry fails this test, so it gets today's remaining hours again.
                if (date > nowMillis) {
                    Log.e("xxxx", "不是今天");
                    setTime(false);
                } else {
                    setTime(true);
                }
            }
        });


        timeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_jjjy_view, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        };

        timeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        timeRecycler.setAdapter(timeAdapter);
        // Fills the hour column for today before any date is picked. It needs timeAdapter, so it
        // must follow the adapter setup.
        setTime(true);
        timeRecycler.setListener(new MyRecyclerView.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int pos) {
                // Picking a padding row stores an empty string.
                selectedTime = timeAdapter.getData().get(pos);
            }
        });

    }

    private void setTime(boolean isToday) {
        timeItems.clear();
        if (isToday) {
            // Hour of nowMillis, 0 to 23, read back from its formatted text.
            int hours = Integer.valueOf(DateUtils.formatDate(nowMillis, "HH"));
            // Example: at 14:35, hours = 14 and count = 10, which gives 14:00 to 23:00 followed by
            // 4 blanks, 14 rows in all. The current hour is included.
            int count = 24 - hours;
            for (int i = 0; i < count + 4; i++) {
                timeItems.add(i >= count ? "" : DateUtils.formatDate(nowMillis + hourMillis * i, "HH:00"));
            }
        } else {
            // t counts 0 to 27 alongside i. Values 0 to 23 are printed, with a leading zero below
            // 10, and the last 4 rows are blank, giving 28 rows in all.
            int t = 0;
            for (int i = 0; i < 28; i++) {
                timeItems.add(i >= 24 ? "" : (t < 10 ? "0" + t + ":00" : t + ":00"));
                t++;
            }
        }
        timeAdapter.setNewData(timeItems);
    }

    /**
     * Only wires the confirm button. Reading the selections is left to the listener.
     */
    public void setLis(View.OnClickListener lis) {
        confirmView.setOnClickListener(lis);
    }

    /** The picked date, such as "2024-06-01", for the host's confirm listener; null until one is picked. */
    public String getSelectedDate() {
        return selectedDate;
    }

    /** The picked hour, such as "14:00"; null until one is picked. */
    public String getSelectedTime() {
        return selectedTime;
    }

}
