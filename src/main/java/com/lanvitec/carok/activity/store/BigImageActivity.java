/*
 * Full-screen pager over a list of image paths, with a toolbar back button and a "current/total"
 * counter. start() launches it with the paths and a 1-based index. initView turns that index into
 * the 0-based starting page and keeps the counter in step while paging.
 */
package com.lanvitec.carok.activity.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageViewerAdapter;

public class BigImageActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager2 vp;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    private List<String> imagePaths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imagePaths = new ArrayList<>();
        // The "imgs" extra must be present; its paths are copied into a fresh list that the
        // adapter and the counter share.
        imagePaths.addAll(getIntent().getStringArrayListExtra("imgs"));
        // The index is 1-based and defaults to 1; for example, index 3 of five images shows "3/5"
        // and opens page 2.
        int index = getIntent().getIntExtra("index", 1);
        vp.setAdapter(new ImageViewerAdapter(imagePaths));
        tv.setText(index + "/" + imagePaths.size());
        vp.setCurrentItem(index-1);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // position + 1 is summed as an int before the string concatenation, so position 0
                // of five reads "1/5".
                tv.setText(position + 1 + "/" + imagePaths.size());
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * index is 1-based, matching what initView reads back.
     */
    public static void start(Context context, ArrayList<String> imagePaths, int index) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("imgs", imagePaths);
        context.startActivity(intent);
    }
}
