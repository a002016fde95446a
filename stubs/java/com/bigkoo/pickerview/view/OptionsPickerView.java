// Stand-in for the PickerView library's OptionsPickerView (not served by a registry): up to three
// linked wheels, where the second lists the children of the first's item and the third those of
// the second's.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnItemSelectedListener(index -> fillSecond(index, 0));
        wheel2.setOnItemSelectedListener(index -> fillThird(wheel1.getCurrentItem(), index));
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel1.setItems(options1);
        // The wheels always start at their first items in this stub, unlike the library, which
        // starts them at the selections set through its builder's setSelectOptions (also the first
        // items if none are set).
        wheel1.setCurrentItem(0);
        fillSecond(0, 0);
    }

    private static <E> List<E> child(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() || lists.get(index) == null
                ? Collections.<E>emptyList() : lists.get(index);
    }

    private void fillSecond(int first, int second) {
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel2.setItems(child(options2, first));
        wheel2.setCurrentItem(second);
        fillThird(first, second);
    }

    private void fillThird(int first, int second) {
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        wheel3.setItems(child(child(options3, first), second));
        wheel3.setCurrentItem(0);
    }

    @Override
    protected void onSubmit(View clickView) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2.getCurrentItem(), wheel3.getCurrentItem(), clickView);
        }
    }
}
