/*
 * Shows the details of one store that arrives as a serialized extra. It fills the header views
 * from that bean and then loads the area price and a page of comments over the network on
 * background schedulers. Scroll position drives the toolbar's look and toggles a sticky copy of
 * the tab group, and the two tab groups keep each other's checked state in step. The click
 * handlers dial numbers, share, open the membership purchase screen, start an order with the
 * chosen goods, or hand a converted route to the AMap app. loadComments reads store, so it must
 * run after initView has read the extra.
 */
package com.lanvitec.carok.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CommentListBean;
import com.lanvitec.carok.bean.StoreGoodsBean;
import com.lanvitec.carok.bean.StorePriceBean;
import com.lanvitec.carok.bean.StoresBean;
import com.lanvitec.carok.view.StoreDetailServiceView;
import com.lanvitec.carok.view.WrapLayout;
import com.lanvitec.carok.widget.RoundImageView;
import com.kaelli.niceratingbar.NiceRatingBar;

import app.common.ViewUtils;
import app.common.ShareDialog;
import app.common.Constants;
import app.common.StatusBarUtil2;
import app.common.ImageLoader2;
import app.common.AppUtils;

import app.ui.widget.EmptyView;

import java.util.List;

import json.GsonUtils;

import adapters.CommentListAdapter;

import api.RetrofitManager;

import listener.OnGoodsSelectedListener;

import api.BaseResultSubscriber;
import api.SchedulerTransformer;

import service.UserSession;

public class StoreDetailsActivity extends BaseActivity {

