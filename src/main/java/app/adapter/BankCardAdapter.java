/*
 * Backs a ListView of bound bank cards from a list held by reference, recycling row views and
 * filling logo, bank name and masked card number for each. BankCardManageAdapter builds on this
 * getView, so views it looks up, such as tv_remove_card, must stay in item_bank_card.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ImageLoader2;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.BankCardListBean;

import java.util.List;

/**
 * 已绑定的银行卡：银行图标、银行名称、卡号首尾
 */
public class BankCardAdapter extends BaseAdapter {

    /**
     * Protected so subclasses can inflate views or load images with it.
     */
    protected Context context;
    private List<BankCardListBean.CardlistBean> cards;

    public BankCardAdapter(Context context, List<BankCardListBean.CardlistBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; every field is rewritten below, so nothing
        // from the previous card remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false);
        }
        BankCardListBean.CardlistBean card = cards.get(position);
        // The card number shows only its first and last parts, e.g. cardtop 6222 and cardlast 1234
        // give “6222 **** **** 1234”.
        ImageLoader2.loadImage(context, card.logo, (ImageView) convertView.findViewById(R.id.img_bank_logo));
        ((TextView) convertView.findViewById(R.id.tv_bank_name)).setText(card.bankname);
        ((TextView) convertView.findViewById(R.id.tv_card_number)).setText(card.cardtop + " **** **** " + card.cardlast);
        return convertView;
    }
}
