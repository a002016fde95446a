/*
 * Presents insurance plans; each row shows a logo, title, description, checkbox and an expandable
 * detail list of coverage items. A plan whose name equals the customize_insurance_str resource
 * shows a "去挑选" button instead, which opens CustomizeInsuranceActivity with the car id. Tapping
 * that button and checking a plan's checkbox both report the position, together with this adapter,
 * to the OnPlanSelectListener. Each bind sets the checkbox from the plan's is_choose, so a new
 * checked state persists across rebinds only if is_choose is updated. Rows are recycled through a
 * ViewHolder, and every listener is reattached on each bind so it captures the current position.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppConfig;
import app.common.ImageLoader2;
import app.listener.OnPlanSelectListener;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.period.CustomizeInsuranceActivity;
import com.lanvitec.carok.bean.InsurancePlanBean;
import com.lanvitec.carok.widget.MyListView;

import java.util.ArrayList;

public class InsurancePlanAdapter extends BaseAdapter {

    private Context context;
    /**
     * 保险方案数组
     */
    private ArrayList<InsurancePlanBean> plans;


    /**
     * Sent as the "car_id" extra when the customize button launches CustomizeInsuranceActivity.
     */
    private String carId;


    /**
     * Called with the chosen position and this adapter by both the customize button and a checkbox
     * turning on.
     */
    private OnPlanSelectListener listener;

    public InsurancePlanAdapter(Context context, ArrayList<InsurancePlanBean> plans, String carId, OnPlanSelectListener listener) {
        this.context = context;
        this.plans = plans;
        this.carId = carId;
        this.listener = listener;
    }

    /**
     * Uses the detail layout's current visibility as its state. GONE becomes VISIBLE with the
     * collapse text and up arrow; any other visibility becomes GONE with the see-detail text and
     * down arrow.
     */
    public void toggleDetail(ViewHolder viewHolder) {

        if (viewHolder.detailLayout.getVisibility() == View.GONE) {

            viewHolder.detailButton.setText(context.getResources().getString(R.string.collapse_str));
            viewHolder.detailButton.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.detail_up_img), null);
            viewHolder.detailLayout.setVisibility(View.VISIBLE);

        } else {

            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.detailButton.setText(context.getResources().getString(R.string.see_detail_str));
            viewHolder.detailButton.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.detail_down_img), null);

        }

    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        final ViewHolder viewHolder;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.insurance_plan_item_layout, null);
            viewHolder.planImage = view.findViewById(R.id.plan_img);
            viewHolder.chooseFirm = view.findViewById(R.id.choose_firm_tv);
            viewHolder.planTitle = view.findViewById(R.id.plan_title_name_tv);
            viewHolder.planDescription = view.findViewById(R.id.plan_descrip_tv);
            viewHolder.detailLayout = view.findViewById(R.id.insurance_type_layout);
            viewHolder.planListView = (MyListView) view.findViewById(R.id.plan_listview);
            viewHolder.detailButton = view.findViewById(R.id.insurance_detail_tv);
            viewHolder.checkBox = view.findViewById(R.id.cb_choose);
            viewHolder.itemLayout = view.findViewById(R.id.item_view);
            view.setTag(viewHolder);

        } else {

            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        ImageLoader2.loadImage(context, AppConfig.baseUrl + plans.get(position).logo, viewHolder.planImage);
        // A new listener replaces the old one on every bind, so the captured position matches the
        // plan now shown. The activity is started before the listener is notified.
        viewHolder.chooseFirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CustomizeInsuranceActivity.class);
                intent.putExtra("car_id", carId);
                context.startActivity(intent);
                listener.onPlanSelected(position,InsurancePlanAdapter.this);
            }
        });

        //自定义保险，隐藏车险详细信息
        if (plans.get(position).name.equals(context.getResources().getString(R.string.customize_insurance_str))) {

            viewHolder.chooseFirm.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.chooseFirm.setText("去挑选");//定制保险
            viewHolder.chooseFirm.setBackgroundColor(context.getResources().getColor(R.color.tv_color_gold));
            // Hiding both the detail layout and its button means the customize plan's detail
            // section can't be opened.
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.detailButton.setVisibility(View.GONE);

        } else {

            viewHolder.checkBox.setVisibility(View.VISIBLE);

            viewHolder.chooseFirm.setVisibility(View.GONE);
            viewHolder.chooseFirm.setText("");
            viewHolder.detailButton.setVisibility(View.VISIBLE);

            // With a null list no adapter is set here, so the inner list keeps whichever adapter
            // it already had.
            if (plans.get(position).list != null) {
                //投保项
                InsuranceItemAdapter adapter = new InsuranceItemAdapter(context, plans.get(position).list);
                viewHolder.planListView.setAdapter(adapter);

            }
        }



        // Clearing the listener first stops setChecked below from firing the previous bind's
        // listener, which captured another position.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(plans.get(position).is_choose);
        // The background follows the checked state: yellow for the chosen plan, white otherwise.
        if (viewHolder.checkBox.isChecked()) {
            viewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.mipmap.bg_insurance_yellow));
        }else{
            viewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.mipmap.bg_insurance_white));
        }

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only a change to checked reports a selection; unchecking calls nothing.
                if (isChecked) {


                    listener.onPlanSelected(position,InsurancePlanAdapter.this);

                }

            }
        });

        viewHolder.planTitle.setText(plans.get(position).name);
        viewHolder.planDescription.setText(plans.get(position).describe);

        viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click uses the holder captured for this row, so it toggles only this row's
                // detail section.
                toggleDetail(viewHolder);

            }
        });


        return view;
    }

    class ViewHolder {

        ImageView planImage;
        TextView chooseFirm;
        TextView planTitle;
        TextView planDescription;
        LinearLayout detailLayout;
        MyListView planListView;
        TextView detailButton;
        CheckBox checkBox;
        LinearLayout itemLayout;
    }
}
