package com.lanvitec.carok.activity.uploadimg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.OrderInfoDataBean;
import com.lanvitec.carok.utils.TakePhotoUtil;

import app.common.AppUtils;
import app.common.CarImageUploader;
import app.common.CommonDialog;
import app.common.ImageLoadHelper;
import app.common.ImageUploader;
import app.common.ToastUtils;

import model.PhotoCallback;

import crop.PhotoCropper;

import json.BeanUtil;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.idcardcamera.camera.IDCardCamera;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import app.common.AppConfig;

/**
 * Upload screen for the two sides of a driving licence. The "type" extra picks the sides: 0
 * uploads both through ImageUploader, front first and then back; 1 uploads only the front and 2
 * only the back, each through CarImageUploader.
 */
@SuppressWarnings("deprecation")
public class UploadDrivingActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

	@BindView(R.id.replenish_stuff_back_img)
	ImageView replenish_stuff_back_img;

	@BindView(R.id.driving_positive_img)
	ImageView driving_positive_img;

	@BindView(R.id.driving_negative_img)
	ImageView driving_negative_img;

	@BindView(R.id.immidite_upload_tv)
	TextView immidite_upload_tv;

	@BindView(R.id.drivecard_name_et)
	EditText drivecard_name_et;

	@BindView(R.id.drivecard_number_et)
	EditText drivecard_number_et;

	@BindView(R.id.drivecard_vin_et)
	EditText drivecard_vin_et;

	@BindView(R.id.drivecard_motor_et)
	EditText drivecard_motor_et;

	/**
	 * 正本拍照上传
	 */
	@BindView(R.id.bt_phtot_positive)
	TextView bt_positive;

	/**
	 * 副本拍照上传
	 */
	@BindView(R.id.bt_phtot_negative)
	TextView bt_negative;

	/**
	 * Holds the same TakePhoto instance that onCreate builds through getTakePhoto().
	 */
	private TakePhotoUtil takePhotoUtil;
	private TakePhoto takePhoto;
	private InvokeParam invokeParam;

	private String orderId;

	private ImageUploader originalLicenseUploader;
	private ImageUploader viceLicenseUploader;
	private CarImageUploader originUploader;
	private CarImageUploader viceUploader;

	/**
	 * Empty means no image chosen yet; checkPhotos rejects an empty path for every side the type
	 * requires.
	 */
	private String positiveImagePath = "";
	private String negativeImagePath = "";

	@Override
	protected int getLayoutId() {
		return R.layout.replenish_stuff_activity;
	}

	/**
	 * 0：正本和副本上传，1：正本上传，2：副本上传
	 */
	private int type;
	private OrderInfoDataBean orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate so the takePhoto field is already set when initView
		// hands it straight to TakePhotoUtil.
		getTakePhoto().onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		getTakePhoto().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Resumes the TakePhoto call whose parameters invoke() kept while the permission was
		// pending.
		PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
	}

	public TakePhoto getTakePhoto() {
		if (takePhoto == null) {
			// Created lazily and wrapped so its calls pass through invoke() for a permission
			// check.
			takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
		}
		return takePhoto;
	}

	@Override
	protected void initView() {
		orderId = getIntent().getStringExtra("orderid");
		orderInfo = (OrderInfoDataBean)getIntent().getSerializableExtra("OrderInfoDataBean");
		type = getIntent().getIntExtra("type", 0);

		// cropResult picks the side by these file names, so files left under them from an earlier
		// visit are removed first.
		AppUtils.deleteCachedFile("driving_positive_photo");
		AppUtils.deleteCachedFile("driving_negative_photo");

		takePhotoUtil = new TakePhotoUtil(this, takePhoto);

		replenish_stuff_back_img.setOnClickListener(this);
		immidite_upload_tv.setOnClickListener(this);
		driving_positive_img.setOnClickListener(this);
		driving_negative_img.setOnClickListener(this);
		bt_positive.setOnClickListener(this);
		bt_negative.setOnClickListener(this);

		// Only the uploader pair for the chosen type is created; the other pair stays null and
		// must not be used for this type.
		if (type == 0) {
			originalLicenseUploader = new ImageUploader(this);
			originalLicenseUploader.setCallback(new ImageUploader.UploadCallback() {
				@Override
				public void onResult(boolean result) {
					// 281 means the front upload finished, 288 the back; the success flag is not
					// passed on.
					handler.sendEmptyMessage(281);
				}
			});

			viceLicenseUploader = new ImageUploader(this);
			viceLicenseUploader.setCallback(new ImageUploader.UploadCallback() {
				@Override
				public void onResult(boolean result) {
					handler.sendEmptyMessage(288);
				}
			});
		} else {
			originUploader = new CarImageUploader(this);
			originUploader.setUploadListener(new CarImageUploader.CarUploadCallback() {
				@Override
				public void onUploadFinished(boolean result) {
					handler.sendEmptyMessage(281);
				}
			});

			viceUploader = new CarImageUploader(this);
			viceUploader.setUploadListener(new CarImageUploader.CarUploadCallback() {
				@Override
				public void onUploadFinished(boolean result) {
					handler.sendEmptyMessage(288);
				}
			});
		}
	}

	@Override
	protected void initData() {
		// A missing order or car info leaves both sides empty, so the user has to take new photos.
		if (orderInfo == null) return;
		if (orderInfo.usercarinfo == null) return;

		if (!AppUtils.isTextEmpty(orderInfo.usercarinfo.img_origin)) {
			ImageLoadHelper.loadImage(this, AppConfig.server("http://www.carimages.example/img/license/") + orderInfo.usercarinfo.img_origin, driving_positive_img);
			// Holds the stored name rather than a local file, which is enough for checkPhotos to
			// pass without taking a new photo.
			positiveImagePath = orderInfo.usercarinfo.img_origin;
		}
		if (!AppUtils.isTextEmpty(orderInfo.usercarinfo.img_vice)) {
			ImageLoadHelper.loadImage(this, AppConfig.server("http://www.carimages.example/img/license/") + orderInfo.usercarinfo.img_vice, driving_negative_img);
			negativeImagePath = orderInfo.usercarinfo.img_vice;
		}
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.replenish_stuff_back_img:
				finish();
				// Finishes first, then calls prepareActivity.
				AppUtils.prepareActivity(this);
				break;
			case R.id.immidite_upload_tv:
				if (!checkPhotos()) return;
				if (type == 2) {
					viceUploader.setType("vice");
					viceUploader.setImagePath(negativeImagePath);
					viceUploader.setCarId(orderId);
					viceUploader.upload();
					return;
				}
				if (type == 1) {
					originUploader.setType("origin");
					originUploader.setImagePath(positiveImagePath);
					originUploader.setCarId(orderId);
					originUploader.upload();
					return;
				}
				originalLicenseUploader.setType("original_license");
				originalLicenseUploader.setFilePath(positiveImagePath);
				originalLicenseUploader.setOrderId(orderId);
				originalLicenseUploader.upload();
				break;
			case R.id.bt_phtot_positive:
			case R.id.driving_positive_img:
				// 3 and 4 come back as the request codes in onActivityResult, choosing the front
				// or back image.
				takePhotoUtil.initNewDialog(3);
				break;
			case R.id.bt_phtot_negative:
			case R.id.driving_negative_img:
				takePhotoUtil.initNewDialog(4);
				break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 281:
					if (type == 1) {
						setResult(RESULT_OK);
						finish();
						AppUtils.prepareActivity(UploadDrivingActivity.this);
					} else {
						// 正本上传完成后继续上传副本
						viceLicenseUploader.setType("vice_license");
						viceLicenseUploader.setFilePath(negativeImagePath);
						viceLicenseUploader.setOrderId(orderId);
						viceLicenseUploader.upload();
					}
				case 288:
					setResult(RESULT_OK);
					finish();
					AppUtils.prepareActivity(UploadDrivingActivity.this);
					break;
				default:
					break;
			}
		}
	};

	private boolean checkPhotos() {
		// Type 2 skips the front check and type 1 skips the back check; type 0, or any other
		// value, needs both.
		if (AppUtils.isTextEmpty(positiveImagePath) && type != 2) {
			ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_driving_positive_str));
			return false;
		}

		if (AppUtils.isTextEmpty(negativeImagePath) && type != 1) {
			ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_driving_negative_str));
			return false;
		}
		return true;
	}

	@Override
	public void takeSuccess(TResult result) {
	}

	@Override
	public void takeFail(TResult result, String msg) {
	}

	@Override
	public void takeCancel() {
	}

	@Override
	public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
		PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
				invokeParam.getMethod());
		// Parameters are kept only while the permission request is pending, for
		// onRequestPermissionsResult to resume the call.
		if (PermissionManager.TPermissionType.WAIT.equals(type)) {
			this.invokeParam = invokeParam;
		}
		return type;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getTakePhoto().onActivityResult(requestCode, resultCode, data);

		// Request code 19 is also passed to TakePhotoUtil.
		if (requestCode == 19) {
			takePhotoUtil.onActivityResult(requestCode, resultCode, data);
		}

		switch (resultCode) {
			// Only result code 17 is read for an IDCardCamera image path; an empty path changes
			// nothing.
			case 17:
				final String path = IDCardCamera.getImagePath(data);
				CommonDialog.dismissDialog();
				if (!AppUtils.isTextEmpty(path)) {
					if (requestCode == 3) {
						driving_positive_img.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageLoadHelper.loadListImage(this, path, driving_positive_img);
						positiveImagePath = path;

						// Only the front image is sent to the cropper. A reply that does not parse
						// to a PhotoCallback is ignored.
						PhotoCropper.getInstance().crop(3, path, new PhotoCropper.CropCallback() {
							@Override
							public void onCropped(String result) {
								PhotoCallback cb = BeanUtil.fromJson(result, PhotoCallback.class);
								if (cb != null) {
									cb.onComplete();
								}
							}
						});
					} else if (requestCode == 4) {
						driving_negative_img.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageLoadHelper.loadListImage(this, path, driving_negative_img);
						negativeImagePath = path;
					}
				}
				break;
		}
	}

	@Override
	public void cropResult(String path) {
		CommonDialog.dismissDialog();

		// Paths with any other file name are ignored, but the dialog is dismissed in every case.
		if (AppUtils.getFileName(path).equals("driving_positive_photo")) {
			ImageLoadHelper.loadListImage(this, path, driving_positive_img);
			positiveImagePath = path;
		} else if (AppUtils.getFileName(path).equals("driving_negative_photo")) {
			ImageLoadHelper.loadListImage(this, path, driving_negative_img);
			negativeImagePath = path;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes any dialog still showing when the screen is destroyed.
		CommonDialog.dismissDialog();
	}
}
