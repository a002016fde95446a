/*
 * Binds a caller-owned list of GoodsAddressBean into RecyclerView rows using one of two layouts,
 * chosen once by the layoutId given to the constructor. With R.layout.item_goods_address each row
 * shows name, phone, a default checkbox and delete and modify buttons. Any other layout shows only
 * a default or non-default icon. Both show the formatted area and the detailed address. The holder
 * wires view events in its constructor and forwards them, with the row's adapter position, to
 * listener fields on the adapter; those fields are read on each event, so the setters can replace
 * them at any time.
 */
package com.lanvitec.carok.activity.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.GoodsAddressBean;

import app.common.AddressPicker;

import java.util.ArrayList;

public class GoodsAddressAdapter extends RecyclerView.Adapter<GoodsAddressAdapter.AddressViewHolder> {

    /**
     * Decides both which layout rows inflate and which views the holder looks up; onBindViewHolder
     * and AddressViewHolder branch on the same comparison, so any other layout must still contain
     * iv_address, tv_area and tv_address.
     */
    private final int layoutId;
    private final Context context;
    /**
     * Held by reference, not copied: getItemCount and binding read the caller's list directly, so
     * the caller must notify the adapter after changing it.
     */
    private ArrayList<GoodsAddressBean> addressList;
    private OnAddressCheckedListener checkedListener;
    private OnItemClickListener itemClickListener;
    private OnDeleteListener deleteListener;
    private OnModifyListener modifyListener;


    public GoodsAddressAdapter(Context context, ArrayList<GoodsAddressBean> addressList, int layoutId) {
        this.context = context;
        this.addressList = addressList;
        this.layoutId = layoutId;
    }


    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        GoodsAddressBean addressBean = addressList.get(position);
        if (layoutId == R.layout.item_goods_address) {
            holder.nameView.setText(addressBean.getName());
            holder.phoneView.setText(addressBean.getTel());
            // setChecked fires the listener attached in the holder whenever the state flips, so
            // the listener is detached while the bound state is set.
            holder.defaultCheckBox.setOnCheckedChangeListener(null);
            // A getDefaultX() of 1 marks the default address; any other value leaves the box
            // unchecked.
            holder.defaultCheckBox.setChecked(addressBean.getDefaultX() == 1);
            // Re-attached so that taps made after binding reach checkedListener again.
            holder.defaultCheckBox.setOnCheckedChangeListener(holder::onCheckedChanged);
        }else {
            // Same test as the checkbox: 1 selects the highlighted default icon, and any other
            // value selects the plain one.
            holder.addressImageView.setImageResource(addressBean.getDefaultX() == 1?R.drawable.icon_address_default_sel:R.drawable.icon_address);
        }

        // The AddressPicker singleton turns province, city and area into the single area line.
        holder.areaView.setText(AddressPicker.getInstance().formatAddress(addressBean.getProvince(), addressBean.getCity(), addressBean.getArea()));
        holder.addressView.setText(addressBean.getDetailed());
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Inner, not static, so it reads layoutId and the listener fields of the enclosing adapter.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView phoneView;
        private CheckBox defaultCheckBox;
        private ImageView addressImageView;
        private TextView areaView;
        private TextView addressView;
        private ImageView modifyView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            // Only this layout's views are looked up, so nameView, phoneView, defaultCheckBox and
            // modifyView stay null for the other layout, and addressImageView stays null for this
            // one.
            if (layoutId == R.layout.item_goods_address){
                nameView = itemView.findViewById(R.id.tv_name);
                phoneView = itemView.findViewById(R.id.tv_phone);
                defaultCheckBox = itemView.findViewById(R.id.cb_default);
                itemView.findViewById(R.id.tv_delete).setOnClickListener(this::onDeleteClick);
                defaultCheckBox.setOnCheckedChangeListener(this::onCheckedChanged);

                modifyView = itemView.findViewById(R.id.iv_modify);
                itemView.findViewById(R.id.iv_modify).setOnClickListener(this::onModifyClick);

            }else{
                addressImageView = itemView.findViewById(R.id.iv_address);
            }

            areaView = itemView.findViewById(R.id.tv_area);
            addressView = itemView.findViewById(R.id.tv_address);
            itemView.setOnClickListener(this::onItemClick);
        }




        /**
         * With no listener set the click is ignored, and the same null check guards each forwarder
         * below. getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder no
         * longer maps to an item, for example during a removal, and that value is passed on
         * unchanged.
         */
        private void onDeleteClick(View view) {
            if (deleteListener != null) {
                deleteListener.onDelete(getAdapterPosition());
            }
        }

        /**
         * Receives user taps, and also setChecked calls made while it is attached;
         * onBindViewHolder detaches it while binding, so only real changes reach here.
         */
        private void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (checkedListener != null) {
                checkedListener.onCheckedChanged(getAdapterPosition(), button, isChecked);
            }
        }

        private void onModifyClick(View view){
            if (modifyListener != null){
                modifyListener.onModify(getAdapterPosition());
            }
        }

        private void onItemClick(View view){
            if (itemClickListener != null){
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void setOnCheckedListener(OnAddressCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnModifyListener {
        void onModify(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The CompoundButton is passed too, so a listener can read the box or set it back itself.
     */
    public interface OnAddressCheckedListener {
        void onCheckedChanged(int position, CompoundButton button, boolean isChecked);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    public void setOnModifyListener(OnModifyListener modifyListener){this.modifyListener = modifyListener;}



}
