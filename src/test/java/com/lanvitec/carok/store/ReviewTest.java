/*
 * Covers store reviews: the review list's tab counts and filters, its paging, and writing a review
 * for a used service coupon with a camera photo. Screens are started from a plain Activity through
 * CommentListActivity.start and reached with opened, and list rows are waited for with
 * StoreSteps.rows. Reviews are seeded straight into the backend's storeComments and read back from
 * there and from the user's coupons, so the checks cover both what the screens send and what they
 * show.
 */
package com.lanvitec.carok.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.coupon.CouponListActivity;
import com.lanvitec.carok.activity.store.AlbumActivity;
import com.lanvitec.carok.activity.store.BigImageActivity;
import com.lanvitec.carok.activity.store.CommentActivity;
import com.lanvitec.carok.activity.store.CommentListActivity;

import host.HostRunner;
import host.backend.Backend;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class ReviewTest {

    /** A screen of the app's to start others from, as the store detail does. */
    private static Activity from() {
        // The plain Activity only serves as the screen the next one is started from; opened reads
        // what it started.
        return start(Activity.class, new Intent());
    }

    private static CommentListActivity reviews(String shopCode) {
        Activity from = from();
        // Going through the list screen's own static start means the extras it sets are the ones
        // the test relies on.
        CommentListActivity.start(from, shopCode);
        return opened(from, CommentListActivity.class);
    }

    /** C5: the review list counts good, middling and bad reviews, and a tab shows only its kind. */
    @Test
    public void tabsCountAndFilterReviews() {
        login();
        CommentListActivity list = reviews("S1001");
        RecyclerView rv = list.findViewById(R.id.rv);
        // The store's reviews give two rows: one good, one middling, none bad, as the tab labels
        // count.
        StoreSteps.rows(rv, 2);
        assertEquals("好评(1)", ((RadioButton) list.findViewById(R.id.rb2)).getText().toString());
        assertEquals("中评(1)", ((RadioButton) list.findViewById(R.id.rb3)).getText().toString());
        assertEquals("差评(0)", ((RadioButton) list.findViewById(R.id.rb4)).getText().toString());

        // rb3 is the middling tab, so only the one middling review is left.
        click(list, R.id.rb3);
        StoreSteps.rows(rv, 1);
        assertEquals("排队有点久，效果一般。", text(rv.getChildAt(0), R.id.tvCommentContent));
    }

    /** Reviews come a page more a pull while a full page came back, and stop after the last. */
    @Test
    public void moreReviewsUntilTheLast() {
        JsonObject user = login();
        // 41 reviews for one store: two full pages of 20 and a last page of 1, so the second pull
        // brings the total to 41 and the third brings nothing.
        for (int i = 0; i < 41; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("shopCode", "S1006");
            review.addProperty("nickName", "车主" + i);
            review.addProperty("headImg", "");
            review.addProperty("score", "5");
            review.addProperty("content", "第" + i + "次来");
            review.add("pic", new JsonArray());
            // Minutes 00 to 40 give every review its own creation time.
            review.addProperty("createTime", String.format("2024-06-01 10:%02d:00", i));
            Backend.shared().store.insert("storeComments", user, review);
        }
        CommentListActivity list = reviews("S1006");
        RecyclerView rv = list.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first load brings one page of 20.
        until(() -> rows.getData().size() == 20);
        StoreSteps.loadMore(list.findViewById(R.id.refresh), rv);
        until(() -> rows.getData().size() == 40);
        StoreSteps.loadMore(list.findViewById(R.id.refresh), rv);
        until(() -> rows.getData().size() == 41);
        // This pull comes after a short page of 1, so no more are loaded and the count stays at
        // 41.
        StoreSteps.loadMore(list.findViewById(R.id.refresh), rv);
        assertEquals(41, rows.getData().size());
    }

    /**
     * C6: the new user's used store-service coupon (My tab → 服务券 → 查看失效券 → 去评价) is reviewed
     * with three scores, a text and a photo from the camera; the photo is uploaded, the review
     * posted, the coupon marked reviewed, and the review heads its store's list with its photo,
     * which opens full size.
     */
    @Test
    public void reviewWithPhotoShowsInList() throws Exception {
        JsonObject user = login();
        CouponListActivity coupons = serviceCoupons();
        // tvInvalidCoupon opens a second coupon list holding the used and expired coupons.
        click(coupons, R.id.tvInvalidCoupon);
        CouponListActivity used = opened(coupons, CouponListActivity.class);
        // The pager page at index 1 holds the used coupons; the first row's review button opens
        // the review screen.
        tap(row(page(used, 1, R.id.rv), 0).findViewById(R.id.tvComment));
        CommentActivity comment = opened(used, CommentActivity.class);
        RecyclerView stars = comment.findViewById(R.id.rvStar);
        // Three rating bars, one per score.
        StoreSteps.rows(stars, 3);
        for (int i = 0; i < 3; i++) {
            View bar = stars.getChildAt(i).findViewById(R.id.ratingBar);
            // Touching at 90% of a bar's width gives the first score the label 超赞; the others are
            // touched at 70%, and the review the backend keeps has score 4.
            StoreSteps.touch(bar, bar.getWidth() * (i == 0 ? 0.9f : 0.7f));
        }
        assertEquals("超赞", text(stars.getChildAt(0), R.id.tvLevel));
        // Scores alone leave submit disabled; typing text enables it.
        assertFalse(comment.findViewById(R.id.tvSubmit).isEnabled());
        type(comment, R.id.et, "环境整洁，师傅认真");
        assertTrue(comment.findViewById(R.id.tvSubmit).isEnabled());

        click(comment, R.id.tvAddImg);
        AlbumActivity album = opened(comment, AlbumActivity.class);
        // Camera permission granted and a media store set up before the album grid loads, so its
        // single cell starts the camera.
        allowCamera();
        mediaStore();
        RecyclerView grid = album.findViewById(R.id.rv);
        until(() -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0).findViewById(R.id.img));
        Intent capture = shadowOf(album).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names the file the camera is to write; the test writes an 8×8 PNG
        // there itself before sending RESULT_OK back.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(album).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Getting the photo ends the album at once, and returned hands the image on to the review
        // screen.
        assertTrue(album.isFinishing());
        returned(comment, album);
        RecyclerView photos = comment.findViewById(R.id.rv);
        StoreSteps.rows(photos, 1);

        click(comment, R.id.tvSubmit);
        until(comment::isFinishing);
        assertEquals("评论已提交", ShadowToast.getTextOfLatestToast());
        // The user's second coupon is the used one reviewed here: the review carries its coupon
        // number, and isEva 1 marks it reviewed.
        JsonObject coupon = Backend.shared().store.mine("coupons", user).get(1);
        List<JsonObject> kept = Backend.shared().store.mine("storeComments", user);
        assertEquals(coupon.get("coupon_num").getAsString(), kept.get(0).get("couponNum").getAsString());
        assertEquals("4", kept.get(0).get("score").getAsString());
        assertEquals(1, coupon.get("isEva").getAsInt());

        // The review list for that coupon's store shows the new review alone with its one photo,
        // and the good tab counts it.
        CommentListActivity list = reviews(coupon.get("shopCode").getAsString());
        RecyclerView rv = list.findViewById(R.id.rv);
        StoreSteps.rows(rv, 1);
        assertEquals("环境整洁，师傅认真", text(rv.getChildAt(0), R.id.tvCommentContent));
        ViewGroup photo = rv.getChildAt(0).findViewById(R.id.llCommentPics);
        assertEquals(1, photo.getChildCount());
        assertEquals("好评(1)", ((RadioButton) list.findViewById(R.id.rb2)).getText().toString());
        // Tapping the photo opens the full-size viewer at image 1 of 1.
        tap(photo.getChildAt(0));
        BigImageActivity big = opened(list, BigImageActivity.class);
        assertEquals("1/1", text(big, R.id.tv));
    }
}
