/*
 * Lists license-plate addresses by name. The entry whose isCheck flag is set is outlined with the
 * shape_3377ff_r4_stroke drawable and every other entry with shape_d8d8d8_r4_stroke. Rows are
 * reused through a holder in the view tag. The bean list is held by reference, so the outlines
 * follow whatever isCheck values the beans hold at bind time.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.LicenseAddressBean;

import java.util.ArrayList;

public class LicenseAddressAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LicenseAddressBean> addresses;

    public LicenseAddressAdapter(Context context, ArrayList<LicenseAddressBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;

        // A row is inflated only when there is no recycled view; otherwise the stored holder is
        // reused.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.license_address_item_layout, null);
            // The outline is applied to the row's RelativeLayout, so it frames the whole entry
            // rather than just the text.
            viewHolder.layout = view.findViewById(R.id.license_address_item_layout);
            viewHolder.addressText = view.findViewById(R.id.license_item_tv);
            view.setTag(viewHolder);

        } else {

            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.addressText.setText(addresses.get(position).addressName);

        // Each bean with isCheck true gets the highlighted outline; nothing here limits the
        // highlight to one entry. The else branch resets recycled rows.
        if (addresses.get(position).isCheck) {

            viewHolder.layout.setBackgroundResource(R.drawable.shape_3377ff_r4_stroke);

        } else {

            viewHolder.layout.setBackgroundResource(R.drawable.shape_d8d8d8_r4_stroke);
        }


        return view;
    }

    class ViewHolder {

        TextView addressText;
        RelativeLayout layout;
    }
}
