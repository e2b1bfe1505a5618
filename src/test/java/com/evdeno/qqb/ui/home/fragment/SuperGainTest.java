/*
 * Robolectric tests that drive the leads-and-groups screen against the fake backend that
 * `BackendTest` provides. `setUp` signs in a member, registers a contacts provider and empties the
 * xUtils table of saved leads. Most tests then call `openSuperGain`, which walks from
 * `MainActivity` to `SuperGainActivity` and fills `gainScreen`, `gain` and `leads`, so those
 * fields stay null until it runs. The helpers compare what the screen shows (`rows`, `names`,
 * `text`, `dialogText`) with what the backend catalogue holds (`expected`), the phone's contacts
 * (`contacts`) and the saved rows (`saved`). The class's very tall screen qualifier lets every
 * list and grid row get a view, which the child-count waits rely on.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.BackendTest;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.Dao.DbHelper;
import com.evdeno.qqb.ui.bean.CitysBean;
import com.evdeno.qqb.ui.bean.ContactMan;
import com.evdeno.qqb.ui.bean.NumberBean;
import com.evdeno.qqb.ui.bean.ProvinceBean;
import com.evdeno.qqb.ui.home.activity.MainActivity;
import com.evdeno.qqb.ui.home.activity.product.AddFlockActivity;
import com.evdeno.qqb.ui.home.activity.product.SuperGainActivity;
import com.evdeno.qqb.widget.CustomViewPager;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Member;
import host.ContactsProvider;

import static com.evdeno.qqb.ui.home.fragment.CustomersTabTest.remakeView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The leads and groups screen, opened from the tools list of the second tab. */
@Config(qualifiers = "w360dp-h4000dp")
public class SuperGainTest extends BackendTest {

    /**
     * Member signed in for each test; the quota test changes its used count on the backend.
     */
    private Member member;
    /**
     * Controller kept so a test can drive the screen's lifecycle, as the closing test does with
     * pause, stop and destroy.
     */
    private ActivityController<SuperGainActivity> gainScreen;
    private SuperGainActivity gain;
    /**
     * Lead list inside `AddFansFragment`; `rows` and `select` read it, and it is reassigned when a
     * test remakes the fragment's view.
     */
    private ListView leads;

    @Before
    public void setUp() throws Exception {
        member = signIn("13900000002");
        // Puts `ContactsProvider` behind the contacts authority, so the app's contact writes and
        // the `contacts` query reach a provider inside the test.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // xUtils keeps its database open from test to test: start with no saved leads.
        x.getDb(DbHelper.getConfig(app)).delete(NumberBean.class);
    }

