/*
 * Loads groups of services from the API and adds each group to ll_container as a titled
 * four-column grid. Tapping an item passes its code, URL and name to ServiceNavigator. It also
 * handles a QR scan flow: openScanner starts CaptureActivity with request code 18, and a granted
 * permission result for 18 calls it again. A scanned text is opened in H5Activity only if it is an
 * http or https URL on the fixed scan host or one of its subdomains.
 */
package com.lanvitec.carok.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.MoreServiceBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import app.common.ImageLoader2;
import app.common.StatusBarUtil2;

import service.ServiceNavigator;

import java.util.List;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

public class MoreServiceActivity extends BaseActivity {
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setStatusBarDarkMode(true, this);
        // The toolbar's navigation icon just closes this screen.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreServiceActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        loadServices();
    }

    private void loadServices() {
        RetrofitManager.getInstance().getApi().loadMoreServices()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<MoreServiceBean>>() {


                    @Override
                    public void onSuccess(List<MoreServiceBean> moreServiceBeans) {
                        // A null or empty list leaves the container empty. Failures are ignored
                        // with no message.
                        if (moreServiceBeans != null && moreServiceBeans.size() > 0) {
                            addServiceViews(moreServiceBeans);
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Views are appended and never cleared, so each call adds its groups after any already shown.
     * Each group gets its own inflated layout, grid manager and adapter over bean.getServers().
     */
    private void addServiceViews(List<MoreServiceBean> serviceBeans) {
        for (MoreServiceBean bean : serviceBeans) {
            // Inflating with a null parent ignores the root's layout_ attributes from the XML.
            View rootView = LayoutInflater.from(this).inflate(R.layout.layout_service, null);
            TextView tv_model_name = rootView.findViewById(R.id.tv_model_name);
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            tv_model_name.setText(bean.getModelname());
            // The span count of 4 places four services per row. For example, six services fill one
            // full row and two cells of a second row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            ServiceAdapter serviceAdapter = new ServiceAdapter(bean.getServers());
            recyclerView.setAdapter(serviceAdapter);
            ll_container.addView(rootView);
        }
    }


    private class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder> {
        private final List<MoreServiceBean.ServersBean> servers;

        public ServiceAdapter(List<MoreServiceBean.ServersBean> servers) {

            this.servers = servers;
        }

        @NonNull
        @Override
        public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The same null parent applies to items, so the item root's layout_ attributes are
            // also dropped.
            View rootView = LayoutInflater.from(MoreServiceActivity.this).inflate(R.layout.layout_item_service, null);
            return new ServiceViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull ServiceViewHolder serviceViewHolder, int i) {
            MoreServiceBean.ServersBean bean = servers.get(i);
            serviceViewHolder.name.setText(bean.getName());
            ImageLoader2.loadImage(MoreServiceActivity.this, bean.getImage(), serviceViewHolder.icon);
            // A new listener is set on every bind and captures that position's bean, so a recycled
            // holder opens the service it currently shows.
            serviceViewHolder.itemView.setOnClickListener((v)->{
                openService(bean,v);
            });

        }

        private void openService(MoreServiceBean.ServersBean bean,View view) {
            ServiceNavigator.getInstance().openService(MoreServiceActivity.this, bean.getCode(), bean.getUrl(), bean.getName());
        }

        @Override
        public int getItemCount() {
            // Uses the list as passed in, so getServers must not return null.
            return servers.size();
        }
    }

    private class ServiceViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if(requestCode==18){
                if(data!=null){
                    // "codedContent" is the extra key under which the scanner returns the decoded
                    // text.
                    String content = data.getStringExtra("codedContent");
                    if(!TextUtils.isEmpty(content)&&isScanHostUrl(content)){
                        H5Activity.start(this,content);
                    }
                }
            }
        }
    }

    /**
     * Both the scheme and the host must be present. The scheme must be http or https, ignoring
     * case. The host must equal the fixed host or end with a dot followed by it. A host such as
     * "shop." followed by the fixed host passes, while the fixed host with letters but no dot in
     * front fails.
     */
    private static boolean isScanHostUrl(String content) {
        Uri uri = Uri.parse(content.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        // Locale.ROOT makes the lowercasing independent of the device language, so mixed-case
        // hosts always compare the same way.
        host = host.toLowerCase(java.util.Locale.ROOT);
        return host.equals("scanhost.example") || host.endsWith(".scanhost.example");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED, and only the first requested permission is
        // checked.
        if(requestCode==18&&grantResults.length>0&&grantResults[0]==0){
            openScanner();
        }
    }
    public void openScanner() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 18 ties this launch to the branch in onActivityResult that reads the scan.
        startActivityForResult(intent, 18);
    }
}
