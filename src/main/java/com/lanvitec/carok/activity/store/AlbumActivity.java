/*
 * Shows the device's gallery images in a three-column grid behind a leading camera tile. The user
 * can tick up to three images, and the chosen entries go back to the caller. loadImages fills
 * imageUris newest-first, and the adapter maps grid position p to imageUris[p-1] because position
 * 0 is the camera tile. Ticks add or remove URI strings in selectedImages, which
 * updateSuccessButton mirrors in the done label. Pressing done returns that list under "imgs"; a
 * finished camera capture instead returns only cameraFilePath.
 */
package com.lanvitec.carok.activity.store;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.DebounceToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.idcardcamera.utils.PermissionUtils;

public class AlbumActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.tvSuccess)
    TextView tvSuccess;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private BaseQuickAdapter adapter;
    /**
     * Selected images as Uri strings in the order they were ticked; the checkbox listener keeps
     * this at three entries or fewer.
     */
    private ArrayList<String> selectedImages;
    /**
     * Target file for the camera capture, fixed once per screen as the external storage root plus
     * the current time in milliseconds and ".jpg".
     */
    private String cameraFilePath;
    private List<Uri> imageUris;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initView() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        selectedImages = new ArrayList<>();
        cameraFilePath = Environment.getExternalStorageDirectory().getPath();
        cameraFilePath += "/" + System.currentTimeMillis() + ".jpg";

        imageUris = new ArrayList<>();
        adapter = new BaseQuickAdapter<Uri, BaseViewHolder>(R.layout.item_album, null) {

            @Override
            public int getItemCount() {
                // One extra cell for the camera tile, so n gallery images give n+1 cells.
                return super.getItemCount() + 1;
            }

            @Override
            protected void convert(BaseViewHolder holder, Uri imageUri) {
                ImageView img = holder.getView(R.id.img);
                final CheckBox checkBox = holder.getView(R.id.cb);

                // Position 0 is always the camera tile; every other position p shows
                // imageUris[p-1], so the bound item parameter is not used for the lookup.
                if (holder.getPosition() == 0) {
                    // 显示相机图标
                    img.setScaleType(ImageView.ScaleType.CENTER);
                    img.setImageResource(R.mipmap.coic_cmt_camera_white);
                    img.setBackgroundColor(Color.parseColor("#333333"));

                    // 图标点击跳转到相机
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openCamera();
                        }
                    });
                    // 隐藏复选框
                    checkBox.setVisibility(View.INVISIBLE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    // Restore this image's own selection state without triggering the listener.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(selectedImages.contains(imageUris.get(holder.getPosition() - 1).toString()));

                    // 显示相册图片
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Cleared because a recycled view may still carry the camera tile's click
                    // handler.
                    img.setOnClickListener(null);
                    Glide.with(AlbumActivity.this)
                            .load(imageUris.get(holder.getPosition() - 1)) // 使用 Uri 加载图片
                            .into(img);
                }

                // 设置复选框监听器
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Unchecking is always accepted; checking is accepted only while fewer
                        // than three images are selected.
                        if (!b || selectedImages.size() < 3) {
                            String imagePath = imageUris.get(holder.getPosition() - 1).toString();

                            if (b) {
                                selectedImages.add(imagePath);
                                Log.e("xxxx",imagePath);
                            } else {
                                selectedImages.remove(imagePath);
                            }
                            updateSuccessButton();
                        } else {
                            DebounceToast.showToastShort(AlbumActivity.this.getContext(), "最多可以选择三张图片");
                            checkBox.setChecked(false);
                        }
                    }
                });
            }
        };

        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);

        // 加载相册中的图片
        loadImages();
    }

    private void loadImages() {
        // 使用 ContentResolver 查询相册中的图片
        ContentResolver contentResolver = getContentResolver();
        // Every image row in external storage, newest first by DATE_ADDED, so the most recent
        // photo sits right after the camera tile.
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC "
        );

        // With a null cursor nothing is added and the grid shows only the camera tile.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // 获取图片的 Uri
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                // Builds a content URI from the row id, e.g. id 42 gives the images content URI
                // ending in "/42"; its string form is what selectedImages stores.
                Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                imageUris.add(imageUri);
            }
            cursor.close();
        }

        // 更新 RecyclerView 的适配器
        adapter.setNewData(imageUris);
    }
    private void openCamera() {
        // 检查存储和相机权限
        if (PermissionUtils.checkPermissionFirst(this, 18, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
            // 打开系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full picture to cameraFilePath, which finishWithResult later
            // returns; request code 200 routes the result back to onActivityResult.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFilePath)));
            startActivityForResult(intent, 200);
        }
    }
    @Override
    protected void initData() {

    }

    @OnClick(R.id.tvCancel)
    public void clickCancel(View view) {
        finish();
    }

    @OnClick(R.id.tvSuccess)
    public void clickSuccess(View view) {
        // 点击完成后返回选中的图片路径
        finishWithResult(false);
    }

    /**
     * Puts the selection on the activity's own launch intent under "imgs" and hands that intent
     * back with RESULT_OK. With isCamera true, the gallery ticks are dropped and the list holds
     * only the captured file path, so the caller gets a plain path rather than content URI
     * strings.
     */
    private void finishWithResult(boolean isCamera) {
        Intent data = getIntent();
        if (isCamera) {
            selectedImages.clear();
            selectedImages.add(cameraFilePath);
        }
        data.putStringArrayListExtra("imgs", selectedImages);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void updateSuccessButton() {
        int selectedCount = selectedImages.size();
        // For example, two selected shows "完成(2)" in blue, and none restores plain "完成" in grey.
        if (selectedCount > 0) {
            tvSuccess.setText("完成(" + selectedCount + ")");
            tvSuccess.setTextColor(Color.parseColor("#3377FF"));
        } else {
            tvSuccess.setText("完成");
            tvSuccess.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                camera.setImageBitmap(bitmap);
            } else {
                // The capture started by openCamera with code 200 arrives here and ends the screen
                // with the photo as the single result.
                finishWithResult(true);
            }
        }
    }
}
