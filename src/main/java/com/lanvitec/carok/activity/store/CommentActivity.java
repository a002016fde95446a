/*
 * Lets a user rate a shop on three scored aspects, write text, attach images and submit a review.
 * initView reads the shop id and coupon number from the launching Intent and builds an image grid
 * and a list of rating rows. loadComments then fetches those rows and a set of tag labels. Rating
 * changes, text edits, tag taps and picked images all call updateSubmitButton, which enables
 * submitting only when there is text and all three scores are set. On submit, each selected image
 * is uploaded first; the upload responses add URLs to a shared list, and when that list reaches
 * the image count, submitComment sends the review with the joined URLs.
 */
package com.lanvitec.carok.activity.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.DebounceToast;
import app.common.DecimalUtils;
import service.UserSession;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CommentDataBean;
import com.lanvitec.carok.bean.UpImageBean;
import com.lanvitec.carok.http.HttpResult;
import com.lanvitec.carok.widget.RoundImageView;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.kaelli.niceratingbar.OnRatingChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rvStar)
    RecyclerView rvStar;
    @BindView(R.id.clImg)
    ConstraintLayout clImg;
    @BindView(R.id.tvAddImg)
    TextView tvAddImg;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ll)
    LinearLayout ll;
    private ConstraintSet constraintSet;
    /**
     * Paths or content URIs returned by AlbumActivity. It is the backing list of imageAdapter, so
     * changing it and calling notifyDataSetChanged redraws the grid.
     */
    private ArrayList<String> imagePaths;
    /**
     * Filled in uploadImage with the URL that each upload returns. submitComment joins these with
     * commas, and when their count equals imagePaths.size() the review is submitted.
     */
    private List<String> selectedLabels;
    private BaseQuickAdapter imageAdapter;
    private BaseQuickAdapter starAdapter;
    /**
     * Star scores stored as strings. Each stays null until its rating bar is first changed, and
     * updateSubmitButton requires all three.
     */
    private String descScore;
    private String logisticsScore;
    private String serviceScore;
    private String shopId;
    private String couponNum;

    /**
     * shopId is required, because initView finishes at once when it is empty. couponNum may be
     * null and is passed through to addComment unchanged.
     */
    public static void start(Context context, String shopId, String couponNum) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("couponNum", couponNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        shopId = getIntent().getStringExtra("shopId");
        couponNum = getIntent().getStringExtra("couponNum");
        if (TextUtils.isEmpty(shopId)) {
            finish();
            return;
        }
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imagePaths = new ArrayList<String>();
        selectedLabels = new ArrayList<String>();
        // Snapshot of clImg's current constraints. updateAddImgLayout changes only the add
        // button's bias on this copy and applies it back, so the other children keep their layout.
        constraintSet = new ConstraintSet();
        constraintSet.clone(clImg);
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment, imagePaths) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                RoundImageView img = helper.getView(R.id.img);
                ImageView imgX = helper.getView(R.id.imgX);
                Glide.with(CommentActivity.this.getContext()).load(item).into(img);
                imgX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by value, so if the same path was added twice only its first
                        // occurrence is removed.
                        imagePaths.remove(item);
                        imageAdapter.notifyDataSetChanged();
                        updateAddImgLayout();
                    }
                });
            }
        };
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setAdapter(imageAdapter);

        // Starts with no data; loadComments supplies the rows later.
        starAdapter = new BaseQuickAdapter<CommentDataBean.EvaBean, BaseViewHolder>(R.layout.item_comment_star, null) {
            @Override
            protected void convert(BaseViewHolder helper, CommentDataBean.EvaBean item) {
                helper.setText(R.id.tvTitle, item.getTitle());
                NiceRatingBar ratingBar = helper.getView(R.id.ratingBar);
                // The listener is set again each time a row is bound, so it always refers to that
                // row's item and helper.
                ratingBar.setOnRatingChangedListener(new OnRatingChangedListener() {
                    @Override
                    public void onRatingChanged(float v) {
                        // The cast truncates, so a rating of 3.5 shows the level text for 3. A
                        // value below 1 leaves the previous text unchanged.
                        switch ((int) v) {
                            case 1:
                                helper.setText(R.id.tvLevel, "很差");
                                break;
                            case 2:
                                helper.setText(R.id.tvLevel, "较差");
                                break;
                            case 3:
                                helper.setText(R.id.tvLevel, "一般");
                                break;
                            case 4:
                                helper.setText(R.id.tvLevel, "满意");
                                break;
                            case 5:
                                helper.setText(R.id.tvLevel, "超赞");
                                break;
                        }
                        // The item's code decides which score the rating fills: one code sets the
                        // description score, a second sets the service score, and every other code
                        // sets the logistics score.
                        if (item.getCode().equals("DKFNDK")) {
                            descScore = DecimalUtils.formatDouble(v, 0);
                        } else if (item.getCode().equals("SKFKDF")) {
                            serviceScore = DecimalUtils.formatDouble(v, 0);
                        } else {
                            logisticsScore = DecimalUtils.formatDouble(v, 0);
                        }
                        updateSubmitButton();
                    }
                });
            }
        };
        rvStar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStar.setAdapter(starAdapter);


        // Only afterTextChanged does work: every edit re-checks the submit button.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        loadComments();
    }

    /**
     * Moves the add button along the grid row by bias: 0, 0.5 or 1 for zero, one or two images.
     * From three images on, the button is hidden and the constraints are not reapplied.
     */
    private void updateAddImgLayout() {
        switch (imagePaths.size()) {
            case 0:
                constraintSet.setHorizontalBias(R.id.tvAddImg, 0f);
                break;
            case 1:
                constraintSet.setHorizontalBias(R.id.tvAddImg, 0.5f);
                break;
            case 2:
                constraintSet.setHorizontalBias(R.id.tvAddImg, 1f);
                break;
            default:
                // three or more images: hide the add button
                tvAddImg.setVisibility(View.INVISIBLE);
                return;
        }
        // Shown again here because the default branch may have hidden it earlier, for example
        // after deleting from three images back to two.
        tvAddImg.setVisibility(View.VISIBLE);
        constraintSet.applyTo(clImg);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tvAddImg})
    public void getAlbum(View view) {
        Intent intent = new Intent(this, AlbumActivity.class);
        // Request code 100 is the one onActivityResult matches to read the picked images.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current images untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                // Appends to the images already chosen. The "imgs" extra must be present, because
                // ArrayList.addAll throws on null.
                imagePaths.addAll(data.getStringArrayListExtra("imgs"));
                imageAdapter.notifyDataSetChanged();
                updateAddImgLayout();
                updateSubmitButton();
                break;
        }
    }

    @OnClick({R.id.tvSubmit})
    public void submit(View view) {
        // With images, the review is sent only after the uploads respond; without images, it is
        // sent straight away.
        if (imagePaths.size() > 0) {
            // Cleared so the count of returned URLs starts again from zero for this submission.
            selectedLabels.clear();
            for (int i = 0; i < imagePaths.size(); i++) {
                String path = imagePaths.get(i);
                // A path that does not end in ".jpg" is treated as a content URI and resolved to a
                // file path through MediaStore. The result is null if the lookup fails.
                if (!path.endsWith(".jpg")) {
                    path = getRealPathFromUri(getContext(), Uri.parse(imagePaths.get(i)));
                }
                // One image that cannot be read ends the loop with a toast. Uploads already
                // started for earlier images keep running.
                if (TextUtils.isEmpty(path)) {
                    DebounceToast.showToastShort(getContext(), "图片读取失败");
                    return;
                }
                // Each upload is asynchronous, so this loop only starts them; uploadImage counts
                // the completions.
                uploadImage(path);
            }
        } else {
            submitComment();
        }
    }

    /**
     * Rebuilds the tag row from scratch. Tapping a tag appends its title and a comma to the text
     * box, so tapping it twice adds it twice.
     */
    private void showLabels(List<CommentDataBean.EvaBean> list) {
        ll.removeAllViews();
        for (CommentDataBean.EvaBean evaBean : list) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cmt_label, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(evaBean.getTitle());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et.append(evaBean.getTitle() + ",");
                    updateSubmitButton();
                }
            });
            ll.addView(view);
        }
    }

    /**
     * For example, with text typed but only two aspects rated, the button stays disabled.
     */
    private void updateSubmitButton() {
        tvSubmit.setEnabled(et.getText().length() > 0 && !TextUtils.isEmpty(descScore)
                && !TextUtils.isEmpty(serviceScore) && !TextUtils.isEmpty(logisticsScore));
    }

    /**
     * A null result or a failure leaves both the rating rows and the tags empty.
     */
    private void loadComments() {
        RetrofitManager.getInstance().getApi().getCommentData().compose(
                SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<CommentDataBean>() {
                    @Override
                    public void onSuccess(CommentDataBean res) {
                        if (res == null) {
                            return;
                        }
                        starAdapter.setNewData(res.getEva());
                        showLabels(res.getLabel());
                    }

                    @Override
                    public void onFailure(String message, Throwable extra) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Joins the collected image URLs with commas: [a, b] gives "a,b" and an empty list gives "".
     * It then posts the review with the login id, shop id, text, three scores and couponNum.
     */
    public void submitComment() {
        StringBuffer sb = new StringBuffer();
        if (selectedLabels.size() > 0) {
            for (int i = 0; i < selectedLabels.size(); i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(selectedLabels.get(i));
            }
        }
        RetrofitManager.getInstance().getApi().addComment(UserSession.getInstance().getLoginId(), shopId,
                et.getText().toString(), descScore, serviceScore, logisticsScore, sb.toString(), couponNum).compose(
                SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(List<String> res) {
                        // On success the screen closes after the toast.
                        DebounceToast.showToastShort(getContext(), "评论已提交");
                        finish();
                    }

                    @Override
                    public void onFailure(String message, Throwable extra) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends one image as a multipart form part named "file" with the file's name, through
     * getWebApi rather than getApi.
     */
    public void uploadImage(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(path);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        RetrofitManager.getInstance().getWebApi().uploadImage(builder.build()).compose(
                SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<UpImageBean>() {
                    @Override
                    public void onSuccess(UpImageBean res) {
                        // A null body adds no URL, so the count never reaches the image total and
                        // the review is not submitted.
                        if (res != null) {
                            selectedLabels.add(res.getUrl());
                            // URLs are added in the order the responses arrive. The review is sent
                            // by whichever response makes the count equal the image total, for
                            // example the third of three.
                            if (selectedLabels.size() == imagePaths.size()) {
                                submitComment();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable extra) {

                    }

                    // Runs the base handling first, then, for status 500001, also shows the
                    // server's info text as a toast.
                    @Override
                    public void onNext(HttpResult<UpImageBean> upImageBeanHttpResult) {
                        super.onNext(upImageBeanHttpResult);
                        if (upImageBeanHttpResult.status == 500001){
                            DebounceToast.showToastShort(getContext(),upImageBeanHttpResult.info);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Reads the MediaStore DATA column for a content URI. Any exception, including a null cursor
     * or a missing column, is caught and yields null, which submit treats as an unreadable image.
     * The finally block closes the cursor on both paths.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
