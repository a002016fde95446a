/*
 * Shows a bottom dialog with a grid of the province codes from Constants, where the user taps one
 * item and then confirms. The bean list is rebuilt on every tap so that only the tapped item is
 * checked. selectedIndex outlives a show call, so reopening the picker marks the last choice.
 * Confirm reports the name and position to the callback only after a tap during the current
 * showing, and the close icon dismisses the dialog through DialogHelper.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.LicenseAddressBean;
import com.lanvitec.carok.widget.MyGridView;

import app.common.Constants;
import app.common.DialogHelper;

import java.util.ArrayList;

import app.adapter.LicenseAddressAdapter;

// 牌照地区
public class LicenseAddressPicker {
    private Context context;
    private Callback2 callback;
    private View rootView;
    /**
     * -1 means nothing has been chosen yet; populateList then checks no item.
     */
    private int selectedIndex = -1;
    private LicenseAddressAdapter adapter;
    private ArrayList<LicenseAddressBean> addressList;
    // 是否已点击
    private boolean confirmed = false;

    public LicenseAddressPicker(Context context) {
        this.context = context;
    }

    private void populateList(int selectedIndex) {
        String[] provinceCodes = Constants.provinceCodes;
        // The list is cleared in place rather than replaced, because the adapter holds this same
        // list object and notifyDataSetChanged must see the new items.
        if (addressList.size() > 0) {
            addressList.clear();
        }
        for (int i = 0; i < provinceCodes.length; i++) {
            LicenseAddressBean bean = new LicenseAddressBean();
            bean.addressName = provinceCodes[i];
            // For example, selectedIndex 2 checks only the bean at index 2; -1 checks none.
            bean.isCheck = selectedIndex >= 0 && selectedIndex == i;
            addressList.add(bean);
        }
    }

    @SuppressLint("NewApi")
    public void show() {
        // Reset on each show, so a choice carried over from an earlier showing counts only once it
        // is tapped again.
        confirmed = false;
        addressList = new ArrayList<>();
        populateList(selectedIndex);

        rootView = LayoutInflater.from(context).inflate(R.layout.license_address_layout, null);
        MyGridView list = (MyGridView) rootView.findViewById(R.id.license_gridview);
        adapter = new LicenseAddressAdapter(context, addressList);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedIndex = i;
                populateList(i);
                adapter.notifyDataSetChanged();
                confirmed = true;
            }
        });

        ((TextView) rootView.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmed) {
                    // Requires setCallback to have been called before confirm is tapped; the
                    // dialog stays open after the callback.
                    callback.onConfirm(addressList.get(selectedIndex).addressName, selectedIndex);
                }
            }
        });

        rootView.findViewById(R.id.imgX).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭
                DialogHelper.dismissDialog();
            }
        });

        DialogHelper.showBottomDialog(context, rootView);
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {
        void onConfirm(String licenseAddress, int position);
    }
}
