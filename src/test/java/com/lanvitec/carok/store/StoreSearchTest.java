/*
 * Drives the store search screen from the stores tab. A keyword search fills the results list and
 * is saved as history in preferences. The next search screen then offers that keyword again as a
 * tag. Order matters: the first search must finish and be saved before the second screen opens,
 * since that screen's single history tag comes from that save.
 */
package com.lanvitec.carok.store;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.store.StoreSearchActivity;
import com.lanvitec.carok.view.WrapLayout;

import host.HostRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.store.StoreSteps.texts;
import static org.junit.Assert.assertEquals;

/** On a tall screen, so that a page of stores is on it at once. */
@RunWith(HostRunner.class)
@Config(qualifiers = "h1600dp")
public class StoreSearchTest {

    /**
     * Clicking the set button opens a new search screen on each call, so the test's second call
     * sees the history saved by the first.
     */
    private static StoreSearchActivity search(MainActivity main) {
        click(main, R.id.set);
        return opened(main, StoreSearchActivity.class);
    }

    /** C2: a keyword finds the stores it names, nearest first; it is kept, offered again and cleared. */
    @Test
    public void keywordFindsStoresAndIsKeptInHistory() {
        MainActivity main = StoreSteps.storesTab();
        StoreSearchActivity screen = search(main);
        EditText keyword = screen.findViewById(R.id.etSearch);
        keyword.setText("浦东");
        // The search starts from the keyboard's search action sent to the field, not from a
        // button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = screen.findViewById(R.id.rv);
        StoreSteps.rows(list, 2);
        assertEquals(Arrays.asList("浦东陆家嘴汽车服务站", "浦东张江轮胎中心"), texts(list, R.id.tvTitle));
        // History is kept as one string, each keyword followed by a comma, so one search of 浦东
        // gives "浦东,".
        assertEquals("浦东,", prefs().getString("StoreSearchHistory", ""));

        // Clearing the keyword hides the results area, so refresh goes GONE.
        keyword.setText("");
        assertEquals(View.GONE, screen.findViewById(R.id.refresh).getVisibility());

        StoreSearchActivity again = search(main);
        WrapLayout history = again.findViewById(R.id.wrapHistory);
        assertEquals(1, history.getChildCount());
        tap(history.getChildAt(0));
        assertEquals("浦东", text(again, R.id.etSearch));
        // Deleting empties the same history view read above, so its count drops from 1 to 0.
        click(again, R.id.imgDelete);
        assertEquals(0, history.getChildCount());
    }
}
