/*
 * Builds a custom insurance plan for the car in the "car_id" intent extra. Two switches, for
 * compulsory and commercial cover, show or hide their sections, and nine rows each open a shared
 * InsuranceDialog at a fixed index from 0 to 8. The dialog holds nine CustomizeResultBean entries,
 * seeded here with level "不投保" and indemnify "0". When the user confirms, the activity rewrites
 * each row's text and recolours the quote button. The quote button runs checkRequiredSelections,
 * which also drives the button colour, and on a pass sends the entries as position-keyed
 * parameters and then shows a success dialog.
 */
package com.lanvitec.carok.activity.period;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CustomizeResultBean;
import com.lanvitec.carok.bean.InsuranceRelatedBean;
import com.lanvitec.carok.widget.MyScrollView;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.AppUtils;
import app.common.CallPhoneDialog;
import app.common.DebounceToast;
import app.common.InsuranceDialog;
import app.ui.AlertDialogBuilder;
import app.compat.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
* 
* 描    述：车辆保险-自定义保险方案
*/
public class CustomizeInsuranceActivity extends BaseActivity implements View.OnClickListener{

	@BindView(R.id.customize_back_img)
	ImageView customize_back_img;
	@BindView(R.id.customize_callphone_img)
	ImageView customize_callphone_img;
	@BindView(R.id.perfect_scroll)
	MyScrollView perfect_scroll;
	/**
	 * Must be on before a quote is allowed; toggling it also shows or hides the start-date row.
	 */
	@BindView(R.id.customize_strong_switch)
	Switch customize_strong_switch;//交强险
	@BindView(R.id.strong_start_date_layout)
	RelativeLayout strong_start_date_layout;
	/**
	 * Must be on before a quote is allowed; toggling it shows or hides the nine coverage rows.
	 */
	@BindView(R.id.customize_business_switch)
	Switch customize_business_switch;//商业险
	@BindView(R.id.customize_business_layout)
	LinearLayout customize_business_layout;
	@BindView(R.id.car_loss_insurance_value)
	TextView car_loss_insurance_value;//车损
	@BindView(R.id.other_duty_insurance_value)
	TextView other_duty_insurance_value;//三者
	@BindView(R.id.driver_duty_insurance_value)
	TextView driver_duty_insurance_value;//司机
	@BindView(R.id.passenger_duty_insurance_value)
	TextView passenger_duty_insurance_value;//乘客
	@BindView(R.id.stealing_insurance_value)
	TextView stealing_insurance_value;//偷盗
	@BindView(R.id.glass_insurance_value)
	TextView glass_insurance_value;//破碎
	@BindView(R.id.nick_insurance_value)
	TextView nick_insurance_value;//划痕
	@BindView(R.id.self_ignition_insurance_value)
	TextView self_ignition_insurance_value;//自燃
	@BindView(R.id.wading_insurance_value)
	TextView wading_insurance_value;//涉水
	@BindView(R.id.quote_now_tv)
	TextView quote_now_tv;
	
	private String carId;
	AlertDialogBuilder dialogHelper;
	/**
	 * Opens the customer-service call dialog from the phone icon.
	 */
	private CallPhoneDialog phoneCallHelper;//拨打客服
	/**
	 * One dialog serves all nine rows. Its result list is the only store of the user's choices and
	 * is read by checkRequiredSelections, submitQuote and refreshInsuranceValues.
	 */
	private InsuranceDialog insuranceSelector;
	
	@Override
	protected int getLayoutId() {
		return R.layout.customize_insurance_activity;
	}

