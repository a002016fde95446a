/*
 * Collects the settings for a wheel-based date, time or option picker as public mutable fields
 * with defaults. Apart from the constructor choosing a layout resource, it holds no logic. Any
 * agreement between start and end values, calendars and visibility flags has to be ensured
 * wherever the fields are set.
 */
package picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

import pickerres.PickerLayouts;

import pickersupport.DateFormatter;
import pickersupport.DayFormatter;
import pickersupport.TextSizeStyle;
import pickersupport.TimeFormatter;
import pickersupport.WheelAdapter;

public class PickerConfig {
    public WheelAdapter wheelAdapter;

    public Context context;
    public TimeFormatter timeFormatter;
    public DateFormatter dateFormatter;
    public DayFormatter dayFormatter;
    public ViewGroup pickerContainer;

    /**
     * Six visibility flags: the first three default to true and the last three to false, so
     * indexes 0 to 5 are the only valid positions.
     */
    public boolean[] visibleFields = {
            true, true, true,
            false, false, false
    };

    /**
     * Ints with no initializer, such as the start and end bounds, the offsets, the steps and
     * layoutId before construction, default to 0. Colors are packed ARGB, so 0xFF005AFF has a
     * fully opaque alpha byte 0xFF.
     */
    public int
            startYear,
            endYear,
            startMonth,
            endMonth,
            startDay,
            endDay,
            layoutId,    // 布局资源 ID
            gravity = Gravity.CENTER,
            cancelColor = 0xFF005AFF,
            submitColor = 0xFF999999,
            titleColor = Color.BLACK,
            backgroundColor = Color.WHITE,
            textColor = Color.WHITE,
            textSize = 14,
            titleSize = 18,
            labelSize = 18,
            dividerColor = 0xFF666666,
            centerTextColor = 0xFF2A2A2A,
            outerTextColor = 0xFF999999,
            yearOffset,
            monthOffset,
            dayOffset,
            hourOffset,
            minuteOffset,
            secondOffset,
            stepMinutes,
            stepSeconds,
            dividerTextColor = Color.WHITE;

    public float lineSpacing = 2.5F;

    /**
     * Booleans without an initializer, such as isLabelEnabled, start false like the explicit ones,
     * so isLooping is the only flag that starts true.
     */
    public boolean
            isCyclic = false,
            isCancelable = false,
            isDateVisible = false,
            isCenterLabelVisible = false,
            isDividerVisible = false,
            isLooping = true,
            isBold = false,
            isLabelEnabled,
            isTimeVisible = false,
            isHighlightEnabled = false;

    public Typeface typeface = Typeface.MONOSPACE;

    public WheelView.DividerType itemAlign = WheelView.DividerType.FILL;  // 分隔线类型

    public int visibleItemCount = 9;

    /**
     * All labels and button texts default to null, so code that reads them must handle null unless
     * a caller sets them.
     */
    public String
            yearLabel,
            monthLabel,
            dayLabel,
            hourLabel,
            minuteLabel,
            secondLabel,
            submitText,
            cancelText,
            titleText,
            firstOptionLabel,
            secondOptionLabel,
            thirdOptionLabel;

    public View.OnClickListener confirmListener;
    public TextSizeStyle textSizeStyle;
    /**
     * These calendars start null and are separate from the int start and end fields above; nothing
     * here keeps the two in step.
     */
    public Calendar startCalendar, endCalendar, selectedCalendar;


    /**
     * Mode flag 1 selects modeOneLayout. Every other value, including 0 or a negative number,
     * falls back to defaultLayout, and the result replaces layoutId's zero default.
     */
    public PickerConfig(int pickerModeFlag) {
        this.layoutId = (pickerModeFlag == 1 ? PickerLayouts.modeOneLayout : PickerLayouts.defaultLayout);
    }

}
