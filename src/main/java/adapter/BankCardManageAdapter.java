/*
 * Reuses BankCardAdapter's bank card rows and, on every row it returns, shows the remove control
 * and sends its taps to an OnRemoveClickListener with the row's position; what removal does is
 * left to the listener.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BankCardAdapter;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.BankCardListBean;

import java.util.List;

/**
 * 银行卡管理：每张卡多一个解除绑定按钮
 */
public class BankCardManageAdapter extends BankCardAdapter {

    private OnRemoveClickListener removeListener;

    public BankCardManageAdapter(Context context, List<BankCardListBean.CardlistBean> cards) {
        super(context, cards);
    }

    public void setOnRemoveClickListener(OnRemoveClickListener listener) {
        this.removeListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        View remove = view.findViewById(R.id.tv_remove_card);
        // Made visible on every bind rather than relying on the layout, and the click handler is
        // replaced each time a recycled row is rebound, so the position reported is always the
        // row's current one.
        remove.setVisibility(View.VISIBLE);
        remove.setOnClickListener(v -> {
            if (removeListener != null) {
                removeListener.onRemoveClick(position);
            }
        });
        return view;
    }

    public interface OnRemoveClickListener {
        void onRemoveClick(int position);
    }
}
