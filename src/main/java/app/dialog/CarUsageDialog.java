/*
 * Lets the user pick a vehicle usage category from a scrolling list and returns it through
 * onTypeSelected on confirm. showDialog shows the dialog and keeps the listener. onViewCreated
 * fills the CarTypeRecyclerView with the padded labels and tracks the selection the list reports,
 * and cancel only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.CarTypeRecyclerView;

import java.util.Arrays;
import java.util.List;

import app.base.BaseDialog;

public class CarUsageDialog extends BaseDialog {

    private CarTypeRecyclerView typeList;
    private TextView cancelView, confirmView;
    private CarUsageListener listener;
    /**
     * This is the position of the current choice in typeNames. It starts at 3, the first non-blank
     * label.
     */
    private int selectedIndex = 3;
    private String selectedType;
    /**
     * Nine labels sit between three blank entries on each side. That gives 15 entries, with the
     * labels at indices 3 to 11.
     */
    private String[] typeNames = new String[]{
            "", "", "",
            "非运营", "客运", "货运", "营转非", "校车", "教练车", "警用", "租赁", "其他", "", "", ""
    };

    public static CarUsageDialog newInstance() {
        return new CarUsageDialog();
    }

    @Override
    public int getLayoutId(boolean fullScreen) {
        return R.layout.dialog_car_type;
    }

    public void showDialog(Context activity, CarUsageListener listener) {
        super.show(activity);
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        typeList = view.findViewById(R.id.rvType);
        confirmView = view.findViewById(R.id.tvConfirm);
        cancelView = view.findViewById(R.id.tvCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // Arrays.asList gives a fixed-size list backed by typeNames. The adapter uses it directly
        // as its data.
        List<String> types = Arrays.asList(typeNames);
        selectedType = types.get(selectedIndex);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_car_type_view, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tv = helper.getView(R.id.tv);
                // This comparison happens when the row is bound. The row at selectedIndex is drawn
                // black, bold and 20sp, and every other row grey and 16sp.
                if(helper.getPosition() == selectedIndex) {
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv.setTextColor(Color.parseColor("#4A4A4A"));
                    tv.setTypeface(Typeface.DEFAULT);
                }
                tv.setText(item);
            }
        };
        adapter.setNewData(types);
        typeList.setLayoutManager(new LinearLayoutManager(getContext()));
        typeList.setAdapter(adapter);
        typeList.setListener(new CarTypeRecyclerView.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                // The position is shifted past the three leading blanks, so a reported position of
                // 2 selects index 5, the third label.
                selectedType = adapter.getData().get(position+ 3);

                selectedIndex = position + 3;
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener nothing happens and the dialog remains shown.
                if(listener != null){
                    listener.onTypeSelected(selectedType);
                    dismissDialog();
                }
            }
        });
    }

    public interface CarUsageListener{
        void onTypeSelected(String type);
    }

}
