/*
 * Binds each points task to an item_task row whose action label follows the task's status.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.TaskBean;

import java.util.List;

/**
 * 积分任务：任务名和按钮，可领取（status 1）显示“领取”，已领取（status 2）显示“已完成”，未完成（status 0）显示“去完成”
 */
public class TaskAdapter extends BaseQuickAdapter<TaskBean.NtaskBean, BaseViewHolder> {
    public TaskAdapter(List<TaskBean.NtaskBean> data) {
        super(R.layout.item_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean.NtaskBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // Any status other than 1 or 2, not only 0, falls through to “去完成”.
        helper.setText(R.id.tvAction, item.getStatus() == 1 ? "领取" : item.getStatus() == 2 ? "已完成" : "去完成");
        // Taps on the action view go to the adapter's child click listener; the row binds no
        // action itself.
        helper.addOnClickListener(R.id.tvAction);
    }
}
