/*
 * One method, so a lambda can implement it; the adapter holds the rows.
 */
package app.listener;

import android.widget.BaseAdapter;

/**
 * 保险方案列表选中第 selectedIndex 项
 */
public interface OnPlanSelectListener {
    void onPlanSelected(int selectedIndex, BaseAdapter adapter);
}
