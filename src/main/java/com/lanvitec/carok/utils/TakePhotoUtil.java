/*
 * Shows a bottom dialog offering camera, gallery or cancel, and routes the choice into an image
 * picker. init prepares an empty JPEG under StoragePaths.insuranceDir, sizes the crop box from the
 * screen width and configures picking and compression on the given TakePhoto before showing the
 * dialog. initNewDialog instead sends the choice to IDCardCamera and remembers the page number, so
 * onActivityResult can pass the returned image back with it. context is cast to Activity on the
 * IDCardCamera paths, so it must be one there.
 */
package com.lanvitec.carok.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvitec.carok.R;

import app.common.DialogHelper;
import app.common.AppUtils;

import java.io.File;
import java.io.IOException;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.idcardcamera.camera.IDCardCamera;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TakePhotoOptions;

import api.StoragePaths;

public class TakePhotoUtil {

        /**
         * Page number saved by initNewDialog and reused by onActivityResult; it is 0 until
         * initNewDialog runs.
         */
        private int typePager;
        private TakePhoto takePhoto;
        private Uri imageUri;
        private File file;
        /**
         * Crop output size in pixels, filled in by init. Both are 0 before that, and
         * getCropOptions passes them on unchanged.
         */
        private int width;
        private int height;
        /**
         * Height is this fraction of the width: on a 1080-pixel-wide screen, 1080 * 0.55 = 594.
         */
        private double scale = 0.55;    // 相对于屏幕的宽度
        private Context context;


        public TakePhotoUtil(Context context, TakePhoto takePhoto) {
            this.context = context;
            this.takePhoto = takePhoto;
        }

        /**
         * 配置拍照相关参数
         */
        public void configTakePhoto() {
            TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
            //是否使用我们自带的图库，否则选择手机自带的图库
            boolean isWithOwnAlbum = false;
            builder.setWithOwnGallery(isWithOwnAlbum);
            builder.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(builder.create());

            // The compression limit is 50 * 1024 = 51200, expressed in the library's size unit.
            CompressConfig compressConfig = new CompressConfig.Builder()
                    .setMaxSize(50 * 1024)
                    .enableReserveRaw(true)
                    .create();
            takePhoto.onEnableCompress(compressConfig, false);
        }

        /**
         * 配置裁剪相关参数
         */
        public CropOptions getCropOptions() {
            CropOptions.Builder builder = new CropOptions.Builder();
            boolean isWithOwnCrop = false;
            builder.setWithOwnCrop(isWithOwnCrop);
            // Reads the fields set by init, so a scale changed through setScale only applies after
            // the next init.
            builder.setOutputX(width).setOutputY(height);
            return builder.create();
        }

        public void init(String filename, final boolean showCrop) {
            width = AppUtils.getScreenWidth2(context);
            // The cast truncates: a 1081-pixel width gives 594.55, which is stored as 594.
            height = (int) (width * scale);

            File f = new File(StoragePaths.insuranceDir);
            // The result of mkdirs is ignored. If the directory cannot be made, createNewFile
            // below throws, and that is only printed.
            if (!f.exists()) {
                f.mkdirs();
            }
            file = new File(f, filename + ".jpg");
            // Any earlier picture with the same name is removed first, so each call starts from an
            // empty file and a stale image cannot be returned.
            if (file.exists()) {
                file.delete();
            }
            try {
                // On failure the stack trace is printed and setup continues, so imageUri still
                // points at the path.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A file-scheme Uri for that path, which the picker calls below are given as the
            // target for their result.
            imageUri = Uri.fromFile(file);

            configTakePhoto();

            View view = LayoutInflater.from(context).inflate(R.layout.choose_img_dialog_layout, null);
            TextView take_photo_tv = (TextView) view.findViewById(R.id.take_photo_tv);
            TextView choose_album_tv = (TextView) view.findViewById(R.id.choose_album_tv);
            TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
            take_photo_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // showCrop is captured when init is called, so both pick buttons use the crop
                    // setting from that call.
                    if (showCrop) {
                        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    } else {
                        takePhoto.onPickFromCapture(imageUri);
                    }
                }
            });

            choose_album_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showCrop) {
                        takePhoto.onPickFromDocumentsWithCrop(imageUri, getCropOptions());
                    } else {
                        takePhoto.onPickFromDocuments(imageUri);
                    }
                }
            });

            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.dismissDialog();
                }
            });
            DialogHelper.showBottomDialog(context, view);
        }

        public void initNewDialog(int pager) {
            // Stored because onActivityResult receives no page number and needs one to pass the
            // result on.
            typePager = pager;
            View view = LayoutInflater.from(context).inflate(R.layout.choose_img_dialog_layout, null);
            TextView take_photo_tv = (TextView) view.findViewById(R.id.take_photo_tv);
            TextView choose_album_tv = (TextView) view.findViewById(R.id.choose_album_tv);
            TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
            take_photo_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The camera button passes 1 and the album button passes 2 as the second
                    // argument, alongside the page.
                    IDCardCamera.create((Activity) context).openPhoto(pager, 1);

                }
            });

            choose_album_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IDCardCamera.create((Activity) context).openPhoto(pager, 2);
                }
            });

            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.dismissDialog();
                }
            });
            DialogHelper.showBottomDialog(context, view);
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the presence of data is checked; requestCode and resultCode are not consulted,
            // and a null data does nothing.
            if (data != null) {
                IDCardCamera.create((Activity) context).intentCamera(typePager, 2, data.getData());
            }
        }

        /**
         * Takes effect at the next init, which recomputes the height from the width.
         */
        public void setScale(double scale) {
            this.scale = scale;
        }

}
