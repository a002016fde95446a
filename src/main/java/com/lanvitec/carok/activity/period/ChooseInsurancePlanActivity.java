/*
 * Lets the user pick one insurance plan from a server-supplied list for the car whose id comes in
 * the "car_id" intent extra, then saves that plan and shows a success dialog. initData starts
 * loadInsurancePlans. Its success handler stores the list in insurancePlans, marks the first plan
 * as chosen and installs an adapter. The adapter's selection callback keeps selectedIndex and the
 * is_choose flags in step. commitPlan reads insurancePlans at selectedIndex, so the commit button
 * has an effect only after the list has loaded.
 */
package com.lanvitec.carok.activity.period;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.InsurancePlanBean;
import com.lanvitec.carok.bean.InsuranceRelatedBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.adapter.InsurancePlanAdapter;
import app.common.AppUtils;
import app.common.Constants;
import app.common.DebounceToast;
import app.listener.OnPlanSelectListener;
import app.ui.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
* 
* 描    述：车辆保险-保险方案选择 
*/
public class ChooseInsurancePlanActivity extends BaseActivity {
	
	@BindView(R.id.plan_back_img)
	ImageView plan_back_img;
	@BindView(R.id.plan_callphone_img)
	ImageView plan_callphone_img;
	@BindView(R.id.plan_listview)
	ListView plan_listview;
	@BindView(R.id.btn_commit)
	Button btn_commit;
	
	/**
	 * Read from the launching intent and passed both to the adapter and as the "carid" parameter;
	 * it is null when the extra is absent.
	 */
	private String carId;
	AlertDialogBuilder dialogHelper;
	/**
	 * Starts at 0 to match the first plan that loadInsurancePlans marks as chosen; only the
	 * adapter's selection callback changes it.
	 */
	int selectedIndex = 0;
	/**
	 * Null until the plan list loads. The adapter receives the same list instance, so is_choose
	 * changes made in the callback show up in the list view.
	 */
	ArrayList<InsurancePlanBean> insurancePlans;
	
	@Override
	protected int getLayoutId() {
		return R.layout.choose_insurance_plan_activity;
	}

