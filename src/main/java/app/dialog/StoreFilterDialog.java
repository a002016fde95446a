/*
 * Drills down from province to city to area for store filtering. filterType 0, 1 and 2 mark the
 * level, and selectedName is the parent name sent with getCityList. A list tap stores the choice,
 * moves one level down and reloads, until a tap at level 2 reports the city, the area and the
 * joined names through onFilter. Tapping tvLocal calls onReset instead. One static instance is
 * shared, so its fields last between shows, and onViewCreated resets only the level and the header
 * texts.
 */
package app.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.base.BaseDialog;
import app.listener.StoreFilterCallback;
import app.widget.EmptyView;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.bean.CityBean;

/**
 * 门店筛选弹窗
 */
public class StoreFilterDialog extends BaseDialog {

    private View line2;
    private View line3;
    /**
     * 0 requests provinces, 1 requests the cities of selectedName, and 2 requests the areas of
     * selectedName, as set by the tab and item clicks.
     */
    private int filterType = 0;
    private String selectedName = "";
    private String selectedProvince = "";

    private TextView provinceText;
    private TextView cityText;
    private TextView areaText;

    private BaseQuickAdapter adapter;

    private RecyclerView filterList;

    private View line1;

    private TextView localText;

    private StoreFilterCallback listener;

    /**
     * Saved at level 1 and passed to onFilter together with selectedArea.
     */
    private CityBean.ListBean selectedCity;
    private CityBean.ListBean selectedArea;

    /**
     * Created when the class loads, and getInstance returns this same object every time.
     */
    private static StoreFilterDialog INSTANCE = new StoreFilterDialog();

    /**
     * Sends the current filterType and selectedName. Success replaces the list, and null data
     * clears it so the empty view shows. Failure is ignored, so the previous rows stay.
     */
    private void loadCities() {
        RetrofitManager.getInstance()
                .getApi()
                .getCityList(filterType, selectedName)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<CityBean>() {
                    @Override
                    public void onFailure(String msg, Throwable e) {
                    }

                    @Override
                    public void onSuccess(CityBean data) {
                        if (data != null) {
                            adapter.setNewData(data.getList());
                        } else {
                            adapter.setNewData(null);
                        }

                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }


    public static StoreFilterDialog getInstance() {
        Log.e("xxxx","xxxxxxxxxx");
        return INSTANCE;
    }
 
    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.layout_store_filter_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        provinceText = view.findViewById(R.id.tvProvince);
        cityText = view.findViewById(R.id.tvCity);
        areaText = view.findViewById(R.id.tvArea);
        localText = view.findViewById(R.id.tvLocal);
        filterList = view.findViewById(R.id.rv);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line3 = view.findViewById(R.id.line3);

        localText.setText(MainActivity.locationInfo.getAddress());
        // The province header starts from the location held in MainActivity.locationInfo.
        provinceText.setText(selectedProvince = MainActivity.locationInfo.getProvince());
        // Each new view starts at the province level, but selectedName keeps its earlier value.
        this.filterType = 0;
        loadCities();

        view.findViewById(R.id.tvLocal).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReset();
                        }
                        StoreFilterDialog.this.dismissDialog();
                    }
                }
        );

        provinceText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterType = 0;
                        loadCities();
                    }
                }
        );

        // Moves to the city level, with the province header text as the parent name.
        cityText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterType = 1;
                        selectedName = provinceText.getText().toString();
                        loadCities();
                    }
                }
        );

        // Moves to the area level, with the city header text as the parent name.
        areaText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterType = 2;
                        selectedName = cityText.getText().toString();
                        loadCities();
                    }
                }
        );

        // loadCities' success callback writes into this adapter, and the first request above is
        // started before this assignment.
        adapter = new BaseQuickAdapter<CityBean.ListBean, BaseViewHolder>(R.layout.item_city_filter, null) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, CityBean.ListBean item) {
                helper.setText(R.id.tvName, item.getName());
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Example: picking "P", then "C", then "A" sends requests (1, "P") and (2, "C"),
                // then calls onFilter with the "C" item, the "A" item and "PCA".
                CityBean.ListBean item = (CityBean.ListBean) adapter.getData().get(position);
                if (filterType == 0) {
                    provinceText.setText(item.getName());
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    cityText.setVisibility(View.GONE);
                    provinceText.setVisibility(View.VISIBLE);
                    cityText.setText("");
                    areaText.setText("");

                    // Advances only after the headers are updated, so the next loadCities uses the
                    // new level and name.
                    filterType = 1;
                    selectedName = item.getName();
                } else if (filterType == 1) {
                    cityText.setText(item.getName());
                    line2.setVisibility(View.VISIBLE);
                    cityText.setVisibility(View.VISIBLE);
                    areaText.setText("");

                    filterType = 2;
                    selectedName = item.getName();

                    selectedCity = item;
                } else if (filterType == 2) {
                    selectedArea = item;
                    areaText.setText(item.getName());
                    areaText.setVisibility(View.VISIBLE);
                    // With no listener, the area is shown but the dialog stays open; both branches
                    // return without reloading.
                    if (listener != null) {
                        listener.onFilter(selectedCity, selectedArea, provinceText.getText().toString() + cityText.getText().toString() + areaText.getText().toString());
                        StoreFilterDialog.this.dismissDialog();
                        return;
                    }
                    return;
                } else {
                    return;
                }

                // Reached only from levels 0 and 1.
                loadCities();
            }
        });


        // Shown whenever the adapter holds no rows, for example after a null reply.
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.showEmptyState();
        adapter.setEmptyView(emptyView);
        filterList.setLayoutManager(new LinearLayoutManager(getContext()));
        filterList.setAdapter(adapter);
    }


    /**
     * Read only when a click happens, so it can be set before or after the dialog is shown.
     */
    public void setListener(StoreFilterCallback listener) {
        this.listener = listener;
    }


}
