/*
 * Robolectric tests of the second main tab against the BackendTest backend. Each test signs in,
 * opens MainActivity, taps the second indicator and finds the TwoFragment, whose inner pager holds
 * a ClassroomFragment and an ArtifactFragment. Expected titles, urls and counts are read from the
 * catalogue's "classroom" object, so the tests follow whatever that catalogue holds. Lists fill
 * asynchronously, so checks wait with waitFor before reading children. Clicks are checked through
 * the next started activity, which nextPage takes one at a time. One test drives ClassroomAdapter
 * directly, without the backend.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evdeno.qqb.BackendTest;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.ClassRoomListBean;
import com.evdeno.qqb.ui.bean.DataInfor;
import com.evdeno.qqb.ui.home.activity.MainActivity;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.product.SuperGainActivity;
import com.evdeno.qqb.ui.home.adapter.ClassroomAdapter;
import com.evdeno.qqb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.qqb.widget.CustomViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static com.evdeno.qqb.ui.home.fragment.CustomersTabTest.remakeView;
import static com.evdeno.qqb.ui.home.fragment.CustomersTabTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second main tab: the classroom and the tools list. A tall screen lays out every section. */
@Config(qualifiers = "w360dp-h2400dp")
public class ClassroomTabTest extends BackendTest {

    private MainActivity main;
    private TwoFragment two;