    @BindView(R.id.img)
    RoundImageView img;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOpenTime)
    TextView tvOpenTime;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.toBuy)
    TextView toBuy;
    @BindView(R.id.wrapService)
    WrapLayout wrapService;

    /**
     * Read once from the "data" extra in initView. The click handlers, openMapRoute and
     * loadComments all read it later without checking it again.
     */
    private StoresBean store;

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvT)
    TextView tvT;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.ratingBar)
    NiceRatingBar ratingBar;
    @BindView(R.id.tvNumberComment)
    TextView tvNumberComment;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.sdService)
    StoreDetailServiceView sdService;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    /**
     * Tracks whether the sticky tabs are visible, so their visibility changes only when the scroll
     * crosses the threshold and not on every scroll event.
     */
    private boolean rg1Shown;
    @BindView(R.id.tvUserComment)
    TextView tvUserComment;
    @BindView(R.id.tvUse)
    TextView tvUse;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.imgVIP)
    ImageView imgVIP;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.rb11)
    RadioButton rb11;
    @BindView(R.id.rb22)
    RadioButton rb22;
    @BindView(R.id.rb33)
    RadioButton rb33;

    @BindView(R.id.tvPhone)
    ImageView tvPhone;
    /**
     * Raw price string of the goods most recently picked in sdService.
     */
    private String tag;
    private CommentListAdapter commentAdapter;
    @BindView(R.id.tvScoreNumber)
    TextView tvScoreNumber;
    /**
     * Stays null until sdService reports a pick, and is passed unchanged to PayOrderActivity.
     */
    private StoreGoodsBean.ListBean selectedGoods;
    @BindView(R.id.tvRunStatus)
    TextView tvRunStatus;

    // Shows or hides the sticky tab group.
    private void toggleStickyTabs(boolean show) {
        rg1.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The extra key must match the "data" key that initView reads back with getSerializableExtra.
     */
    public static void start(Context context, StoresBean store) {
        Intent starter = new Intent(context, StoreDetailsActivity.class);
        starter.putExtra("data", store);
        context.startActivity(starter);
    }

    @OnClick(R.id.tvPhone)
    public void clickPhone() {
        // Dials the store's own number, while clickSVPhone dials the service hotline constant.
        AppUtils.dialPhone(getContext(), store.getTelephone());

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_details;
    }


    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, true);
        StatusBarUtil2.setStatusBarDarkMode(true, this);
        store = (StoresBean) getIntent().getSerializableExtra("data");
        if (store != null) {
            // Asks for the price for the store's province and city; the reply reaches sdService
            // asynchronously through loadPrice.
            loadPrice(store.getProName(), store.getCityName());
            ImageLoader2.loadImage(this, store.getLogoImgPath(), banner);
            tvName.setText(store.getShopName());
            // activityName holds a JSON array of strings, which is parsed into the tag list shown
            // by wrapService.
            List<String> serv = GsonUtils.fromJson(((store.getActivityName())), new TypeToken<List<String>>() {
            }.getType());
            wrapService.setItems(serv, getContext(), 11, 5, 3, 5, 3,
                    0, 0, 10, 22);


            // Joins the opening and closing times with a hyphen, so "09:00" and "18:00" show as
            // "09:00-18:00".
            tvOpenTime.setText(String.format("%s-%s", store.getOpenTime(), store.getRestTime()));
            tvAddress.setText(store.getAddress());
            // The distance string is inserted as is into the kilometre label, so "3.2" shows a
            // distance of 3.2 km.
            tvDistance.setText(String.format("距您%s公里", store.getDistance()));
            // A null or empty run status falls back to the fixed "open" label.
            tvRunStatus.setText(TextUtils.isEmpty(store.getRunStatus()) ? "营业中" : store.getRunStatus());
            tvNumberComment.setText(String.format("%s条评价", store.getEva().getCount()));
            tvScore.setText(store.getEva().getScore());
            // The score must be a numeric string: "4.5" becomes 4.5f stars.
            ratingBar.setRating(Float.valueOf(store.getEva().getScore()));
        }
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sdService.setListener(new OnGoodsSelectedListener() {

            @Override
            public void onGoodsSelected(StoreGoodsBean.ListBean shopGoods) {
                // Removes every ".00" from the price before styling it at 24dp, so "128.00" shows
                // as "128" and "128.50" is left unchanged.
                tvPrice.setText(ViewUtils.priceSpan(shopGoods.getX_price().replace(".00", ""), ViewUtils.dpToPx(getContext(), 24.0F))
                );
                tag = shopGoods.getX_price();
                selectedGoods = shopGoods;
            }
        });

        toBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedGoods is still null here if the user has not picked anything in
                // sdService.
                PayOrderActivity.open(getContext(), store, selectedGoods);
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(-1) is false only at the very top. There the toolbar is
                // transparent with light icons and no title. Anywhere lower it turns white with
                // dark icons and shows the title.
                if (!scroll.canScrollVertically(-1)) {
                    tvT.setVisibility(View.INVISIBLE);
                    toolBar.setNavigationIcon(R.mipmap.coic_s_back);
                    imgShare.setImageResource(R.mipmap.coic_s_share);
                    toolBar.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    toolBar.setBackgroundColor(Color.WHITE);
                    tvT.setVisibility(View.VISIBLE);
                    toolBar.setNavigationIcon(R.mipmap.ic_back);
                    imgShare.setImageResource(R.mipmap.coic_s_share_black);
                }
                // The threshold is the scroll offset at which rg's top reaches the toolbar's
                // bottom. With rg.getTop() 800 and toolBar.getBottom() 120, the sticky rg1 appears
                // from scrollY 680 and hides again below that.
                if (scrollY >= rg.getTop() - toolBar.getBottom()) {
                    if (!rg1Shown) {
                        toggleStickyTabs(true);
                        rg1Shown = true;
                    }
                } else {
                    if (rg1Shown) {
                        toggleStickyTabs(false);
                        rg1Shown = false;
                    }
                }
            }
        });
        // Checked only once here, so the badge keeps this visibility until the activity is
        // recreated.
        if (UserSession.getInstance().isVip()) {
            imgVIP.setVisibility(View.GONE);
        } else {
            imgVIP.setVisibility(View.VISIBLE);
        }
        // Starts with no data, so the EmptyView shows until loadComments supplies a non-empty
        // list.
        commentAdapter = new CommentListAdapter(null);
        commentAdapter.setEmptyView(new EmptyView(getContext()));
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvComment.setAdapter(commentAdapter);
        // rb1 to rb3 in rg and rb11 to rb33 in rg1 are twins. Checking one scrolls to its section
        // and checks its twin, whose own listener then checks back. The loop ends because
        // setChecked(true) on a button that is already checked does not fire its listener again.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Puts the section's top just under the toolbar, which is the same offset at
                    // which the sticky tabs appear.
                    int targetScrollY = rg.getTop() - toolBar.getBottom();
                    scroll.scrollTo(0, targetScrollY);
                    rb11.setChecked(true);
                }

            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int targetScrollY = tvUserComment.getTop() - toolBar.getBottom();
                    scroll.scrollTo(0, targetScrollY);
                    rb22.setChecked(true);
                }
            }
        });
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int targetScrollY = tvUse.getTop() - toolBar.getBottom();
                    // The third tab jumps to the very bottom of the scroll view.
                    scroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                    rb33.setChecked(true);
                }
            }
        });
        rb11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int targetScrollY = rg.getTop() - toolBar.getBottom();
                    scroll.scrollTo(0, targetScrollY);
                    rb1.setChecked(true);
                }

            }
        });
        rb22.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int targetScrollY = tvUserComment.getTop() - toolBar.getBottom();
                    scroll.scrollTo(0, targetScrollY);
                    rb2.setChecked(true);
                }
            }
        });
        rb33.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int targetScrollY = tvUse.getTop() - toolBar.getBottom();
                    scroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                    rb3.setChecked(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the comments once, after the views are set up.
        loadComments();
    }

    @OnClick({R.id.tvScoreNumber, R.id.tvUserCommentNumber})
    public void moreComment() {
        // Both count labels open the full comment list for this shop code.
        CommentListActivity.start(getContext(), store.getShopCode());
    }

    @OnClick(R.id.imgShare)
    public void clickShare(View view) {
        // Does not open the dialog while the activity is closing.
        if (isFinishing()) {
            return;
        }
        ShareDialog.getInstance().showShareDialog(getContext(), "SHOP", "");
    }

    @OnClick(R.id.tvService)
    public void clickSVPhone() {
        AppUtils.dialPhone(getContext(), Constants.serviceHotline);
    }

    @OnClick(R.id.imgVIP)
    public void openVIP() {
        // Only users who are not members are sent to the purchase screen.
        if (!UserSession.getInstance().isVip()) {
            PayVipActivity.start2(getContext(), "199");
        }
    }

    @OnClick(R.id.tvNavigate)
    public void dh(View view) {
        openMapRoute();
    }

    public void openMapRoute() {
        // The coordinate string is "longitude,latitude", so "116.40,39.91" gives latitude 39.91
        // and longitude 116.40. With fewer than two parts, the method only logs an error.
        String[] coordinate = store.getCoordinate().split(",");
        if (coordinate.length > 1) {
            try {
                // 百度地图经纬度
                LatLng baiduLatLng = new LatLng(Double.parseDouble(coordinate[1]), Double.parseDouble(coordinate[0]));
                DPoint desLatLng = new DPoint(Double.parseDouble(coordinate[1]), Double.parseDouble(coordinate[0]));
                // The stored point is in Baidu's coordinate system and is converted to AMap's
                // system before it goes into the route URI.
                CoordinateConverter converter = new CoordinateConverter(this);
                // 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.BAIDU);
// 设置需要转换的坐标
                converter.coord(desLatLng);
// 执行转换操作
                DPoint convertedLatLng = converter.convert();
                double latitude = convertedLatLng.getLatitude();
                double longitude = convertedLatLng.getLongitude();
                Log.e("xxxx", latitude + "," + longitude);
                LatLng latLng = new LatLng(latitude, longitude);
                // Builds a route-planning URI with the converted destination and the URL-encoded
                // shop name.
                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + latLng.latitude + "&dlon=" + latLng.longitude + "&dname=" + Uri.encode(store.getShopName()) + "&dev=0&t=0");

                Intent i = new Intent(Intent.ACTION_VIEW, uri);

                i.addCategory(Intent.CATEGORY_DEFAULT);


                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "请安装高德地图", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("xxx", "经纬度解析出错");
        }

    }

    /**
     * Failures and onFinish are ignored. A null response changes nothing, and an empty price is
     * passed to sdService as "".
     */
    public void loadPrice(String proName, String cityName) {
        RetrofitManager.getInstance().getApi()
                .getStorePrice(proName, cityName).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<StorePriceBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable t) {

                    }

                    @Override
                    public void onSuccess(StorePriceBean data) {
                        if (data != null) {
                            sdService.setPrice(TextUtils.isEmpty(data.getPrice()) ? "" : data.getPrice());
                        }

                    }
                });
    }

    /**
     * The reply arrives on the scheduler chosen by applySchedulers and updates the count label and
     * the adapter.
     */
    public void loadComments() {

        RetrofitManager.getInstance().getApi()
                .getCommentList(store.getShopCode(), "3", "1", "0").compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<CommentListBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable t) {

                    }

                    @Override
                    public void onSuccess(CommentListBean data) {
                        // A null body leaves the adapter's empty view and the label unchanged.
                        if (data == null) return;

                        // The label counts the items in this response, so three comments give "all
                        // 3 reviews". INVISIBLE hides it for an empty list but keeps its space in
                        // the layout.
                        if (data.getList() != null && data.getList().size() != 0) {
                            tvScoreNumber.setVisibility(View.VISIBLE);
                            tvScoreNumber.setText(String.format("全部%s条评价", data.getList().size()));
                            commentAdapter.setNewData(data.getList());
                        } else {
                            tvScoreNumber.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }
}