    /** Opens the screen as a user does: second tab, tools page, the tool without a url. */
    private void openSuperGain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_ind_2));
        final ListView tools = (ListView) child(main, ArtifactFragment.class).getView().findViewById(R.id.frag_list_view);
        // Waits until at least two tool rows are laid out, so the loop below has rows to click.
        waitFor(() -> tools.getChildCount() > 1);
        Intent intent = null;
        // Clicks rows in order until one starts `SuperGainActivity`; an intent for any other tool
        // is dropped and the search goes on. If no row opens the screen, `intent` stays null.
        for (int i = 0; i < tools.getChildCount() && intent == null; i++) {
            click(tools.getChildAt(i));
            intent = shadowOf(main).getNextStartedActivity();
            if (intent != null && !intent.getComponent().getClassName().equals(SuperGainActivity.class.getName())) {
                intent = null;
            }
        }
        // `setup` runs the screen through create, start and resume; the controller is kept for
        // later lifecycle calls.
        gainScreen = Robolectric.buildActivity(SuperGainActivity.class, intent).setup();
        gain = gainScreen.get();
        leads = (ListView) child(gain, AddFansFragment.class).getView().findViewById(R.id.frag_list_view);
        // The screen counts as open only once the first page of leads has at least one
        // `ContactMan` row.
        waitFor(() -> rows().size() > 0);
    }

    /**
     * Searches the activity's fragments and one level of their child fragments, returning the
     * first instance of `type`; deeper nesting is not searched, and null comes back when nothing
     * matches.
     */
    private static Fragment child(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only `ContactMan` items of the adapter, so counts and names leave out any item of
     * another type.
     */
    private List<ContactMan> rows() {
        List<ContactMan> out = new ArrayList<>();
        for (int i = 0; i < leads.getAdapter().getCount(); i++) {
            Object item = leads.getAdapter().getItem(i);
            if (item instanceof ContactMan) {
                out.add((ContactMan) item);
            }
        }
        return out;
    }

    /** Taps a view, then runs the main looper, where ButterKnife's debounce lets the next tap through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) gain.findViewById(id)).getText().toString();
    }

    private String dialogText() {
        // Reads the message view of the most recent dialog; it assumes that dialog has
        // `dialog_view_message`.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_view_message)).getText().toString();
    }

    private void grantContacts() {
        // Tests that write or remove contacts call this before opening the screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS);
    }

    private void select(int position) {
        // Fires the list's item listener with no view and the position as the id; the add button's
        // count follows, so two calls give a count of 2.
        leads.performItemClick(null, position, position);
    }

    /** Leads of the catalogue matching the filters ("" for any). */
    private List<String> expected(String province, String city, String sex) throws Exception {
        // Names keep catalogue order, and tests compare them with `names()` as ordered lists, so
        // the screen must show leads in server order. The male choice corresponds to sex "1" in
        // the catalogue.
        List<String> names = new ArrayList<>();
        JSONArray pool = backend.catalogue.getJSONObject("classroom").getJSONArray("leads");
        for (int i = 0; i < pool.length(); i++) {
            JSONObject lead = pool.getJSONObject(i);
            if ((province.isEmpty() || lead.getString("province").equals(province))
                    && (city.isEmpty() || lead.getString("city").equals(city))
                    && (sex.isEmpty() || lead.getString("sex").equals(sex))) {
                names.add(lead.getString("name"));
            }
        }
        return names;
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (ContactMan man : rows()) {
            out.add(man.getName());
        }
        return out;
    }

    /** Names of the phone's contacts. */
    private List<String> contacts() {
        List<String> out = new ArrayList<>();
        // DATA1 of a structured-name row holds the display name, so each name row found adds one
        // entry, and `size()` counts contacts by their name rows.
        Cursor c = app.getContentResolver().query(Data.CONTENT_URI, new String[]{Data.DATA1},
                Data.MIMETYPE + "=?", new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null);
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        c.close();
        return out;
    }

    private List<NumberBean> saved() throws Exception {
        // `findAll` can return null on an empty table; an empty list is returned instead, so
        // callers can use `size` and `isEmpty` directly.
        List<NumberBean> list = x.getDb(DbHelper.getConfig(app)).selector(NumberBean.class).findAll();
        return list == null ? new ArrayList<NumberBean>() : list;
    }

    /** Waits for a reload, then lets the 1 s refresh spinner stop so that the next pull starts one. */
    private void reloaded(Condition condition) throws Exception {
        waitFor(condition);
        // Advances the main looper's clock by a second, so pending delayed tasks such as the
        // spinner's stop run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void refreshUntil(Condition condition) throws Exception {
        ((MaterialRefreshLayout) child(gain, AddFansFragment.class).getView().findViewById(R.id.frag_mater_view)).autoRefresh();
        reloaded(condition);
    }

    @Test
    public void leadsShowTheQuotaAndFollowTheSexAndRegionFilters() throws Exception {
        openSuperGain();
        // With no filters and an unused quota, the header shows the full weekly count of 20.
        assertEquals("您的本周获客名额为20人，尚未使用", text(R.id.fans_view_people));
        assertEquals(expected("", "", ""), names());

        click(gain.findViewById(R.id.fans_relative_sex));
        // The sex choice opens as a popup window, so it is fetched from the application shadow
        // rather than from the activity.
        PopupWindow sexPop = shadowOf(app).getLatestPopupWindow();
        click(sexPop.getContentView().findViewById(R.id.pop_relative_man));
        assertEquals("男", text(R.id.fans_view_sex));
        final List<String> men = expected("", "", "1");
        // Choosing the male option reloads the list with only the catalogue's sex "1" leads.
        reloaded(() -> names().equals(men));

        click(gain.findViewById(R.id.fans_relative_address));
        View region = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView provinces = (ListView) region.findViewById(R.id.pop_view_province);
        ListView cities = (ListView) region.findViewById(R.id.pop_view_city);
        // The first city entry is the nationwide choice; selecting it later clears the region
        // filter.
        assertEquals("全国", ((CitysBean) cities.getAdapter().getItem(0)).getCityName());
        // The listener goes by position, so 0 is passed as the id.
        provinces.performItemClick(null, indexOf(provinces, "广东"), 0);
        cities.performItemClick(null, indexOf(cities, "广州"), 0);
        assertEquals("广州", text(R.id.fans_view_address));
        final List<String> cantonMen = expected("广东", "广州", "1");
        // The region filter narrows the list further while the sex filter stays in force.
        reloaded(() -> names().equals(cantonMen));

        // A municipality is its own city.
        click(gain.findViewById(R.id.fans_relative_address));
        provinces.performItemClick(null, indexOf(provinces, "上海"), 0);
        cities.performItemClick(null, 0, 0);
        final List<String> shanghaiMen = expected("上海", "上海", "1");
        reloaded(() -> names().equals(shanghaiMen));

        click(gain.findViewById(R.id.fans_relative_address));
        // Province 0 with city 0 lifts the region filter; the expected list falls back to the
        // male-only leads.
        provinces.performItemClick(null, 0, 0);
        cities.performItemClick(null, 0, 0);
        assertEquals("全国", text(R.id.fans_view_address));
        reloaded(() -> names().equals(men));
    }

    /**
     * Finds a row by its label in either list; a missing name fails the test with that name, and
     * an item that is neither bean type throws a cast error.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String label = item instanceof ProvinceBean ? ((ProvinceBean) item).getProvince() : ((CitysBean) item).getCityName();
            if (label.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void addingLeadsWritesContactsReportsThemAndLowersTheQuota() throws Exception {
        grantContacts();
        openSuperGain();
        // Taken before the add, because added leads leave the list.
        int before = rows().size();
        // The leads are captured before selecting, since afterwards they are no longer in the
        // list.
        ContactMan first = rows().get(0);
        ContactMan third = rows().get(2);
        select(0);
        select(2);
        // The button label carries the number of selected rows.
        assertEquals("立即获客(2人)", text(R.id.fans_view_add));
        click(gain.findViewById(R.id.fans_view_add));
        assertEquals("本次成功添加2个联系人", dialogText());
        // After a successful add, the selection count goes back to 0.
        assertEquals("立即获客(0人)", text(R.id.fans_view_add));
        // The quota drops by the number added: 20 - 2 = 18.
        assertEquals("您的本周获客名额为18人，尚未使用", text(R.id.fans_view_people));
        assertEquals(before - 2, rows().size());
        assertFalse(names().contains(first.getName()) || names().contains(third.getName()));
        assertTrue(contacts().contains(first.getName()) && contacts().contains(third.getName()));
        // The provider starts empty, so only the two added leads are there.
        assertEquals(2, contacts().size());
        List<NumberBean> saved = saved();
        // One saved row per added lead, in selection order; the `sid` of a saved row holds the
        // lead's id.
        assertEquals(2, saved.size());
        assertEquals(first.getNumbers(), saved.get(0).getNumbers());
        assertEquals(third.getId(), saved.get(1).getSid());

        // The server took them too: a reload keeps them out and shows the lower quota.
        refreshUntil(() -> rows().size() == before - 2);
        assertEquals("您的本周获客名额为18人，尚未使用", text(R.id.fans_view_people));
        assertFalse(names().contains(first.getName()));
    }

    @Test
    public void addingNeedsASelectionWithinTheQuota() throws Exception {
        grantContacts();
        openSuperGain();
        click(gain.findViewById(R.id.fans_view_add));
        // With nothing selected, a dialog asks for a selection and nothing is sent.
        assertEquals("请选择客户", dialogText());

        // Select-all takes every lead, more than the quota of 20: refused, selection kept.
        click(gain.findViewById(R.id.fans_image_all));
        assertEquals("立即获客(" + rows().size() + "人)", text(R.id.fans_view_add));
        click(gain.findViewById(R.id.fans_view_add));
        // Refused with a toast rather than a dialog.
        assertEquals("所选人数大于本周剩余人数", ShadowToast.getTextOfLatestToast());
        assertEquals("立即获客(" + rows().size() + "人)", text(R.id.fans_view_add));
        // A refused add writes no contact.
        assertTrue(contacts().isEmpty());

        // A used-up quota refuses any selection.
        backend.classroom.leadsOf(member).used = 20;
        click(gain.findViewById(R.id.fans_image_all));
        // The backend change shows only after a reload, once the quota line switches to the
        // used-up text.
        refreshUntil(() -> text(R.id.fans_view_people).equals("您的本周获客名额已用完，请下周再来"));
        select(0);
        click(gain.findViewById(R.id.fans_view_add));
        // Even a single row is refused once the quota is used up.
        assertEquals("您的本周获客名额已用完，请下周再来", ShadowToast.getTextOfLatestToast());
        assertTrue(contacts().isEmpty());
    }

    @Test
    public void clearRemovesTheContactsJustAdded() throws Exception {
        grantContacts();
        openSuperGain();
        click(gain.findViewById(R.id.fans_view_clear));
        // Before any add, clear reports through a dialog that there is nothing to remove.
        assertEquals("尚未添加联系人", dialogText());

        final int before = rows().size();
        select(1);
        click(gain.findViewById(R.id.fans_view_add));
        assertEquals(1, contacts().size());
        // One add leaves one contact and one saved row.
        assertEquals(1, saved().size());
        click(gain.findViewById(R.id.fans_view_clear));
        assertEquals("本次成功删除1个联系人", dialogText());
        assertTrue(contacts().isEmpty());
        // Clear removes the saved rows as well as the contacts.
        assertTrue(saved().isEmpty());

        // Nothing goes back to the server: the quota stays used.
        refreshUntil(() -> rows().size() == before - 1);
        // One add uses one place of the quota: 20 - 1 = 19.
        assertEquals("您的本周获客名额为19人，尚未使用", text(R.id.fans_view_people));
        click(gain.findViewById(R.id.fans_view_clear));
        // After a clear, a second clear again finds nothing.
        assertEquals("尚未添加联系人", dialogText());

        // Rows selected after an add are not what clear removes.
        select(0);
        click(gain.findViewById(R.id.fans_view_add));
        select(1);
        click(gain.findViewById(R.id.fans_view_clear));
        // Only the contact added just before is removed; the row selected afterwards is not
        // counted.
        assertEquals("本次成功删除1个联系人", dialogText());
        assertTrue(contacts().isEmpty());
    }

    @Test
    public void loadingMoreLeadsAddsTheNextPage() throws Exception {
        JSONArray pool = backend.catalogue.getJSONObject("classroom").getJSONArray("leads");
        // Clones the first lead with new ids until the pool exceeds one page; from a pool of at
        // most `PAGE` leads this leaves exactly `PAGE` + 1, so the second page holds one lead.
        while (pool.length() <= Backend.PAGE) {
            pool.put(new JSONObject(pool.getJSONObject(0).toString()).put("id", "more" + pool.length()));
        }
        openSuperGain();
        assertEquals(Backend.PAGE, rows().size());
        // Scrolls to the last row and lets the list settle, so the pull below happens at the
        // list's end.
        leads.setSelection(leads.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag of -600 pulls upward on the refresh layout, which asks for the next page.
        HomeTabTest.pull(child(gain, AddFansFragment.class).getView().findViewById(R.id.frag_mater_view), -600);
        // Waits for any change in the count, then checks that the one extra lead was appended.
        waitFor(() -> rows().size() != Backend.PAGE);
        assertEquals(Backend.PAGE + 1, rows().size());
        // A view made again starts over from the first page.
        leads = (ListView) remakeView(child(gain, AddFansFragment.class)).findViewById(R.id.frag_list_view);
        waitFor(() -> !rows().isEmpty());
        assertEquals(Backend.PAGE, rows().size());
    }

    @Test
    public void closingWithTheSexChoiceOpenAndLeadsDueIsQuiet() throws Exception {
        openSuperGain();
        // The sex popup is left open during the close.
        click(gain.findViewById(R.id.fans_relative_sex));
        // The latch holds the backend's `getFans` reply until after the screen is destroyed, so
        // the reply arrives late.
        CountDownLatch gate = new CountDownLatch(1);
        backend.member("getFans", r -> {
            // Waiting is bounded at 20 seconds, so a latch that is never released cannot hang the
            // test.
            gate.await(20, TimeUnit.SECONDS);
            return Backend.ok(new JSONObject().put("count", 20).put("contacts", new JSONArray()));
        });
        View fans = child(gain, AddFansFragment.class).getView();
        ((MaterialRefreshLayout) fans.findViewById(R.id.frag_mater_view)).autoRefresh();
        // Lets the refresh send its request before the screen closes.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroys the screen while the popup is open and the reply is still due.
        gainScreen.pause().stop().destroy();
        // Clears earlier toasts, so only a toast caused by the late reply would show.
        ShadowToast.reset();
        gate.countDown();
        // The footer turning visible marks the moment the late reply has been handled.
        waitFor(() -> fans.findViewById(R.id.foot_relative).getVisibility() == View.VISIBLE);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView groupGrid(View root) {
        return (RecyclerView) root.findViewById(R.id.frag_recycler_view);
    }

    /**
     * The grid holds one header item before the groups, hence the count of groups + 1.
     */
    private void assertGroups(final RecyclerView grid, final JSONArray groups) throws Exception {
        waitFor(() -> grid.getAdapter().getItemCount() == groups.length() + 1);
        // Child views are awaited as well as the adapter count, because the checks below read
        // views by position.
        waitFor(() -> grid.getChildCount() == groups.length() + 1);
        // The header spans the three columns and hides its empty-state picture.
        GridLayoutManager manager = (GridLayoutManager) grid.getLayoutManager();
        // In a three-column grid the header takes a whole row, and each group takes one cell.
        assertEquals(3, manager.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, manager.getSpanSizeLookup().getSpanSize(1));
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.kiting_head_image).getVisibility());
        // Group names follow the catalogue order, offset by one for the header.
        for (int i = 0; i < groups.length(); i++) {
            assertEquals(groups.getJSONObject(i).getString("name"),
                    ((TextView) grid.getChildAt(i + 1).findViewById(R.id.addflock_view_name)).getText().toString());
        }
    }

    @Test
    public void groupsShowOnTheSecondTabAndOnTheGroupsScreen() throws Exception {
        openSuperGain();
        JSONArray groups = backend.catalogue.getJSONObject("classroom").getJSONArray("groups");
        ((CustomViewPager) gain.findViewById(R.id.vp_pager)).setCurrentItem(1);
        View tab = child(gain, AddFlockFragment.class).getView();
        assertGroups(groupGrid(tab), groups);
        // A remade view loads the groups again and shows the same grid.
        assertGroups(groupGrid(remakeView(child(gain, AddFlockFragment.class))), groups);
        // Only the screen of its own shows the layout's title bar.
        assertEquals(View.GONE, tab.findViewById(R.id.frag_relative_title).getVisibility());

        AddFlockActivity flock = Robolectric.buildActivity(AddFlockActivity.class).setup().get();
        // The groups screen has no fragment lookup here, so the grid is found from the window's
        // decor view.
        assertGroups(groupGrid(flock.getWindow().getDecorView()), groups);
        assertEquals(View.VISIBLE, flock.findViewById(R.id.frag_relative_title).getVisibility());
    }

    private void grantCameraAndCard() {
        // Camera and storage permissions plus a mounted card let the app's picture paths go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A picture file standing for the gallery's or the camera's. */
    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 300 by 200 solid blue bitmap, written as PNG at full quality.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the crop screen the app started and hands its result back. */
    private static void crop(Activity host) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        // Only `create` runs; whatever result code and intent the crop screen holds at that point
        // are handed back to the host.
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).create();
        shadowOf(host).receiveResult(request.intent, shadowOf(cropper.get()).getResultCode(),
                shadowOf(cropper.get()).getResultIntent());
    }

    /** Names the group in the upload dialog once the shrunk picture is ready, and uploads it. */
    private void upload(String name) throws Exception {
        // Waits for a dialog that has the name field, since the upload dialog appears only once
        // the picture is ready and other dialogs may come first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_upload) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_upload)).setText(name);
        click(dialog.findViewById(R.id.dialog_view_upload));
        // Waits for the success toast, which shows after the backend answers.
        waitFor(() -> "群二维码上传成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks the newest backend group: its name, an image url under the backend's file url prefix,
     * and a stored file at the rest of that url.
     */
    private void assertLastGroup(JSONArray groups, String name) throws Exception {
        JSONObject last = groups.getJSONObject(groups.length() - 1);
        assertEquals(name, last.getString("name"));
        String image = last.getString("images");
        assertTrue(image.startsWith(backend.fileUrl("")));
        assertNotNull(backend.state.file(image.substring(backend.fileUrl("").length())));
    }

    @Test
    public void aGalleryPictureIsCroppedNamedAndUploadedAsANewGroup() throws Exception {
        grantCameraAndCard();
        openSuperGain();
        ((CustomViewPager) gain.findViewById(R.id.vp_pager)).setCurrentItem(1);
        View page = child(gain, AddFlockFragment.class).getView();
        final RecyclerView grid = groupGrid(page);
        final int count = backend.catalogue.getJSONObject("classroom").getJSONArray("groups").length();
        // Waits for the existing groups to load, so the later count of + 2 means exactly one new
        // group.
        waitFor(() -> grid.getAdapter().getItemCount() == count + 1);

        click(page.findViewById(R.id.frag_view_save));
        // The `btn_take_photo` entry starts a pick intent, as asserted below.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo));
        ShadowActivity.IntentForResult pick = shadowOf(gain).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(app.getCacheDir(), "gallery.png");
        writePicture(picture);
        // Returns the picture's file uri as the pick result; `crop` then runs the crop screen the
        // app starts next.
        shadowOf(gain).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop(gain);
        upload("保险精英群");

        ((MaterialRefreshLayout) page.findViewById(R.id.frag_mater_view)).autoRefresh();
        waitFor(() -> grid.getAdapter().getItemCount() == count + 2);
        assertLastGroup(backend.classroom.groups, "保险精英群");
    }

    @Test
    public void aCameraPictureIsUploadedFromTheGroupsScreen() throws Exception {
        grantCameraAndCard();
        AddFlockActivity flock = Robolectric.buildActivity(AddFlockActivity.class).setup().get();
        click(flock.findViewById(R.id.frag_view_save));
        // The `btn_pick_photo` entry starts a capture request carrying an output uri.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        ShadowActivity.IntentForResult shot = shadowOf(flock).getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writes the picture at the path the app expects the camera to fill, named after the
        // output uri's last segment.
        writePicture(new File(Environment.getExternalStorageDirectory() + "/quanmin/code", output.getLastPathSegment()));
        // The result carries no data, as a camera returns when it was given an output uri.
        shadowOf(flock).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(flock);
        upload("车险客户群");
        // No refresh here; the upload is checked on the backend directly.
        assertLastGroup(backend.classroom.groups, "车险客户群");
    }

    @Test
    public void helpDialogsOpenAndClose() throws Exception {
        openSuperGain();
        click(gain.findViewById(R.id.top_relative_right));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The close image dismisses the screen's help dialog.
        click(help.findViewById(R.id.dialog_image_close));
        assertFalse(help.isShowing());

        AddFlockActivity flock = Robolectric.buildActivity(AddFlockActivity.class).setup().get();
        click(flock.findViewById(R.id.top_relative_right));
        help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // On the groups screen the `dialog_image_set` image also dismisses the help dialog.
        click(help.findViewById(R.id.dialog_image_set));
        assertFalse(help.isShowing());
    }
}
