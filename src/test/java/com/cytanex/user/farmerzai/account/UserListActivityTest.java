/*
 * Exercises the user list screen. open signs in, stores Id 7, grants the named permissions, and
 * stages a two-user list whose reply also carries the department, farm and role choices for the
 * filter popups. Each search, filter pick or reset sends a new GetUserList request, and tests read
 * its latest body to see the filters, where -1 means no filter. Rows span two RecyclerViews that
 * rowsOf lays out together. Other tests cover what a row click or the add button starts, the
 * reload after returning, and how permissions gate both.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.UserAddActivity;
import com.cytanex.user.farmerzai.UserListActivity;
import com.cytanex.user.farmerzai.UserSeeUpdateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The company's users: list, search, filters, and the ways to the add and detail screens. */
public class UserListActivityTest extends AccountBase {

    /**
     * The two users differ in every shown field. Row 1's UserType 1 is passed on as usertype when
     * that row is opened.
     */
    private static final String USERS = "[{\"Id\":\"21\",\"No\":\"1\",\"UserSerialNum\":\"U0021\",\"FullName\":\"Li Lei\","
            + "\"PhoneNum\":\"13800000001\",\"Email\":\"li@farm.cn\",\"DeptName\":\"Barn team\",\"RoleName\":\"Keeper\","
            + "\"FarmName\":\"North farm\",\"IsActive\":\"1\",\"IsActiveStr\":\"Active\",\"UserType\":\"2\"},"
            + "{\"Id\":\"22\",\"No\":\"2\",\"UserSerialNum\":\"U0022\",\"FullName\":\"Han Mei\",\"PhoneNum\":\"13800000002\","
            + "\"Email\":\"\",\"DeptName\":\"Office\",\"RoleName\":\"Admin\",\"FarmName\":\"South farm\",\"IsActive\":\"2\","
            + "\"IsActiveStr\":\"Inactive\",\"UserType\":\"1\"}]";

    /**
     * The envelope is written out in full because this endpoint returns DeptList, FarmList and
     * RoleList next to Data. Those lists feed the filter popups.
     */
    private static void users(String data, String depts) {
        cloud.reply("api/User/GetUserList", "{\"Code\":\"1000\",\"Msg\":\"\",\"Data\":" + data + ",\"DeptList\":" + depts
                + ",\"FarmList\":[{\"Id\":\"5\",\"FarmName\":\"North farm\"}],\"RoleList\":[{\"Id\":\"8\",\"RoleName\":\"Keeper\"}]}");
    }

    private UserListActivity open(String... permissions) {
        signedIn();
        prefs().edit().putString("Id", "7").commit();
        // Permissions are set before start, since on load the screen decides whether to ask for
        // the list at all.
        permissions(permissions);
        users(USERS, "[{\"Id\":\"3\",\"DeptName\":\"Barn team\"},{\"Id\":\"4\",\"DeptName\":\"Office\"}]");
        return start(UserListActivity.class);
    }

    /** Both halves of the rows laid out, as on screen (a click paints the same row in both). */
    private static RecyclerView rowsOf(UserListActivity a) {
        layout(a.findViewById(R.id.userlist_recycle));
        return a.findViewById(R.id.userlist_recycle2);
    }

