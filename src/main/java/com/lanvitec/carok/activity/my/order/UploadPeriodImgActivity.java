package com.lanvitec.carok.activity.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.DataPhotoTransferBean;
import com.lanvitec.carok.bean.OrderInfoDataBean;
import com.lanvitec.carok.utils.TakePhotoUtil;
import com.lanvitec.carok.widget.MyScrollView;

import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.ImageLoadHelper;
import app.common.OrderImageUploader;
import app.common.ToastUtils;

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

public class UploadPeriodImgActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener{

    @BindView(R.id.signing_back_img)
    ImageView signing_back_img;
    @BindView(R.id.online_signing_tv)
    TextView online_signing_tv;
    @BindView(R.id.idcard_positive_layout)
    RelativeLayout idcard_positive_layout;
    @BindView(R.id.idcard_negative_layout)
    RelativeLayout idcard_negative_layout;
    @BindView(R.id.idcard_handheld_layout)
    RelativeLayout idcard_handheld_layout;
    @BindView(R.id.bank_card_layout)
    RelativeLayout bank_card_layout;
    @BindView(R.id.bank_card_img)
    ImageView bank_card_img;
    @BindView(R.id.bank_card_delete_bt)
    ImageView bank_card_delete_bt;
    @BindView(R.id.data_bottom_tv)
    TextView data_bottom_tv;
    @BindView(R.id.data_head_tv)
    TextView data_head_tv;
    @BindView(R.id.online_title_tv)
    TextView online_title_tv;
    @BindView(R.id.idcard_positive_img)
    ImageView idcard_positive_img;
    @BindView(R.id.idcard_positive_delete_bt)
    ImageView idcard_positive_delete_bt;
    @BindView(R.id.idcard_negative_img)
    ImageView idcard_negative_img;
    @BindView(R.id.idcard_negative_delete_bt)
    ImageView idcard_negative_delete_bt;
    @BindView(R.id.idcard_handheld_img)
    ImageView idcard_handheld_img;
    @BindView(R.id.idcard_handheld_delete_bt)
    ImageView idcard_handheld_delete_bt;
    @BindView(R.id.signing_scroll)
    MyScrollView signing_scroll;

    private int activityType;
    private OrderInfoDataBean orderInfo;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * An empty string means the slot has no image, and the delete buttons reset a slot to it.
     * Otherwise a slot holds a local file path or, before a retake in types 2 to 4, the stored
     * name from the order.
     */
    private String positivePhotoPath = "", negativePhotoPath = "";
    private String handheldPhotoPath = "", bankCardPhotoPath = "";
    private TakePhotoUtil takePhotoUtil;
    private String orderId;
    private DataPhotoTransferBean photoTransferData;

    @Override
    protected int getLayoutId() {
        return R.layout.online_signing_activity;
    }