	@Override
	protected void initView() {

        dialogHelper=new AlertDialogBuilder(this).createView();

        carId = getIntent().getStringExtra("car_id");
		
		perfect_scroll.setIsCanZoom(false);
		phoneCallHelper = new CallPhoneDialog(this);
		customize_back_img.setOnClickListener(this);
		customize_callphone_img.setOnClickListener(this);
		// Each switch change re-evaluates the quote button, so its colour follows the current
		// state.
		customize_strong_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				strong_start_date_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				updateQuoteButton();
			}
		});
		
		customize_business_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				customize_business_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				updateQuoteButton();
			}
		});
		
		car_loss_insurance_value.setOnClickListener(this);
		other_duty_insurance_value.setOnClickListener(this);
		driver_duty_insurance_value.setOnClickListener(this);
		passenger_duty_insurance_value.setOnClickListener(this);
		stealing_insurance_value.setOnClickListener(this);
		glass_insurance_value.setOnClickListener(this);
		nick_insurance_value.setOnClickListener(this);
		self_ignition_insurance_value.setOnClickListener(this);
		wading_insurance_value.setOnClickListener(this);
		quote_now_tv.setOnClickListener(this);

		insuranceSelector = new InsuranceDialog(this);
		// After a confirm, the row texts are redrawn first, and then the button colour is
		// recalculated from the same results.
		insuranceSelector.setListener(new InsuranceDialog.EnsureListener() {
			@Override
			public void onConfirm() {
				refreshInsuranceValues();
				updateQuoteButton();
			}
		});
		// Seeds exactly nine entries, one for each row index used in onClick. submitQuote reads
		// positions 0 to 8, so this count must match.
		ArrayList<CustomizeResultBean> drawerEntities = new ArrayList<>();
		for(int i=0; i<9; i++) {
			CustomizeResultBean customizeResultBean = new CustomizeResultBean();
			// "不投保" is the value that bindInsuranceValue and checkRequiredSelections treat as not
			// chosen. Indemnify "0" means no "(不计免赔)" suffix is shown.
			customizeResultBean.level = "不投保";
			customizeResultBean.indemnify = "0";
			drawerEntities.add(customizeResultBean);
		}
		insuranceSelector.setResults(drawerEntities);
	}

	@Override
	protected void initData() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customize_back_img:
			finish();
			AppUtils.prepareActivity(this);
			break;
		case R.id.customize_callphone_img:
			phoneCallHelper.showCallDialog();
			break;
		case R.id.car_loss_insurance_value:
			// The second argument is the entry index the dialog edits. It must match the position
			// that refreshInsuranceValues maps to this row and the keys used in submitQuote.
			insuranceSelector.showDialog("车辆损失险", 0);
			break;
		case R.id.other_duty_insurance_value:
			insuranceSelector.showDialog("第三方责任险", 1);
			break;
		case R.id.driver_duty_insurance_value:
			insuranceSelector.showDialog("司机责任险", 2);
			break;
		case R.id.passenger_duty_insurance_value:
			insuranceSelector.showDialog("乘客责任险", 3);
			break;
		case R.id.stealing_insurance_value:
			insuranceSelector.showDialog("盗抢险", 4);
			break;
		case R.id.glass_insurance_value:
			insuranceSelector.showDialog("玻璃破碎险", 5);
			break;
		case R.id.nick_insurance_value:
			insuranceSelector.showDialog("划痕险", 6);
			break;
		case R.id.self_ignition_insurance_value:
			insuranceSelector.showDialog("自燃险", 7);
			break;
		case R.id.wading_insurance_value:
			insuranceSelector.showDialog("涉水险", 8);
			break;
		case R.id.quote_now_tv:
			// Validates with toasts enabled; submission happens only when every check passes.
			if(checkRequiredSelections(true)) {
				submitQuote();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Called with showError false, so it only recolours the button: blue when a quote could be
	 * submitted, the green_bottom_bg_img drawable otherwise. It runs only after a switch change or
	 * a dialog confirm.
	 */
	private void updateQuoteButton() {
		quote_now_tv.setBackgroundResource(checkRequiredSelections(false) ? R.drawable.btn_ripple_blue_light : R.drawable.green_bottom_bg_img);
	}
	
	private void submitQuote() {
		ArrayList<CustomizeResultBean> data = insuranceSelector.getResults();
		Map<String, String> paramsMap = new HashMap<>();
		// Reads the "sp_login_id" value, with an empty string as the default.
		paramsMap.put("userid", helper.getString("sp_login_id",""));
		paramsMap.put("carid", carId);
		// The keys and position order match commitPlan in ChooseInsurancePlanActivity: the level
		// goes to each *_t key and indemnify to each *_n key, from 0 damage through 8 water.
		// Position 5 sends only its level.
		paramsMap.put("planname", "自定义");
		paramsMap.put("damage_t", data.get(0).level);
		paramsMap.put("damage_n", data.get(0).indemnify);
		paramsMap.put("third_t", data.get(1).level);
		paramsMap.put("third_n", data.get(1).indemnify);
		paramsMap.put("driver_t", data.get(2).level);
		paramsMap.put("driver_n", data.get(2).indemnify);
		paramsMap.put("pass_t", data.get(3).level);
		paramsMap.put("pass_n", data.get(3).indemnify);
		paramsMap.put("theft_t", data.get(4).level);
		paramsMap.put("theft_n", data.get(4).indemnify);
		paramsMap.put("glass_t", data.get(5).level);
		paramsMap.put("scratch_t", data.get(6).level);
		paramsMap.put("scratch_n", data.get(6).indemnify);
		paramsMap.put("fire_t", data.get(7).level);
		paramsMap.put("fire_n", data.get(7).indemnify);
		paramsMap.put("water_t", data.get(8).level);
		paramsMap.put("water_n", data.get(8).indemnify);
		// "jq" is a constant here, whereas the plan-list screen takes it from the chosen plan.
		paramsMap.put("jq", "投保");
		
		RetrofitManager.getInstance().getWebApi().saveInsurancePlan(paramsMap)
		.compose(SchedulerTransformer.applySchedulers())
		.subscribe(new BaseResultSubscriber<InsuranceRelatedBean>() {

			@Override
			public void onFinish() {
				
			}

			@Override
			public void onSuccess(InsuranceRelatedBean data) {
				showOrderCreatedDialog();
			}

			@Override
			public void onFailure(String errMsg, Throwable t) {
				if(!AppUtils.isTextEmpty(errMsg)) {
					DebounceToast.showToastShort(CustomizeInsuranceActivity.this, errMsg);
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
						Intent intent=new Intent(CustomizeInsuranceActivity.this, MainActivity.class);
						startActivity(intent);
						AppUtils.afterDial(CustomizeInsuranceActivity.this);
					}
				})
				.show();
	}
	
	/**
	 * The checks run in order and stop at the first failure: the compulsory switch, then the
	 * commercial switch, then at least one entry whose level is not "不投保". With showError true,
	 * each failure shows its own toast; with false, the method is silent. For example, both
	 * switches on with all nine entries still "不投保" returns false and shows the at-least-one
	 * message.
	 */
	private boolean checkRequiredSelections(boolean showError) {
		if (!customize_strong_switch.isChecked()) {
			if (showError) {
				DebounceToast.showToastShort(this, getResources().getString(R.string.please_check_customize_strong_str));
			}
			return false;
		}
		if (!customize_business_switch.isChecked()) {
			if (showError) {
				DebounceToast.showToastShort(this, getResources().getString(R.string.please_check_customize_business_str));
			}
			return false;
		}
		
		boolean checkResult = false;
		ArrayList<CustomizeResultBean> data = insuranceSelector.getResults();
		for (int i = 0; i < data.size(); i++) {
			// Requires every level to be non-null; the entries seeded in initView are.
			if(!data.get(i).level.equals("不投保")) {
				checkResult = true;
				break;
			}
		}
		if (!checkResult) {
			if (showError) {
				DebounceToast.showToastShort(this, getResources().getString(R.string.customize_business_least_one_str));
			}
			return false;
		}
		return true;
	}

	/**
	 * Maps result positions 0 to 8 to their row TextViews. The default branch skips any further
	 * entries, so bindInsuranceValue never receives a null view.
	 */
	public void refreshInsuranceValues() {
		ArrayList<CustomizeResultBean> data = insuranceSelector.getResults();
		for (int i = 0; i < data.size(); i++) {
			TextView textView = null;
			switch (i) {
				case 0:
					textView = car_loss_insurance_value;
					break;
				case 1:
					textView = other_duty_insurance_value;
					break;
				case 2:
					textView = driver_duty_insurance_value;
					break;
				case 3:
					textView = passenger_duty_insurance_value;
					break;
				case 4:
					textView = stealing_insurance_value;
					break;
				case 5:
					textView = glass_insurance_value;
					break;
				case 6:
					textView = nick_insurance_value;
					break;
				case 7:
					textView = self_ignition_insurance_value;
					break;
				case 8:
					textView = wading_insurance_value;
					break;
				default:
					continue;
			}
			bindInsuranceValue(data, textView, i);
		}
	}



	/**
	 * An empty or "不投保" level shows the no-insured string in the muted colour. Otherwise the row
	 * shows the level, with "(不计免赔)" appended whenever indemnify is anything but "0". For example,
	 * level "A" with indemnify "1" shows "A(不计免赔)", and with "0" it shows "A". indemnify must be
	 * non-null here.
	 */
	private void bindInsuranceValue(ArrayList<CustomizeResultBean> data, TextView textView, int position) {
		if(AppUtils.isTextEmpty(data.get(position).level) || data.get(position).level.equals("不投保")) {
			textView.setTextColor(ColorUtils.getColor(this, R.color.more_car_service_color));
			textView.setText(getResources().getString(R.string.no_insured_str));
		} else {
			textView.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));
			textView.setText(data.get(position).indemnify.equals("0") ? 
					data.get(position).level 
					: data.get(position).level + "(不计免赔)");
		}
	}

}
