/*
 * Fills a container with up to three service labels, one inflated item view each, after removing
 * any views already there. A null list leaves the container empty.
 */
package app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitec.carok.R;

import java.util.ArrayList;
import java.util.List;

public class StoreServiceLayout{
    public static void  fillServices(Context context, List<String> serviceList, LinearLayout container) {
        container.removeAllViews();
        if (serviceList == null) {
            return;
        }
        List<String> showServices = new ArrayList<>();
        // Five services show the first three; two services show both.
        if (serviceList.size() >= 3) {
            showServices.addAll(serviceList.subList(0, 3));
        } else {
            showServices.addAll(serviceList);
        }
        for (String service : showServices) {
            // 动态加载每个服务项布局
            View serviceView = LayoutInflater.from(context)
                    .inflate(R.layout.item_store_service, null);
            TextView tvService = serviceView.findViewById(R.id.tvType);
            tvService.setText(service);
            container.addView(serviceView);
            // addView runs first so that the item, inflated without a parent, gets LinearLayout
            // params from the container. Before that, getLayoutParams would return null and
            // setMarginEnd would fail. The 12 is in pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) serviceView.getLayoutParams();
            layoutParams.setMarginEnd(12);
            serviceView.setLayoutParams(layoutParams);
        }
    }
}
