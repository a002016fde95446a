/*
 * Card for one nearby store: initView inflates the layout and caches its children, setData fills
 * them from a StoresBean and remembers it, and a tap on the card opens StoreDetailsActivity for
 * that remembered bean. Taps before the first setData do nothing because store is still null.
 */
package app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.store.StoreDetailsActivity;
import com.lanvitec.carok.bean.StoresBean;
import com.lanvitec.carok.widget.RoundImageView;

import app.common.ImageLoader2;

public class NearbyStoreView extends ConstraintLayout implements View.OnClickListener {
    private RoundImageView logoImage;
    private TextView nameText;
    private TextView statusText;
    private TextView openTimeText;
    private TextView addressText;
    private TextView distanceText;
    private View statusBackground;
    private View divider;
    private StoresBean store;
    private TextView scoreText;
    private TextView couponText;
    private TextView priceText;
    private TextView buyText;
    private TextView priceNowText;

    public NearbyStoreView(Context context) {
        this(context, null);
    }

    public NearbyStoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearbyStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // The view is its own click listener, so a tap on the card that no child consumes reaches
        // onClick.
        setOnClickListener(this);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nearby_stores, this, true);
        logoImage = findViewById(R.id.img);
        nameText = findViewById(R.id.tvTitle);
        statusText = findViewById(R.id.tvRunStatus);
        openTimeText = findViewById(R.id.tvOpenTime);
        addressText = findViewById(R.id.tvAddress);
        distanceText = findViewById(R.id.tvDistance);
        statusBackground = findViewById(R.id.viewBg);
        divider = findViewById(R.id.line);
        scoreText = findViewById(R.id.tvScore);
        priceText = findViewById(R.id.tvMP);
        couponText = findViewById(R.id.tvCouponName);
        priceNowText = findViewById(R.id.tvMoney);
        buyText = findViewById(R.id.tvBuy);
        // ORing in the strike-through flag keeps the existing paint flags, so the list price
        // appears crossed out.
        priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    public void hideDivider() {
        // INVISIBLE keeps the divider's space in the layout, unlike GONE.
        divider.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (store != null) {
            StoreDetailsActivity.start(getContext(), store);
        }
    }

    public void setData(StoresBean storesBean) {
        store = storesBean;
        ImageLoader2.loadImage(getContext(), storesBean.getLogoImgPath(), logoImage);
        nameText.setText(storesBean.getShopName());

        // A non-empty run status shows the badge and an opening-hours text built from the open and
        // rest times; otherwise both texts are cleared and the badge is hidden with its space
        // kept, so a card filled again shows nothing from the previous store.
        if (!TextUtils.isEmpty(storesBean.getRunStatus())) {
            statusBackground.setVisibility(VISIBLE);
            statusText.setText(storesBean.getRunStatus());
            openTimeText.setText(String.format("营业时间:%s-%s", storesBean.getOpenTime(), storesBean.getRestTime()));
        } else {
            statusBackground.setVisibility(INVISIBLE);
            statusText.setText("");
            openTimeText.setText("");
        }

        addressText.setText(storesBean.getAddress());
        // The distance gets km appended: 1.2 becomes 1.2km.
        distanceText.setText(String.format("%skm", storesBean.getDistance()));
        // getEva must be non-null here, as storesBean itself must be throughout.
        scoreText.setText(storesBean.getEva().getScore());
        // Only the first goods entry is shown; each price drops every literal .00, so 128.00
        // becomes 128 while 128.50 stays unchanged.
        if (storesBean.getGoods()!= null && storesBean.getGoods().size() > 0) {
            couponText.setText(storesBean.getGoods().get(0).getTitle());
            priceText.setText("门市价"+storesBean.getGoods().get(0).getY_price().replace(".00", ""));
            priceNowText.setText(storesBean.getGoods().get(0).getX_price().replace(".00", ""));
        } else {
            // Without goods, dash placeholders stop the fields from showing an earlier store's
            // values.
            couponText.setText("-");
            priceText.setText("门市价-");
            priceNowText.setText("-");
        }
    }
}
