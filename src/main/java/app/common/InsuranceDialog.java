/*
 * Shows a side dialog for choosing the coverage level of one insurance type and writes the choice
 * into a shared result list. Callers supply the list with setResults and a listener with
 * setListener. They then call showDialog with the type's title and the index of that type's entry
 * in the results. showDialog starts an asynchronous fetch of the levels, builds the view, and
 * wires the grid, the no-insurance button and the indemnify switch so that each edits resultList
 * at that index. Confirming calls the listener, which can read the choices back with getResults.
 */
package app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.CustomizeInsuranceBean;
import com.lanvitec.carok.bean.CustomizeResultBean;
import com.lanvitec.carok.widget.MyGridView;
import com.lanvitec.carok.widget.MyScrollView;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.adapter.CustomizeInsuranceAdapter;

import java.util.ArrayList;

public class InsuranceDialog{

    private Context context;
    private ArrayList<CustomizeInsuranceBean> insuranceList;
    private ArrayList<CustomizeResultBean> resultList;
    private MyGridView gridView;
    private CustomizeInsuranceAdapter adapter;
    /**
     * Called from the confirm button, so it has to be set before the user can confirm.
     */
    private InsuranceDialog.EnsureListener listener;
    private int itemWidth = 0;
    public InsuranceDialog(Context context) {
        this.context = context;
        // Width given to the no-insurance button so that it lines up with a grid cell. Example: on
        // a 1080 px screen where dp2px gives 48 for 16 dp and 165 for 55 dp, (720 - 96 - 165) / 2
        // = 229 px by integer division.
        itemWidth = (AppUtils.getScreenWidth2(context) * 2 / 3 - AppUtils.dp2px(context, 16.0F) * 2 - AppUtils.dp2px(context, 55.0F)) / 2;
    }

