/*
 * Overrides only upload, so taking the photo and the commit check come from the parent. The file
 * goes through a CarImageUploader keyed by car id instead.
 */
package com.lanvitec.carok.activity.uploadimg;

import app.common.CarImageUploader;

/**
 * 车险订单的购车发票：同一上传页，照片记在订单的车辆上（"orderid" 传来的是车辆 id）
 */
public class UploadBillsOrderInActivity extends UploadBillsActivity {
    private CarImageUploader carBillUploader;

    @Override
    protected void upload(String carId, String path) {
        // Created on the first commit and reused afterwards, so repeated commits do not register
        // another listener.
        if (carBillUploader == null) {
            carBillUploader = new CarImageUploader(this);
            carBillUploader.setUploadListener(success -> {
                setResult(RESULT_OK);
                finish();
            });
        }
        carBillUploader.setType("invoice");
        carBillUploader.setImagePath(path);
        carBillUploader.setCarId(carId);
        carBillUploader.upload();
    }
}
