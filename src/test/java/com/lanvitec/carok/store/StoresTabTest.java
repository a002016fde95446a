package com.lanvitec.carok.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;

import host.HostRunner;

import java.util.Arrays;

import widget.LoadMoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.store.StoreSteps.texts;
import static org.junit.Assert.assertEquals;

/** On a tall screen, so that a page of stores is on it at once. */
@RunWith(HostRunner.class)
@Config(qualifiers = "h1600dp")
public class StoresTabTest {

    /** Taps a row of the list once it shows the rows named. */
    private static void pick(RecyclerView list, String name, String... names) {
        until(() -> texts(list, R.id.tvName).equals(Arrays.asList(names)));
        tap(list.getChildAt(texts(list, R.id.tvName).indexOf(name)));
    }

    /**
     * C1: the stores near the fix, nearest first, each with its state and hours, all on the first
     * page, the load-more hint after them; the next page adds none.
     */
    @Test
    public void nearbyStoresNearestFirstInPages() {
        MainActivity main = StoreSteps.storesTab();
        RecyclerView list = main.findViewById(R.id.srv);
        StoreSteps.rows(list, 7);
        assertEquals(Arrays.asList("人民广场洗车养护中心", "静安车之家", "黄浦外滩洗车站", "浦东陆家嘴汽车服务站",
                "徐汇汽车美容店", "浦东张江轮胎中心", "北京朝阳洗车坊"), texts(list, R.id.tvTitle));
        assertEquals("0.93km", texts(list, R.id.tvDistance).get(0));
        assertEquals("休息中", texts(list, R.id.tvRunStatus).get(4));
        assertEquals("营业时间:10:00-20:00", texts(list, R.id.tvOpenTime).get(4));
        list.scrollToPosition(7);
        until(() -> list.getChildAt(list.getChildCount() - 1) instanceof LoadMoreView);
        StoreSteps.loadMore(main.findViewById(R.id.srefresh), main.findViewById(R.id.srv));
        StoreSteps.rows(list, 7);
    }

    /**
     * C1: a service narrows the list (from its first page, after paging), an area narrows it
     * further, and going back to the current location keeps the service.
     */
    @Test
    public void serviceAndAreaFiltersNarrowTheList() {
        MainActivity main = StoreSteps.storesTab();
        RecyclerView list = main.findViewById(R.id.srv);
        StoreSteps.rows(list, 7);
        StoreSteps.loadMore(main.findViewById(R.id.srefresh), main.findViewById(R.id.srv));

        click(main, R.id.simgSearch);
        ViewGroup services = main.findViewById(R.id.wlf);
        until(() -> services.getChildCount() == 5);
        assertEquals("换轮胎", ((TextView) services.getChildAt(3)).getText().toString());
        tap(services.getChildAt(3));
        StoreSteps.rows(list, 2);
        assertEquals(Arrays.asList("静安车之家", "浦东张江轮胎中心"), texts(list, R.id.tvTitle));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.shs).getVisibility());

        click(main, R.id.stvLocation);
        RecyclerView places = main.findViewById(R.id.ssf).findViewById(R.id.rv);
        pick(places, "上海市", "上海市", "北京市", "广东省");
        pick(places, "上海市", "上海市");
        pick(places, "浦东新区", "黄浦区", "静安区", "浦东新区");
        StoreSteps.rows(list, 1);
        assertEquals(Arrays.asList("浦东张江轮胎中心"), texts(list, R.id.tvTitle));
        assertEquals("上海市上海市浦东新区", text(main, R.id.stvLocation));

        click(main, R.id.stvLocation);
        assertEquals("上海市黄浦区人民大道人民广场", text(main.findViewById(R.id.ssf), R.id.tvLocal));
        tap(main.findViewById(R.id.ssf).findViewById(R.id.tvLocal));
        StoreSteps.rows(list, 2);
    }
}
