/*
 * Wraps an Android Dialog built from an inflated layout that holds a title, a message and two
 * buttons, set up through chained calls. The order is constructor, then createView, which looks up
 * the views and creates the dialog, then any setters, then show; setters write straight to the
 * views, so they need createView to have run. Setters fill in text and raise flags, and show turns
 * those flags into visibility and background choices. Either button runs the caller's listener
 * first and then dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitec.carok.R;

import app.compat.ColorUtils;

/**
 * 弹出式界面封装对话框
 */
public class AlertDialogBuilder {

	private Dialog dialog;


	// 对话框控件
	private LinearLayout buttonLayout;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;
	private ImageView img_line;

	// 显示/隐藏标题提示
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;
	private Display display;

	private Context context;

	/**
	 *初始化
	 */
	@SuppressWarnings("deprecation")
	public AlertDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * 初始化视图
	 */
	public AlertDialogBuilder createView() {

		View contentView = LayoutInflater.from(context).inflate(
				R.layout.view_alert_dialog, null);

		buttonLayout = (LinearLayout) contentView.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) contentView.findViewById(R.id.txt_title);
		txt_msg = (TextView) contentView.findViewById(R.id.txt_msg);
		btn_neg = (Button) contentView.findViewById(R.id.btn_neg);
		btn_pos = (Button) contentView.findViewById(R.id.btn_pos);
		img_line = (ImageView) contentView.findViewById(R.id.img_line);
		
		// Hides every part right after inflation, so that show reveals only the parts later
		// setters flag.
		resetState();

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(contentView);

		// The root layout takes the full width and sizes its height to its content.
		android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		buttonLayout.setLayoutParams(params);


		return this;
	}

	public void dismiss(){
		if(dialog!=null){
			dialog.dismiss();
		}
	}
	
	/**
	 * The views are hidden only once createView has looked them up, but the flags are cleared
	 * either way, so a later show reveals only the parts that were set again after this call.
	 */
	public AlertDialogBuilder resetState(){
		if(buttonLayout!=null){
			txt_title.setVisibility(View.GONE);
			txt_msg.setVisibility(View.GONE);
			btn_neg.setVisibility(View.GONE);
			btn_pos.setVisibility(View.GONE);
			img_line.setVisibility(View.GONE);
		}
		showTitle = false;
		showMsg = false;
		showPosBtn = false;
		showNegBtn = false;
		
		return this;
	}

	public AlertDialogBuilder setMessageGravity(int gravity){
		txt_msg.setGravity(gravity);
		
		return this;
	}
	
	public AlertDialogBuilder setMessage(String msg){
		showMsg = true;
		// A null or empty message still flags the message view for display, with empty text.
		if (TextUtils.isEmpty(msg)) {
			txt_msg.setText("");
		} else {
			txt_msg.setText(msg);
		}

		return this;
	}
	
	
	public AlertDialogBuilder setNegativeButton(String text, int color, final View.OnClickListener onClickListener) {
		showNegBtn = true;
		// Only the empty string takes the first branch; null goes to setText unchanged. Either way
		// the button stays flagged for display.
		if ("".equals(text)) {
			btn_neg.setText("");
		} else {
			btn_neg.setText(text);
		}
		// color is a colour resource id, and -1 selects the default colour for this button.
		if (color == -1) {
			color = R.color.action_sheet_blue;
		}
		btn_neg.setTextColor(ColorUtils.getColor(context, color));
		// With a null listener the button only dismisses the dialog.
		btn_neg.setOnClickListener(view -> {
			// 先调用callback
			if (onClickListener != null) {
				onClickListener.onClick(view);
			}
			// 再dismiss
			dismiss();
		});

		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener onClickListener) {
		return setNegativeButton(text, -1, onClickListener);
	}

	public AlertDialogBuilder setPositiveButton(String text, int color, final View.OnClickListener onClickListener) {
		showPosBtn = true;
		if ("".equals(text)) {
			btn_pos.setText("");
		} else {
			btn_pos.setText(text);
		}
		if (color == -1) {
			color = R.color.more_car_service_color;
		}
		btn_pos.setTextColor(ColorUtils.getColor(context, color));
		btn_pos.setOnClickListener(view -> {
			// 先调用callback
			if (onClickListener != null) {
				onClickListener.onClick(view);
			}
			// 再dismiss
			dismiss();
		});

		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener onClickListener) {
		return setPositiveButton(text, -1, onClickListener);
	}

	public AlertDialogBuilder setTitle(String title) {
		showTitle = true;
		// A null or empty title falls back to the fixed default text rather than a blank title.
		if (TextUtils.isEmpty(title)) {
			txt_title.setText("提示");
		} else {
			txt_title.setText(title);
		}

		return this;
	}

	/**
	 * 展示对话框
	 */
	public void show() {
		// 设置显隐藏
		updateVisibility();
		// dialog exists only after createView.
		dialog.show();
	}

	/**
	 *设置对话框各控件的显隐
	 */
	private void updateVisibility() {

		// 判断是否有标题
		if (showTitle || showMsg) {

		} else {
			// With neither a title nor a message set, the title view is still shown with empty
			// text, so the dialog body is not empty.
			txt_title.setText("");
			txt_title.setVisibility(View.VISIBLE);
		}

		// 控制显示标题
		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}

		// 控制显示信息
		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}

		// 当确认和取消按钮都没有时
		if (!showPosBtn && !showNegBtn) {
			// With no button set, the positive button is shown with blank text, a plain background
			// and a dismiss-only listener that replaces any earlier one, so the dialog can still
			// be closed.
			btn_pos.setText("");
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alert_dialog_selector);
			btn_pos.setOnClickListener((view)->{
				dismissOnClick(view);
			});
		}

		// 当确认和取消按钮都存在时
		if (showPosBtn && showNegBtn) {
			// 确认按钮
			btn_pos.setVisibility(View.VISIBLE);
			// With two buttons, each gets a side-specific background and the divider between them
			// is shown.
			btn_pos.setBackgroundResource(R.drawable.alert_dialog_left_selector);

			// 取消按钮
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alert_dialog_right_selector);

			img_line.setVisibility(View.VISIBLE);
		}

		// 只有确认按钮时
		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alert_dialog_selector);
		}

		// 只有取消按钮时
		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alert_dialog_selector);
		}
	}

	/**
	 * The clicked view is ignored; this only closes the dialog.
	 */
	private void dismissOnClick(View view){
		dismiss();
	}

}