    /**
     * 加载对应险种列表数据
     * @param type 险种名称
     */
    private void loadInsuranceList(String type) {
        // The result arrives through a callback, so insuranceList, the adapter and the grid
        // contents are filled only once onSuccess runs. On failure only a non-empty message is
        // toasted, and the grid stays empty.
        RetrofitManager.getInstance().getWebApi().getCustomizeInsuranceList(type)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<CustomizeInsuranceBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(context, msg);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<CustomizeInsuranceBean> data) {
                        insuranceList = data;
                        //这里把不投保的选项做下个性化
                        if (insuranceList.get(insuranceList.size() - 1).level.equals("不投保")) {
                            insuranceList.remove(data.size() - 1);
                        }
                        adapter = new CustomizeInsuranceAdapter(context, insuranceList);
                        gridView.setAdapter(adapter);
                    }
                });
    }

    /**
     * Marks only the item at index as clicked, clears all others and refreshes the grid. An index
     * outside the list, such as size() passed by the no-insurance button, clears every item.
     * adapter must already exist.
     */
    private void updateSelection(int index){
        for (int i=0; i<insuranceList.size(); i++){
            CustomizeInsuranceBean bean = insuranceList.get(i);
            if(i==index){
                bean.isClick = true;
            }else{
                bean.isClick = false;
            }
            insuranceList.set(i, bean);
        }
        adapter.notifyDataSetChanged();
    }

    public interface EnsureListener {
        void onConfirm();
    }

    public void setListener(InsuranceDialog.EnsureListener listener) {
        this.listener = listener;
    }

    public ArrayList<CustomizeResultBean> getResults() {
        return resultList;
    }

    public void setResults(ArrayList<CustomizeResultBean> results) {
        resultList = results;
    }

    /**
     * resultList must already hold an entry at position with a non-null indemnify, because that
     * entry is read while the view is built.
     */
    public void showDialog(final String title, final int position) {
        if (insuranceList != null) {
            insuranceList.clear();
        }
        if (gridView != null) {
            gridView = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        // The old list, grid and adapter are dropped first, so a reopened dialog does not show the
        // previous type's levels. The fetch starts before gridView is assigned below. Because
        // onSuccess puts the adapter on gridView, that assignment has to be in place before the
        // result is delivered.
        loadInsuranceList(title);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.customize_insurance_dialog, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.customize_insurance_title);
        tvTitle.setText(title);
        MyScrollView scrollView = (MyScrollView) dialogView.findViewById(R.id.customize_scrollview);
        scrollView.setIsCanZoom(false);
        final TextView noInsuredView = (TextView) dialogView.findViewById(R.id.no_insured_tv);
        final Switch indemnifySwitch = (Switch) dialogView.findViewById(R.id.excluding_indemnify_switch);
        gridView = (MyGridView) dialogView.findViewById(R.id.customize_gridview);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                updateSelection(itemPosition);
                noInsuredView.setTextColor(context.getResources().getColor(R.color.agree_cb_color));
                noInsuredView.setBackgroundResource(R.mipmap.customize_normal_img);
                // Copies the tapped level's id, name and level into this type's result entry and
                // keeps its indemnify value. The switch is re-enabled, since a real level allows
                // indemnify again.
                CustomizeResultBean result = resultList.get(position);
                result.id = insuranceList.get(itemPosition).id;
                result.name = insuranceList.get(itemPosition).name;
                result.level = insuranceList.get(itemPosition).level;
                resultList.set(position, result);
                indemnifySwitch.setFocusable(true);
                indemnifySwitch.setEnabled(true);
            }
        });

        noInsuredView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the fetch has produced both the list and the adapter, because
                // updateSelection and the name lookup below need them.
                if (insuranceList == null || insuranceList.isEmpty() || adapter == null) {
                    return;
                }
                // size() is one past the last index, so every grid item is deselected.
                updateSelection(insuranceList.size());
                noInsuredView.setBackgroundResource(R.mipmap.customize_select_img);
                noInsuredView.setTextColor(context.getResources().getColor(R.color.bottom_select_tv_color));
                CustomizeResultBean result = resultList.get(position);
                // No insurance is stored as id -1, level 不投保 and indemnify 0, with the name taken
                // from the first fetched level. If the switch was on, setChecked(false) fires its
                // listener, which also writes 0. Disabling the switch then stops the user from
                // turning indemnify back on.
                result.id = -1;
                result.name = insuranceList.get(0).name;
                result.level = "不投保";
                result.indemnify = "0";
                resultList.set(position, result);
                indemnifySwitch.setChecked(false);
                indemnifySwitch.setFocusable(false);
                indemnifySwitch.setEnabled(false);
            }
        });

        ViewGroup.LayoutParams params = noInsuredView.getLayoutParams();
        params.width = itemWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        noInsuredView.setLayoutParams(params);
        noInsuredView.setTextColor(context.getResources().getColor(R.color.agree_cb_color));
        noInsuredView.setBackgroundResource(R.mipmap.customize_normal_img);
        RelativeLayout indemnifyLayout = (RelativeLayout) dialogView.findViewById(R.id.excluding_indemnify_layout);

        // The saved indemnify value sets the switch before the listener is attached, so this first
        // setChecked does not write back into resultList. Any value other than "0" counts as on.
        if (resultList.get(position).indemnify.equals("0")) {
            indemnifySwitch.setChecked(false);
        } else {
            indemnifySwitch.setChecked(true);
        }
        indemnifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CustomizeResultBean result = resultList.get(position);
                result.indemnify = isChecked ? "1" : "0";
                resultList.set(position, result);
            }
        });

        TextView descriptionView = (TextView) dialogView.findViewById(R.id.customize_description_tv);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.customize_cancel_tv);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RightDialog.dismiss();
            }
        });

        TextView ensureView = (TextView) dialogView.findViewById(R.id.customize_ensure_tv);
        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the dialog closes, when resultList already holds the
                // choices.
                listener.onConfirm();
                RightDialog.dismiss();
            }
        });

        // Chooses the description by exact title text; a title not listed keeps the TextView's
        // existing text. Only the glass-breakage type hides the indemnify row.
        switch (title) {
            case "车辆损失险":
                descriptionView.setText(context.getResources().getString(R.string.car_loss_insurance_description_str));
                break;
            case "第三方责任险":
                descriptionView.setText(context.getResources().getString(R.string.other_duty_insurance_description_str));
                break;
            case "司机责任险":
                descriptionView.setText(context.getResources().getString(R.string.driver_duty_insurance_description_str));
                break;
            case "乘客责任险":
                descriptionView.setText(context.getResources().getString(R.string.passenger_duty_insurance_description_str));
                break;
            case "盗抢险":
                descriptionView.setText(context.getResources().getString(R.string.stealing_insurance_description_str));
                break;
            case "玻璃破碎险":
                descriptionView.setText(context.getResources().getString(R.string.glass_insurance_description_str));
                indemnifyLayout.setVisibility(View.GONE);
                break;
            case "自燃险":
                descriptionView.setText(context.getResources().getString(R.string.self_ignition_insurance_description_str));
                break;
            case "涉水险":
                descriptionView.setText(context.getResources().getString(R.string.wading_insurance_description_str));
                break;
            case "划痕险":
                descriptionView.setText(context.getResources().getString(R.string.nick_insurance_description_str));
                break;
        }
        RightDialog.showRightDialog(context, dialogView);
    }
}