	@Override
	protected void initView() {
		// Built once here and reused by showOrderCreatedDialog, which resets its state before each
		// use.
		dialogHelper=new AlertDialogBuilder(this).createView();
		
		carId = getIntent().getStringExtra("car_id");
		
		plan_back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				AppUtils.prepareActivity(ChooseInsurancePlanActivity.this);
			}
		});
		
		plan_callphone_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.dialPhone(ChooseInsurancePlanActivity.this, Constants.serviceHotline);
			}
		});
	}

	@Override
	protected void initData() {
		loadInsurancePlans();
	}
	
	/**
	 * The binding class routes clicks on the back image and the commit button here through
	 * debounced listeners.
	 */
	@OnClick({R.id.btn_commit,R.id.plan_back_img})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plan_back_img:
			finish();
			AppUtils.prepareActivity(this);
			break;
		case R.id.btn_commit:
			commitPlan();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Needs insurancePlans to be loaded first. Before the list arrives the field is null, and a
	 * commit does nothing.
	 */
	private void commitPlan() {
		if (insurancePlans == null) {
			return;
		}
		// Fixed positions in the selected plan's list map to server keys: 0 damage, 1 third, 2
		// driver, 3 pass, 4 theft, 5 glass, 6 scratch, 7 fire, 8 water. Each plan's list therefore
		// needs at least nine entries, or get throws IndexOutOfBoundsException. Position 5
		// contributes only its type.
		Map<String, String> paramsMap = new HashMap<>();
		// Reads the "sp_login_id" value, with an empty string as the default.
		paramsMap.put("userid", helper.getString("sp_login_id",""));
		paramsMap.put("carid", carId);
		paramsMap.put("planname", insurancePlans.get(selectedIndex).name);
		paramsMap.put("damage_t", insurancePlans.get(selectedIndex).list.get(0).type);
		paramsMap.put("damage_n", insurancePlans.get(selectedIndex).list.get(0).is_buy);
		paramsMap.put("third_t", insurancePlans.get(selectedIndex).list.get(1).type);
		paramsMap.put("third_n", insurancePlans.get(selectedIndex).list.get(1).is_buy);
		paramsMap.put("driver_t", insurancePlans.get(selectedIndex).list.get(2).type);
		paramsMap.put("driver_n", insurancePlans.get(selectedIndex).list.get(2).is_buy);
		paramsMap.put("pass_t", insurancePlans.get(selectedIndex).list.get(3).type);
		paramsMap.put("pass_n", insurancePlans.get(selectedIndex).list.get(3).is_buy);
		paramsMap.put("theft_t", insurancePlans.get(selectedIndex).list.get(4).type);
		paramsMap.put("theft_n", insurancePlans.get(selectedIndex).list.get(4).is_buy);
		paramsMap.put("glass_t", insurancePlans.get(selectedIndex).list.get(5).type);
		paramsMap.put("scratch_t", insurancePlans.get(selectedIndex).list.get(6).type);
		paramsMap.put("scratch_n", insurancePlans.get(selectedIndex).list.get(6).is_buy);
		paramsMap.put("fire_t", insurancePlans.get(selectedIndex).list.get(7).type);
		paramsMap.put("fire_n", insurancePlans.get(selectedIndex).list.get(7).is_buy);
		paramsMap.put("water_t", insurancePlans.get(selectedIndex).list.get(8).type);
		paramsMap.put("water_n", insurancePlans.get(selectedIndex).list.get(8).is_buy);
		paramsMap.put("jq", insurancePlans.get(selectedIndex).jq);
		
		RetrofitManager.getInstance().getWebApi().saveInsurancePlan(paramsMap)
		.compose(SchedulerTransformer.applySchedulers())
		.subscribe(new BaseResultSubscriber<InsuranceRelatedBean>() {

			@Override
			public void onFinish() {
				
			}

			@Override
			public void onSuccess(InsuranceRelatedBean data) {
				// The dialog appears only on success; on failure the server message is shown as a
				// toast unless it is empty.
				showOrderCreatedDialog();
			}

			@Override
			public void onFailure(String errMsg, Throwable t) {
				if(!AppUtils.isTextEmpty(errMsg)) {
					DebounceToast.showToastShort(ChooseInsurancePlanActivity.this, errMsg);
				}
			}
		});
	}
	
	private void showOrderCreatedDialog() {
		dialogHelper.resetState()
				.setMessage("请在我的-订单管理中完善所需资料，我们将在一个工作日内联系您")
				.setTitle("订单创建成功")
				.setPositiveButton("返回首页", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog's positive button opens MainActivity.
						Intent intent=new Intent(ChooseInsurancePlanActivity.this, MainActivity.class);
						startActivity(intent);
						AppUtils.afterDial(ChooseInsurancePlanActivity.this);
					}
				})
				.show();
	}
	
	private void loadInsurancePlans() {
		RetrofitManager.getInstance().getWebApi().getInsurancePlanList("")
		.compose(SchedulerTransformer.applySchedulers())
		.subscribe(new BaseResultSubscriber<ArrayList<InsurancePlanBean>>() {

			@Override
			public void onFinish() {
				
			}

			@Override
			public void onSuccess(ArrayList<InsurancePlanBean> data) {
				// Requires a non-empty response, because data.get(0) throws on an empty list.
				// Marking the first plan here pairs with selectedIndex starting at 0.
				data.get(0).is_choose = true;
				insurancePlans = data;
				InsurancePlanAdapter insurancePlanAdapter = new InsurancePlanAdapter(ChooseInsurancePlanActivity.this, data, carId, new OnPlanSelectListener() {
					@Override
					public void onPlanSelected(int selectedIndex, BaseAdapter adapter) {
						// Every flag is cleared before the chosen one is set, so exactly one plan
						// is marked at a time. notifyDataSetChanged then redraws the rows from
						// those flags.
						for (int i = 0; i < data.size(); i++) {
							data.get(i).is_choose = false;
						}
						data.get(selectedIndex).is_choose = true;
						ChooseInsurancePlanActivity.this.selectedIndex = selectedIndex;
						adapter.notifyDataSetChanged();
						// Choosing the last plan gives the commit button a grey background, and
						// any other plan a light-blue one. The click handler does not change, so
						// commitPlan still runs.
						if(selectedIndex == (data.size()-1)) {
							btn_commit.setBackground(getResources().getDrawable(R.drawable.btn_ripple_grey));
						} else {
							btn_commit.setBackground(getResources().getDrawable(R.drawable.btn_ripple_blue_light));
						}
					}
				});
				plan_listview.setAdapter(insurancePlanAdapter);
			}

			@Override
			public void onFailure(String errMsg, Throwable t) {
				if(!AppUtils.isTextEmpty(errMsg)) {
					DebounceToast.showToastShort(ChooseInsurancePlanActivity.this, errMsg);
				}
			}
		});
	}
}