    /**
     * Scans only the activity's top-level fragments; two stays null if no TwoFragment is present,
     * and every later lookup through it then throws.
     */
    private void openSecondTab() throws Exception {
        signIn("13900000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_ind_2).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TwoFragment) {
                two = (TwoFragment) f;
            }
        }
    }

    private JSONObject classroom() throws Exception {
        // org.json returns the stored object, so the put calls in the remake test change the
        // catalogue itself, not a copy.
        return backend.catalogue.getJSONObject("classroom");
    }

    /** The url of the next screen started, which must be WebActivity. */
    private String nextPage() {
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk the
        // started screens in order; if nothing was started the intent is null and this throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("saleUrl");
    }

    /** The page of the second tab of this type. */
    private Fragment page(Class<?> type) {
        // Only the tab's child fragment manager is searched and the first instance of the type
        // wins; null means no such page is added.
        for (Fragment f : two.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private static void collectTitles(ViewGroup group, List<TextView> out) {
        // Walks depth-first in child order, so the first title laid out in the hierarchy is index
        // 0; a TextView is collected and not searched further.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView) {
                out.add((TextView) v);
            } else if (v instanceof ViewGroup) {
                collectTitles((ViewGroup) v, out);
            }
        }
    }

    @Test
    public void secondTabShowsClassroomAndToolsUnderTheirTitles() throws Exception {
        openSecondTab();
        // The outer pager has moved to index 1 after the second indicator was clicked.
        assertEquals(1, ((CustomViewPager) main.findViewById(R.id.vp_navigation)).getCurrentItem());
        List<TextView> titles = new ArrayList<>();
        collectTitles((ViewGroup) two.getView().findViewById(R.id.magic_indicator), titles);
        // Exactly two texts in the indicator; an extra TextView inside it would shift the
        // index-based checks below.
        assertEquals(2, titles.size());
        assertEquals("产品课堂", titles.get(0).getText().toString());
        assertEquals("展业获客神器", titles.get(1).getText().toString());
        CustomViewPager pager = (CustomViewPager) two.getView().findViewById(R.id.vp_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((CustomVpAdapter) pager.getAdapter()).getItem(0) instanceof ClassroomFragment);

        // Clicking the second title pages the inner pager, and the artifact page must then have a
        // view.
        titles.get(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((CustomVpAdapter) pager.getAdapter()).getItem(1) instanceof ArtifactFragment);
        assertNotNull(page(ArtifactFragment.class).getView());
    }

    @Test
    public void classroomSectionsOpenTheirPagesAndCardsShare() throws Exception {
        openSecondTab();
        final RecyclerView sections = (RecyclerView) page(ClassroomFragment.class).getView().findViewById(R.id.frag_recycler_view);
        final JSONArray data = classroom().getJSONArray("sections");
        // Waiting on the child count rather than the adapter count ensures every section row is
        // laid out before children are read by index.
        waitFor(() -> sections.getChildCount() == data.length());

        for (int i = 0; i < data.length(); i++) {
            View row = sections.getChildAt(i);
            JSONObject section = data.getJSONObject(i);
            assertEquals(section.getString("title"), ((TextView) row.findViewById(R.id.item_view_title)).getText().toString());
            RecyclerView items = (RecyclerView) row.findViewById(R.id.item_recyclerview);
            // The section at index 2 is the grid of cards; the others are lists.
            assertEquals(i == 2, items.getLayoutManager() instanceof GridLayoutManager);
            // Each section's inner adapter holds one item per entry of its "data" array.
            assertEquals(section.getJSONArray("data").length(), items.getAdapter().getItemCount());
        }

        // A header with "more" opens the section's page; one without does nothing.
        View first = sections.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_view_more).getVisibility());
        first.findViewById(R.id.item_relative_most).performClick();
        assertEquals(data.getJSONObject(0).getString("url"), nextPage());
        View grid = sections.getChildAt(2);
        assertEquals(View.GONE, grid.findViewById(R.id.item_view_more).getVisibility());
        grid.findViewById(R.id.item_relative_most).performClick();
        // null shows that the click on a header without "more" started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        RecyclerView list = (RecyclerView) first.findViewById(R.id.item_recyclerview);
        list.getChildAt(1).performClick();
        // The second item of the first section opens that item's own url, not the section's.
        assertEquals(data.getJSONObject(0).getJSONArray("data").getJSONObject(1).getString("url"), nextPage());

        RecyclerView cards = (RecyclerView) grid.findViewById(R.id.item_recyclerview);
        JSONObject card = data.getJSONObject(2).getJSONArray("data").getJSONObject(3);
        // The card text is its "context" indented by eight spaces.
        assertEquals("        " + card.getString("context"),
                ((TextView) cards.getChildAt(3).findViewById(R.id.item_view_name)).getText().toString());
        cards.getChildAt(3).performClick();
        assertEquals(card.getString("url"), nextPage());

        cards.getChildAt(0).findViewById(R.id.item_image_share).performClick();
        // The share result arrives asynchronously, so the toast is awaited rather than read at
        // once.
        waitFor(() -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Joins every TextView under the group, one per line, so waitFor can look for a title with
     * contains.
     */
    private static String shown(ViewGroup group) {
        List<TextView> views = new ArrayList<>();
        collectTitles(group, views);
        StringBuilder s = new StringBuilder();
        for (TextView v : views) {
            s.append(v.getText()).append('\n');
        }
        return s.toString();
    }

    @Test
    public void remadePagesHoldEachEntryOnceAndAPullEmptiesThem() throws Exception {
        openSecondTab();
        // The first loads have answered before the views are made again.
        waitFor(() -> ((RecyclerView) page(ClassroomFragment.class).getView().findViewById(R.id.frag_recycler_view))
                .getAdapter().getItemCount() > 0 && !rows(page(ArtifactFragment.class).getView()).isEmpty());
        // Both edits go into the catalogue after the first loads, so seeing the new titles shows
        // the remade views fetched again.
        classroom().getJSONArray("sections").getJSONObject(0).put("title", "新课堂");
        classroom().getJSONArray("tools").getJSONObject(0).getJSONArray("data").getJSONObject(0).put("title", "新工具");
        View classes = remakeView(page(ClassroomFragment.class));
        RecyclerView sections = (RecyclerView) classes.findViewById(R.id.frag_recycler_view);
        waitFor(() -> shown(sections).contains("新课堂"));
        // Equal counts show the reload replaced the earlier entries; appending would leave twice
        // the section count.
        assertEquals(classroom().getJSONArray("sections").length(), sections.getAdapter().getItemCount());
        View tools = remakeView(page(ArtifactFragment.class));
        waitFor(() -> rows(tools).contains("新工具"));
        // count totals the tools over all groups, e.g. groups of 3 and 2 tools give 5 rows; split
        // drops the trailing empty string, so the line count equals the row count.
        int count = 0;
        for (int i = 0; i < classroom().getJSONArray("tools").length(); i++) {
            count += classroom().getJSONArray("tools").getJSONObject(i).getJSONArray("data").length();
        }
        assertEquals(count, rows(tools).split("\\n").length);

        // Between pullWhileHeld and release each list must already be empty, so a pull clears the
        // old rows before its reply arrives; the gate is released before the next page is pulled.
        CountDownLatch gate = pullWhileHeld(classes);
        assertNoRows(sections);
        release(gate);
        gate = pullWhileHeld(tools);
        assertNoRows(tools.findViewById(R.id.frag_list_view));
        release(gate);
    }

    @Test
    public void aSectionOfTheHorizontalTypeShowsAsAList() throws Exception {
        // The adapter is driven by hand: createViewHolder and bindViewHolder run with no layout
        // pass, and the RecyclerView serves only as the parent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataInfor section = new DataInfor();
        // A section of type 1000 with one bean must still bind its title and an inner adapter of
        // one item.
        section.setType(1000);
        section.setTitle("横滑");
        section.setImageData(new ArrayList<>(Arrays.asList(new ClassRoomListBean())));
        RecyclerView sections = new RecyclerView(activity);
        sections.setLayoutManager(new LinearLayoutManager(activity));
        ClassroomAdapter adapter = new ClassroomAdapter(activity, new ArrayList<>(Arrays.asList(section)));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(sections, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals("横滑", ((TextView) holder.itemView.findViewById(R.id.item_view_title)).getText().toString());
        assertEquals(1, ((RecyclerView) holder.itemView.findViewById(R.id.item_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void toolsOpenTheirPageOrTheLeadsScreen() throws Exception {
        openSecondTab();
        Fragment tools = page(ArtifactFragment.class);
        final ListView list = (ListView) tools.getView().findViewById(R.id.frag_list_view);
        // Rows are flattened group by group in catalogue order, which is the order the list shows
        // them in.
        final List<JSONObject> rows = new ArrayList<>();
        JSONArray groups = classroom().getJSONArray("tools");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray items = groups.getJSONObject(i).getJSONArray("data");
            for (int j = 0; j < items.length(); j++) {
                rows.add(items.getJSONObject(j));
            }
        }
        // the rows and the footer
        waitFor(() -> list.getChildCount() == rows.size() + 1);

        // Set when a tool without "url" is clicked; the final assert makes sure the catalogue
        // exercises the SuperGainActivity branch at least once.
        boolean withoutUrl = false;
        for (int i = 0; i < rows.size(); i++) {
            View row = list.getChildAt(i);
            JSONObject tool = rows.get(i);
            assertEquals(tool.getString("title"), ((TextView) row.findViewById(R.id.artifact_view_title)).getText().toString());
            assertEquals(tool.getString("info"), ((TextView) row.findViewById(R.id.artifact_view_info)).getText().toString());
            // Each click is checked at once, so nextPage reads the intent this row started.
            row.performClick();
            if (tool.has("url")) {
                assertEquals(tool.getString("url"), nextPage());
            } else {
                withoutUrl = true;
                assertEquals(SuperGainActivity.class.getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertTrue(withoutUrl);
    }
}