    /**
     * Filter choices open as PopupWindows, so the latest one on the application is the one just
     * shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void listsSearchesAndFiltersTheUsers() {
        UserListActivity a = open("User_List_View", "User_List_Add", "User_List_Edit");
        String first = body("api/User/GetUserList");
        // The first load sends -1 for the search text and the department, and SuId 7 from
        // preferences.
        assertTrue(first, first.contains("\"SearchStr\":\"-1\"") && first.contains("\"SuId\":7") && first.contains("\"DeptId\":-1"));
        List<String> rows = rows((RecyclerView) a.findViewById(R.id.userlist_recycle2));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("Li Lei", "13800000001", "Barn team", "Active", "Han Mei")));

        type(a, R.id.userlist_shear, "Li");
        click(a, R.id.userlist_shearclick);
        // The search button sends the typed text as SearchStr.
        assertTrue(body("api/User/GetUserList").contains("\"SearchStr\":\"Li\""));

        click(a, R.id.userlist_department);
        clickRow((RecyclerView) popup().getContentView().findViewById(R.id.popup_recycle), 1);
        String byDept = body("api/User/GetUserList");
        // Popup row 1 is Office, so DeptId is 4. The earlier search text is kept, so filters add
        // up rather than replace each other.
        assertTrue(byDept, byDept.contains("\"DeptId\":4") && byDept.contains("\"SearchStr\":\"Li\""));

        click(a, R.id.userlist_role);
        clickRow((RecyclerView) popup().getContentView().findViewById(R.id.popup_recycle), 0);
        assertTrue(body("api/User/GetUserList").contains("\"RoleId\":8"));
        click(a, R.id.userlist_bind);
        clickRow((RecyclerView) popup().getContentView().findViewById(R.id.popup_recycle), 0);
        // Row 0 in the role and farm popups is the only staged choice, RoleId 8 or FarmId 5.
        assertTrue(body("api/User/GetUserList").contains("\"FarmId\":5"));
        click(a, R.id.userlist_state);
        // The state popup has buttons rather than a list; popwin_start sets ActiveCode 1.
        popup().getContentView().findViewById(R.id.popwin_start).performClick();
        settle();
        assertTrue(body("api/User/GetUserList").contains("\"ActiveCode\":1"));

        // Reset puts every filter back to -1 in a single request and empties the search box.
        click(a, R.id.userlist_restart);
        String reset = body("api/User/GetUserList");
        assertTrue(reset, reset.contains("\"SearchStr\":\"-1\"") && reset.contains("\"DeptId\":-1")
                && reset.contains("\"RoleId\":-1") && reset.contains("\"FarmId\":-1") && reset.contains("\"ActiveCode\":-1"));
        assertEquals("", text(a, R.id.userlist_shear));
    }

    @Test
    public void keyboardSearchAndEmptyResults() {
        // View permission alone is enough to load and search.
        UserListActivity a = open("User_List_View");
        // This is staged after start, so the first load still gets two users and only the next
        // search gets none.
        users("[]", "[]");
        type(a, R.id.userlist_shear, "Nobody");
        ((EditText) a.findViewById(R.id.userlist_shear)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(body("api/User/GetUserList").contains("\"SearchStr\":\"Nobody\""));
        // An empty Data array shows the no-data view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        click(a, R.id.userlist_department);
        // With an empty DeptList the department filter toasts instead of opening a popup.
        assertEquals(str(R.string.data_empty), toast());

        cloud.reply("api/User/GetUserList", "{\"Code\":\"0\",\"Msg\":\"\",\"Data\":null}");
        click(a, R.id.userlist_shearclick);
        // A failing code is reported as a network error.
        assertEquals(str(R.string.network_error), toast());
    }

    @Test
    public void opensAUserAndComesBackToAFreshList() {
        UserListActivity a = open("User_List_View", "User_List_Add");
        // Row 1 is Han Mei, so the detail screen gets her Id 22 and UserType 1.
        clickRow(rowsOf(a), 1);
        Intent see = startedForResult(a);
        assertEquals(UserSeeUpdateActivity.class.getName(), see.getComponent().getClassName());
        assertEquals("22", see.getStringExtra("DataId"));
        assertEquals("1", see.getStringExtra("usertype"));
        // Edit was not granted, so the flag is false. The default of true shows the extra really
        // was put there.
        assertFalse(see.getBooleanExtra("permissionUser_List_Edit", true));

        click(a, R.id.titlebar_right);
        Intent add = startedForResult(a);
        assertEquals(UserAddActivity.class.getName(), add.getComponent().getClassName());
        // A search with text is made first, so the reload can be told apart from it.
        type(a, R.id.userlist_shear, "Li");
        click(a, R.id.userlist_shearclick);
        int before = cloud.requests("api/User/GetUserList").size();
        // Even a cancelled result reloads the list once. The reload drops the typed search and
        // sends -1.
        shadowOf(a).receiveResult(add, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(before + 1, cloud.requests("api/User/GetUserList").size());
        assertTrue(body("api/User/GetUserList").contains("\"SearchStr\":\"-1\""));
    }

    @Test
    public void permissionsGateViewingAndAdding() {
        UserListActivity a = open("User_List_Edit");
        // Without User_List_Add, the title-bar add button is not clickable.
        assertFalse(a.findViewById(R.id.titlebar_right).isClickable());
        clickRow(rowsOf(a), 0);
        // Without User_List_View, a row click only toasts and starts nothing.
        assertEquals(str(R.string.scalelist_list), toast());
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());

        // no permission at all: the list is never asked for
        int asked = cloud.requests("api/User/GetUserList").size();
        // With no permissions at all, the second open sends no list request.
        open();
        assertEquals(asked, cloud.requests("api/User/GetUserList").size());
    }

    @Test
    public void highlightClearsAfterTheListShrinks() {
        UserListActivity a = open("User_List_Edit");
        // Row 1 is clicked, so position 1 is marked in both row views.
        clickRow(rowsOf(a), 1);
        assertEquals(str(R.string.scalelist_list), toast());
        // The next reply is empty, so the marked position no longer exists after the search.
        users("[]", "[]");
        click(a, R.id.userlist_shearclick);
        layout(a.findViewById(R.id.userlist_recycle));
        layout(a.findViewById(R.id.userlist_recycle2));
        // Both views are laid out and the main looper runs a second ahead, so any delayed repaint
        // runs against the empty list. After that, the no-data view must show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
    }
}