    /**
     * Created on first use and wrapped by TakePhotoInvocationHandler, so calls that need a
     * permission are routed through invoke() below.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Reports whether every slot that the type needs is filled and, on a repeat upload, differs
     * from the earlier image. With isToast set, only the first failing reason is shown. If
     * activityType matches no branch, this returns true.
     */
    private boolean isInputValid(boolean isToast) {
        if (activityType == 1 ||
                activityType == 2) {
            if (AppUtils.isTextEmpty(positivePhotoPath)) {
                if (isToast) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_idcard_positive_str));
                }
                return false;
            }

            if (AppUtils.isTextEmpty(negativePhotoPath)) {
                if (isToast) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_idcard_negative_str));
                }
                return false;
            }

        }

        if (activityType == 1 ||
                activityType == 3) {
            if (AppUtils.isTextEmpty(handheldPhotoPath)) {
                if (isToast) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_idcard_handheld_str));
                }
                return false;
            }
        }

        if (activityType == 1 ||
                activityType == 4) {
            if (AppUtils.isTextEmpty(bankCardPhotoPath)) {
                if (isToast) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_bank_card_str));
                }
                return false;
            }
        }

        // A reopened type 1 screen prefills all four slots from these same paths in initData. So
        // this check blocks submit until every slot has been deleted and captured again. A slot
        // still holding its prefilled path fails here.
        if (activityType == 1 && photoTransferData != null) {
            if (positivePhotoPath.equals(photoTransferData.idcardPositiveFileUri)) {
                if (isToast) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_again_idcard_positive_upload_str));
                }
                return false;
            }
            if (negativePhotoPath.equals(photoTransferData.idcardNegativeFilUri)) {
                if (isToast) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_again_idcard_negative_upload_str));
                }
                return false;
            }
            if (handheldPhotoPath.equals(photoTransferData.idcardHandHeldUri)) {
                if (isToast) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_again_idcard_handheld_upload_str));
                }
                return false;
            }
            if (bankCardPhotoPath.equals(photoTransferData.bankCardUri)) {
                if (isToast) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_again_upload_bank_card_str));
                }
                return false;
            }
        }

        // For types 2 to 4, initData starts the slot with the stored name from the order.
        // Equality with that name means the photo has not been retaken. Missing order info returns
        // false without a toast, so the button stays in its normal look and submit does nothing.
        if (activityType == 2 ||
                activityType == 3 ||
                activityType == 4) {
            //首次上传图片已通过检查，再去检查是否有重复上传

            if (orderInfo == null) {
                return false;
            }

            if (orderInfo.orderinfo == null) {
                return false;
            }

            if (activityType == 2) {
                if (positivePhotoPath.equals(orderInfo.orderinfo.img_front)) {
                    if (isToast) {
                        ToastUtils.showShortToast(this, getResources().getString(R.string.please_again_idcard_positive_upload_str));
                    }
                    return false;
                }
                if (negativePhotoPath.equals(orderInfo.orderinfo.img_back)) {
                    if (isToast) {
                        ToastUtils.showShortToast(this, getResources().getString(R.string.please_again_idcard_negative_upload_str));
                    }
                    return false;
                }
            } else if (activityType == 3) {
                if (handheldPhotoPath.equals(orderInfo.orderinfo.img_handheld)) {
                    if (isToast) {
                        ToastUtils.showShortToast(this, getResources().getString(R.string.please_again_idcard_handheld_upload_str));
                    }
                    return false;
                }
            } else if (activityType == 4) {
                if (bankCardPhotoPath.equals(orderInfo.orderinfo.img_bankcard)) {
                    if (isToast) {
                        ToastUtils.showShortToast(this, getResources().getString(R.string.please_again_upload_bank_card_str));
                    }
                    return false;
                }
            }

        }

        return true;
    }

    @Override
    protected void initView() {
        // 1 means all four images, 2 means ID front and back, 3 means the handheld photo, and 4
        // means the bank card. A missing extra gives 0, which isInputValid lets through.
        activityType = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("order_id");
        orderInfo = (OrderInfoDataBean) getIntent().getSerializableExtra("OrderInfoDataBean");
        photoTransferData = (DataPhotoTransferBean) getIntent().getSerializableExtra("DataPhotoTransferBean");
        takePhotoUtil = new TakePhotoUtil(this, takePhoto);

        signing_scroll.setIsCanZoom(false);

        signing_back_img.setOnClickListener(this);
        idcard_positive_img.setOnClickListener(this);
        idcard_positive_delete_bt.setOnClickListener(this);
        idcard_negative_img.setOnClickListener(this);
        idcard_negative_delete_bt.setOnClickListener(this);
        online_signing_tv.setOnClickListener(this);
        idcard_handheld_img.setOnClickListener(this);
        idcard_handheld_delete_bt.setOnClickListener(this);
        bank_card_img.setOnClickListener(this);
        bank_card_delete_bt.setOnClickListener(this);

        AppUtils.applyAspectRatio(this, idcard_positive_img);
        AppUtils.applyAspectRatio(this, idcard_negative_img);
        AppUtils.applyAspectRatio(this, idcard_handheld_img);
        AppUtils.applyAspectRatio(this, bank_card_img);


        // These callbacks only post a code. The next upload is configured and started inside the
        // handler below.
        positiveUploader = new OrderImageUploader(this);
        positiveUploader.setUploadListener(new OrderImageUploader.UploadCallback() {
            @Override
            public void onUploadFinished(boolean allSuccess) {
                handler.sendEmptyMessage(272);
            }
        });

        negativeUploader = new OrderImageUploader(this);
        negativeUploader.setUploadListener(new OrderImageUploader.UploadCallback() {
            @Override
            public void onUploadFinished(boolean allSuccess) {
                // The back upload ends the chain for type 2 but hands over to the handheld upload
                // for type 1. Any other type sends nothing and the screen stays open.
                if (activityType == 1) {
                    handler.sendEmptyMessage(294);
                }else if (activityType == 2) {
                    handler.sendEmptyMessage(273);
                }
            }
        });

        handheldUploader = new OrderImageUploader(this);
        handheldUploader.setUploadListener(new OrderImageUploader.UploadCallback() {
            @Override
            public void onUploadFinished(boolean allSuccess) {
                // The handheld upload leads on to the bank card for type 1 and ends the chain for
                // type 3.
                if (activityType == 1) {
                    handler.sendEmptyMessage(311);
                }else if (activityType == 3) {
                    handler.sendEmptyMessage(273);
                }
            }
        });
        bankCardUploader = new OrderImageUploader(this);
        bankCardUploader.setUploadListener(new OrderImageUploader.UploadCallback() {
            @Override
            public void onUploadFinished(boolean allSuccess) {
                handler.sendEmptyMessage(273);
            }
        });


    }

    @Override
    protected void initData() {
        // Type 1 restores the slots from a previous pass. Each non-empty path is shown and becomes
        // the slot value, so isInputValid later sees it as not yet retaken.
        if (activityType == 1) {
            if (photoTransferData != null) {
                if (!AppUtils.isTextEmpty(photoTransferData.idcardPositiveFileUri)) {
                    ImageLoadHelper.loadListImage(this, photoTransferData.idcardPositiveFileUri, idcard_positive_img);
                    idcard_positive_delete_bt.setVisibility(View.VISIBLE);
                    positivePhotoPath = photoTransferData.idcardPositiveFileUri;
                }

                if (!AppUtils.isTextEmpty(photoTransferData.idcardNegativeFilUri)) {
                    ImageLoadHelper.loadListImage(this, photoTransferData.idcardNegativeFilUri, idcard_negative_img);
                    idcard_negative_delete_bt.setVisibility(View.VISIBLE);
                    negativePhotoPath = photoTransferData.idcardNegativeFilUri;
                }

                if (!AppUtils.isTextEmpty(photoTransferData.idcardHandHeldUri)) {
                    ImageLoadHelper.loadListImage(this, photoTransferData.idcardHandHeldUri, idcard_handheld_img);
                    idcard_handheld_delete_bt.setVisibility(View.VISIBLE);
                    handheldPhotoPath = photoTransferData.idcardHandHeldUri;
                }

                if (!AppUtils.isTextEmpty(photoTransferData.bankCardUri)) {
                    ImageLoadHelper.loadListImage(this, photoTransferData.bankCardUri, bank_card_img);
                    bank_card_delete_bt.setVisibility(View.VISIBLE);
                    bankCardPhotoPath = photoTransferData.bankCardUri;
                }
            }
        } else {
            // Without order info the screen keeps its default layout and every slot stays empty.
            if (orderInfo == null) {
                return;
            }

            if (orderInfo.orderinfo == null) {
                return;
            }

            // 看用户有没有设置证件照，有的话就显示
            online_signing_tv.setText(getResources().getString(R.string.immidite_upload_str));

            if (activityType == 2) {
                online_title_tv.setText(getResources().getString(R.string.idcard_upload_str));
                idcard_handheld_layout.setVisibility(View.GONE);
                bank_card_layout.setVisibility(View.GONE);
                // The image is loaded from a fixed base with the stored name appended. The slot
                // keeps only that name, which is what isInputValid compares against.
                ImageLoadHelper.loadImage(this, AppConfig.server("https://www.carapp.example/img/order/") + orderInfo.orderinfo.img_front, idcard_positive_img);
                idcard_positive_delete_bt.setVisibility(View.VISIBLE);
                positivePhotoPath = orderInfo.orderinfo.img_front;

                ImageLoadHelper.loadImage(this, AppConfig.server("https://www.carapp.example/img/order/") + orderInfo.orderinfo.img_back, idcard_negative_img);
                idcard_negative_delete_bt.setVisibility(View.VISIBLE);
                negativePhotoPath = orderInfo.orderinfo.img_back;
            } else if (activityType == 3) {
                idcard_positive_layout.setVisibility(View.GONE);
                idcard_negative_layout.setVisibility(View.GONE);
                bank_card_layout.setVisibility(View.GONE);
                online_title_tv.setText(getResources().getString(R.string.apply_handheld_photo_str));
                ImageLoadHelper.loadImage(this, AppConfig.server("https://www.carapp.example/img/order/") + orderInfo.orderinfo.img_handheld, idcard_handheld_img);
                idcard_handheld_delete_bt.setVisibility(View.VISIBLE);
                handheldPhotoPath = orderInfo.orderinfo.img_handheld;

                data_head_tv.setText(getResources().getString(R.string.please_upload_idcard_hand_photo_str));
                data_bottom_tv.setText(getResources().getString(R.string.iddata_just_review_secret_str));
            } else if (activityType == 4) {
                idcard_positive_layout.setVisibility(View.GONE);
                idcard_negative_layout.setVisibility(View.GONE);
                idcard_handheld_layout.setVisibility(View.GONE);
                online_title_tv.setText(getResources().getString(R.string.apply_bank_card_str));
                ImageLoadHelper.loadImage(this, AppConfig.server("https://www.carapp.example/img/order/") + orderInfo.orderinfo.img_bankcard, bank_card_img);
                bank_card_delete_bt.setVisibility(View.VISIBLE);
                bankCardPhotoPath = orderInfo.orderinfo.img_bankcard;

                data_head_tv.setText(getResources().getString(R.string.please_upload_bank_card_photo_str));
                data_bottom_tv.setText(getResources().getString(R.string.bank_card_data_just_review_secret_str));
            }
        }
    }

    private OrderImageUploader positiveUploader;
    private OrderImageUploader negativeUploader;
    private OrderImageUploader handheldUploader;
    private OrderImageUploader bankCardUploader;

    /**
     * The uploads are chained through these message codes: 272 means the front is done and starts
     * the back; 294 means the back is done in type 1 and starts the handheld photo; 311 means the
     * handheld photo is done and starts the bank card; 273 means the last upload is done and
     * closes the screen. Type 1 runs front, back, handheld, bank. Type 2 runs front, back. Types 3
     * and 4 upload one image and go straight to 273. The callbacks send their code whatever
     * allSuccess holds.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 272: {
                    //正面完成
                    negativeUploader.setType("back");
                    negativeUploader.setCarId("");
                    negativeUploader.setOrderId("");
                    negativeUploader.setImagePath(negativePhotoPath);

                    // Only type 2 tags the back image with the order id; type 1 sends it with an
                    // empty one. If order info is missing, the return stops the chain, so 273
                    // never arrives and the screen stays open.
                    if (activityType == 2) {
                        if (orderInfo == null) {
                            return;
                        }

                        if (orderInfo.orderinfo == null) {
                            return;
                        }

                        negativeUploader.setOrderId(orderInfo.orderinfo.order_id);
                    }
                    negativeUploader.upload();
                }
                break;
                //反面及文件上传完毕后
                case 273: {
                    // Type 1 hands all four local paths back to the caller. A later reopen then
                    // prefills from them in initData and compares against them in isInputValid.
                    // Other types return only RESULT_OK.
                    if (activityType == 1) {
                        Intent intent = new Intent();
                        if (photoTransferData == null) {
                            photoTransferData = new DataPhotoTransferBean();
                        }
                        photoTransferData.idcardPositiveFileUri = positivePhotoPath;
                        photoTransferData.idcardNegativeFilUri = negativePhotoPath;
                        photoTransferData.idcardHandHeldUri = handheldPhotoPath;
                        photoTransferData.bankCardUri = bankCardPhotoPath;
                        intent.putExtra("DataPhotoTransferBean", photoTransferData);
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                    AppUtils.prepareActivity(UploadPeriodImgActivity.this);
                }
                break;
                case 311: {
                    //手持照片完成，上传卡片照片
                    bankCardUploader.setType("bank");
                    bankCardUploader.setCarId("");
                    bankCardUploader.setOrderId("");
                    bankCardUploader.setImagePath(bankCardPhotoPath);

                    // Code 311 is posted only when activityType is 1, so along this path the bank
                    // card keeps an empty order id.
                    if (activityType != 1) {
                        if (activityType == 4) {
                            if (orderInfo == null) {
                                return;
                            }

                            if (orderInfo.orderinfo == null) {
                                return;
                            }

                            bankCardUploader.setOrderId(orderInfo.orderinfo.order_id);
                        }
                    }

                    bankCardUploader.upload();
                }
                break;
                case 294: {
                    //反面完成
                    handheldUploader.setType("hand");
                    handheldUploader.setCarId("");
                    handheldUploader.setOrderId("");
                    handheldUploader.setImagePath(handheldPhotoPath);
                    // Code 294 is posted only for type 1, so along this path the handheld photo
                    // keeps an empty order id.
                    if (activityType != 1) {
                        if (activityType == 3) {
                            if (orderInfo == null) {
                                return;
                            }
                            if (orderInfo.orderinfo == null) {
                                return;
                            }
                            handheldUploader.setOrderId(orderInfo.orderinfo.order_id);
                        }
                    }

                    handheldUploader.upload();
                }
                break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first. Only request 19 is also passed to TakePhotoUtil.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19) {
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }

        // Only result code 17 carries a camera image path. Any other result, cancels included,
        // skips both the slot update and the button refresh below.
        if (resultCode != 17) {
            return;
        }
        String filePath = IDCardCamera.getImagePath(data);
        CommonDialog.dismissDialog();
        if (!AppUtils.isTextEmpty(filePath)) {
            // Request codes 1, 2, 5 and 6 match the values onClick passes to initNewDialog for
            // front, back, handheld and bank card. Change them together.
            if (requestCode == 1) {
                idcard_positive_img.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadHelper.loadListImage(this, filePath, idcard_positive_img);
                idcard_positive_delete_bt.setVisibility(View.VISIBLE);
                positivePhotoPath = filePath;
            } else if (requestCode == 2) {
                idcard_negative_img.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadHelper.loadListImage(this, filePath, idcard_negative_img);
                idcard_negative_delete_bt.setVisibility(View.VISIBLE);
                negativePhotoPath = filePath;
            } else if (requestCode == 5) {
                ImageLoadHelper.loadListImage(this, filePath, idcard_handheld_img);
                idcard_handheld_delete_bt.setVisibility(View.VISIBLE);
                handheldPhotoPath = filePath;
            } else if (requestCode == 6) {
                bank_card_img.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadHelper.loadListImage(this, filePath, bank_card_img);
                bank_card_delete_bt.setVisibility(View.VISIBLE);
                bankCardPhotoPath = filePath;
            }
        }

        // Recolours the submit button without toasts. The highlighted shape appears only once the
        // type's slots are all filled with new images.
        if (isInputValid(false)) {
            online_signing_tv.setBackgroundResource(R.drawable.next_step_bg_shape);
        } else {
            online_signing_tv.setBackgroundResource(R.drawable.next_step_normal_shape);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signing_back_img: {
                finish();
                AppUtils.prepareActivity(this);
            }
            break;
            case R.id.idcard_positive_img: {
                // The picker opens only on an empty slot, which is when the delete button is
                // hidden. A filled slot must be cleared first. The file name deleted here is the
                // same one cropResult uses to tell which slot a cropped image belongs to.
                if (idcard_positive_delete_bt.getVisibility() == View.GONE) {
                    AppUtils.deleteCachedFile("idcard_positive_photo");
                    takePhotoUtil.initNewDialog(1);
                }
            }
            break;
            case R.id.idcard_positive_delete_bt: {
                // Clearing a slot restores the placeholder image and reopens the picker on the
                // next tap.
                idcard_positive_img.setImageResource(R.mipmap.idcard_positive_img);
                idcard_positive_delete_bt.setVisibility(View.GONE);
                positivePhotoPath = "";
            }
            break;
            case R.id.idcard_negative_delete_bt: {
                idcard_negative_img.setImageResource(R.mipmap.idcard_negative_img);
                idcard_negative_delete_bt.setVisibility(View.GONE);
                negativePhotoPath = "";
            }
            break;
            case R.id.idcard_negative_img: {
                if (idcard_negative_delete_bt.getVisibility() == View.GONE) {
                    AppUtils.deleteCachedFile("idcard_negative_photo");
                    takePhotoUtil.initNewDialog(2);
                }
            }
            break;
            // Types 4 and 3 submit their single image directly. Every other type starts the chain
            // at the front image.
            case R.id.online_signing_tv: {
                if (isInputValid(true)) {
                    if (activityType == 4) {
                        bankCardUploader.setType("bank");
                        bankCardUploader.setCarId("");
                        bankCardUploader.setOrderId("");
                        bankCardUploader.setImagePath(bankCardPhotoPath);

                        if (orderInfo == null) {
                            return;
                        }

                        if (orderInfo.orderinfo == null) {
                            return;
                        }

                        bankCardUploader.setOrderId(orderInfo.orderinfo.order_id);
                        bankCardUploader.upload();
                    } else if (activityType == 3) {
                        handheldUploader.setType("hand");
                        handheldUploader.setCarId("");
                        handheldUploader.setOrderId("");
                        handheldUploader.setImagePath(handheldPhotoPath);

                        if (orderInfo == null) {
                            return;
                        }

                        if (orderInfo.orderinfo == null) {
                            return;
                        }

                        handheldUploader.setOrderId(orderInfo.orderinfo.order_id);
                        handheldUploader.upload();
                    } else {
                        positiveUploader.setType("positive");
                        positiveUploader.setCarId("");
                        positiveUploader.setOrderId("");
                        positiveUploader.setImagePath(positivePhotoPath);
                        if (activityType == 1) {
                            // In type 1 the front upload carries the order id from the intent.
                            // Without that id, submit silently does nothing.
                            if (AppUtils.isTextEmpty(orderId)) {
                                return;
                            }
                            positiveUploader.setOrderId(orderId);
                        } else if (activityType == 2) {
                            if (orderInfo == null) {
                                return;
                            }

                            if (orderInfo.orderinfo == null) {
                                return;
                            }

                            positiveUploader.setOrderId(orderInfo.orderinfo.order_id);
                        }

                        positiveUploader.upload();
                    }
                }
            }
            break;
            case R.id.idcard_handheld_img: {
                if (idcard_handheld_delete_bt.getVisibility() == View.GONE) {
                    AppUtils.deleteCachedFile("idcard_handheld_photo");
                    takePhotoUtil.initNewDialog(5);
                }
            }
            break;
            case R.id.idcard_handheld_delete_bt: {
                idcard_handheld_img.setImageResource(R.mipmap.img_up_card_hand);
                idcard_handheld_delete_bt.setVisibility(View.GONE);
                handheldPhotoPath = "";
            }
            break;
            case R.id.bank_card_img: {
                if (bank_card_delete_bt.getVisibility() == View.GONE) {
                    AppUtils.deleteCachedFile("bank_card_photo");
                    takePhotoUtil.initNewDialog(6);
                }
            }
            break;
            case R.id.bank_card_delete_bt: {
                bank_card_img.setImageResource(R.mipmap.img_up_bank_card);
                bank_card_delete_bt.setVisibility(View.GONE);
                bankCardPhotoPath = "";
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void takeSuccess(TResult tResult) {
    }

    @Override
    public void takeFail(TResult tResult, String s) {
    }

    @Override
    public void takeCancel() {
    }


    @Override
    public void cropResult(String resultCutPath) {
        // The slot is chosen by the cropped file's name, which must match the names used in
        // onClick. Any other name is ignored. The submit button look is not refreshed here.
        if (AppUtils.getFileName(resultCutPath).equals("idcard_positive_photo")) {
            idcard_positive_img.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(this, resultCutPath, idcard_positive_img);
            idcard_positive_delete_bt.setVisibility(View.VISIBLE);
            positivePhotoPath = resultCutPath;
        } else if (AppUtils.getFileName(resultCutPath).equals("idcard_negative_photo")) {
            idcard_negative_img.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(this, resultCutPath, idcard_negative_img);
            idcard_negative_delete_bt.setVisibility(View.VISIBLE);
            negativePhotoPath = resultCutPath;
        } else if (AppUtils.getFileName(resultCutPath).equals("idcard_handheld_photo")) {
            ImageLoadHelper.loadListImage(this, resultCutPath, idcard_handheld_img);
            idcard_handheld_delete_bt.setVisibility(View.VISIBLE);
            handheldPhotoPath = resultCutPath;
        } else if (AppUtils.getFileName(resultCutPath).equals("bank_card_photo")) {
            bank_card_img.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(this, resultCutPath, bank_card_img);
            bank_card_delete_bt.setVisibility(View.VISIBLE);
            bankCardPhotoPath = resultCutPath;
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // invokeParam is kept only while a permission request is pending (WAIT).
        // onRequestPermissionsResult hands it back so the paused call can resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own state into the same bundle before the activity saves.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager turns the raw grant arrays into a type, then resumes or drops the
        // stored call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
