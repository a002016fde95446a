// Stand-in for the PickerView library's TimePickerView (not served by a registry): wheels for the
// year, month, day, hour, minute and second that the type flags turn on, starting at now.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar selected = Calendar.getInstance();
    private final WheelView[] wheelViews = new WheelView[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type.length > i && options.type[i]) {
                final int field = i;
                wheelViews[i] = addWheel();
                wheelViews[i].setItems(values(i));
                wheelViews[i].setCurrentItem(selected.get(FIELDS[i]) - min(i));
                wheelViews[i].setOnItemSelectedListener(index -> onWheelSelected(field, index));
            }
        }
    }

    private int min(int field) {
        return field == 0 ? START_YEAR : field == 2 ? 1 : 0;
    }

    private int max(int field) {
        return field == 0 ? END_YEAR : selected.getActualMaximum(FIELDS[field]);
    }

    private List<String> values(int field) {
        List<String> values = new ArrayList<>();
        for (int v = min(field); v <= max(field); v++) {
            values.add((field == 1 ? v + 1 : v) + LABELS[field]);
        }
        return values;
    }

    private void onWheelSelected(int field, int index) {
        if (field <= 1) {
            // The day count follows the chosen year and month; a day past the new month's end is
            // pulled back to its last day.
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[field], index + min(field));
            int day = wheelViews[2] == null ? 1 : wheelViews[2].getCurrentItem() + 1;
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (wheelViews[2] != null) {
                wheelViews[2].setItems(values(2));
                wheelViews[2].setCurrentItem(selected.get(Calendar.DAY_OF_MONTH) - 1);
            }
        } else {
            selected.set(FIELDS[field], index + min(field));
        }
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(new Date(selected.getTimeInMillis()), clickView);
        }
    }
}
