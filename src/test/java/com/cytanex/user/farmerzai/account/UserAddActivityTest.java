/*
 * Covers the add-user screen. open signs in, stores Id 7 in preferences, and stages the serial
 * number and the department, role and farm lists the screen loads on start. The static bind
 * answers the farm-and-house picker with a FarmRoomList, and the detail-screen tests reuse it.
 * fill types every field and submits, so each validation case is one call. Tests compare the JSON
 * sent to SUAddNewUser with the form, and check that a failed check sends nothing.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.cytanex.user.farmerzai.BindFarmTungActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.UserAddActivity;

import org.junit.Test;

/** Adding a user, with each check the screen makes. */
public class UserAddActivityTest extends AccountBase {

    /**
     * Farm 5 has houses 7 and 8. The add request flattens them into one Farm_Id/FarmRoom_Id pair
     * per house and a FarmList of [5].
     */
    static final String ROOMS = "[{\"Farm_Id\":5,\"FarmName\":\"North farm\",\"FarmRoomList\":[{\"FarmRoom_Id\":7},{\"FarmRoom_Id\":8}]}]";
    /**
     * Dialog rows follow these arrays, so department row 0 is Id 3 and role row 1 is Vet with Id
     * 9.
     */
    static final String LISTS = "{\"DeptList\":[{\"Id\":\"3\",\"DeptName\":\"Barn team\"}],"
            + "\"RoleList\":[{\"Id\":\"8\",\"Role_Name\":\"Keeper\"},{\"Id\":\"9\",\"Role_Name\":\"Vet\"}],"
            + "\"FarmList\":[{\"Id\":\"5\",\"FarmName\":\"North farm\"}]}";

    private UserAddActivity open() {
        signedIn();
        // This preference value is what the add request sends as SuId 7.
        prefs().edit().putString("Id", "7").commit();
        ok("api/user/GenerateUserSerialNumId", "{\"UserSerialNum\":\"U0030\"}");
        ok("api/user/GetFarmRoleDeptListBySU", LISTS);
        return start(UserAddActivity.class);
    }

    /** Picks farms and houses on the bind screen, which answers with its FarmRoomList. */
    static void bind(Activity a, int rowId, String rooms) {
        click(a, rowId);
        // The bind screen is started for a result, so its answer has to come back through
        // receiveResult for the form to see it.
        Intent i = startedForResult(a);
        assertEquals(BindFarmTungActivity.class.getName(), i.getComponent().getClassName());
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("FarmRoomList", rooms));
    }

    private void fill(UserAddActivity a, String name, String phone, String email, String pwd, String pwd2) {
        type(a, R.id.useradd_name, name);
        type(a, R.id.useradd_number, phone);
        type(a, R.id.useradd_email, email);
        type(a, R.id.useradd_pwd, pwd);
        type(a, R.id.useradd_pwd2, pwd2);
        click(a, R.id.useradd_submit);
    }

    @Test
    public void addsAUser() {
        UserAddActivity a = open();
        // The lists request marks add mode with AddOrEditToken 1.
        assertTrue(body("api/user/GetFarmRoleDeptListBySU").contains("\"AddOrEditToken\":1"));
        assertEquals("U0030", text(a, R.id.useradd_id));
        bind(a, R.id.useradd_bind, ROOMS);
        // Once rooms are bound, the label switches to the police_setting text.
        assertEquals(str(R.string.police_setting), text(a, R.id.useradd_bindtext));
        click(a, R.id.useradd_department);
        clickRow((RecyclerView) dialog().findViewById(R.id.dialog_person_recycle), 0);
        assertEquals("Barn team", text(a, R.id.useradd_departmenttext));
        click(a, R.id.useradd_role);
        clickRow((RecyclerView) dialog().findViewById(R.id.dialog_person_recycle), 1);
        assertEquals("Vet", text(a, R.id.useradd_roletext));
        ((Switch) a.findViewById(R.id.useradd_start)).setChecked(true);

        ok("api/user/SUAddNewUser", "null");
        fill(a, "Wang Wu", "13800000003", "wang@farm.cn", "abc123", "abc123");
        String sent = body("api/user/SUAddNewUser");
        // DeptId 3 and RoleId 9 are the Ids behind dialog rows 0 and 1. IsActive 1 comes from the
        // switch turned on above. The two houses of farm 5 become two pairs that share Farm_Id 5.
        assertTrue(sent, sent.contains("\"UserSerialNum\":\"U0030\"") && sent.contains("\"FullName\":\"Wang Wu\"")
                && sent.contains("\"PhoneNum\":\"13800000003\"") && sent.contains("\"PassWord\":\"abc123\"")
                && sent.contains("\"IsActive\":1") && sent.contains("\"SuId\":7") && sent.contains("\"DeptId\":3")
                && sent.contains("\"RoleId\":9") && sent.contains("\"FarmList\":[5]")
                && sent.contains("\"FarmRoomList\":[{\"Farm_Id\":5,\"FarmRoom_Id\":7},{\"Farm_Id\":5,\"FarmRoom_Id\":8}]"));
        assertEquals(str(R.string.add_farmer_custom_keepsubmit), toast());
        // A successful add closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksEachFieldInOrder() {
        UserAddActivity a = open();
        // Checks stop at the first failing field, in form order. A name of one space counts as
        // empty, so the name is trimmed first.
        fill(a, " ", "13800000003", "", "abc123", "abc123");
        assertEquals(str(R.string.useradd_hintname), toast());
        // A ten-digit number starting with 2 is refused as a phone number.
        fill(a, "Wang Wu", "2380000000", "", "abc123", "abc123");
        assertEquals(str(R.string.useradd_hintphone), toast());
        // An empty email passes, but a partial address such as wang@ does not.
        fill(a, "Wang Wu", "13800000003", "wang@", "abc123", "abc123");
        assertEquals(str(R.string.useradd_hintemail2), toast());
        // The first password's format is checked before the repeat: letters-only abcdef fails
        // here.
        fill(a, "Wang Wu", "13800000003", "", "abcdef", "abc123");
        assertEquals(str(R.string.useradd_hintpwd), toast());
        // The repeat has its own format check, so all-digit 123456 fails before any comparison.
        fill(a, "Wang Wu", "13800000003", "", "abc123", "123456");
        assertEquals(str(R.string.useradd_hintpwd2), toast());
        // Both values pass the format check but differ in the last digit.
        fill(a, "Wang Wu", "13800000003", "", "abc123", "abc124");
        assertEquals(str(R.string.useradd_notpwd), toast());
        // Every field is now valid, but nothing has been bound.
        fill(a, "Wang Wu", "13800000003", "", "abc123", "abc123");
        assertEquals(str(R.string.useradd_bind_toast), toast());
        bind(a, R.id.useradd_bind, ROOMS);
        // Binding an empty list replaces the earlier rooms, so the form again holds no house.
        bind(a, R.id.useradd_bind, "[]");
        fill(a, "Wang Wu", "13800000003", "", "abc123", "abc123");
        assertEquals(str(R.string.useradd_bind_toast), toast());
        assertEquals(0, cloud.requests("api/user/SUAddNewUser").size());
    }

    @Test
    public void noSerialNumberSendsNoUser() {
        // Neither the serial-number reply nor the Id preference is staged, so the form has no
        // serial to send.
        signedIn();
        ok("api/user/GetFarmRoleDeptListBySU", LISTS);
        UserAddActivity a = start(UserAddActivity.class);
        bind(a, R.id.useradd_bind, ROOMS);
        ok("api/user/SUAddNewUser", "null");
        fill(a, "Wang Wu", "13800000003", "", "abc123", "abc123");
        // Submitting without a serial shows the network-error toast and sends no add request.
        assertEquals(str(R.string.network_error), toast());
        assertEquals(0, cloud.requests("api/user/SUAddNewUser").size());
    }

    @Test
    public void refusalsAndEmptyListsKeepTheForm() {
        signedIn();
        prefs().edit().putString("Id", "7").commit();
        ok("api/user/GenerateUserSerialNumId", "{\"UserSerialNum\":\"U0030\"}");
        // Code 0 on the lists call leaves the department and role choices empty.
        cloud.reply("api/user/GetFarmRoleDeptListBySU", "{\"Code\":\"0\",\"Msg\":\"\",\"Data\":null}");
        UserAddActivity a = start(UserAddActivity.class);
        click(a, R.id.useradd_department);
        // An empty choice list gives a toast instead of a dialog.
        assertEquals(str(R.string.data_empty), toast());
        click(a, R.id.useradd_role);
        assertEquals(str(R.string.data_empty), toast());

        bind(a, R.id.useradd_bind, ROOMS);
        cloud.reply("api/user/SUAddNewUser", "{\"Code\":\"0\",\"Msg\":\"Phone number already exists\",\"Data\":null}");
        fill(a, "Wang Wu", "13800000003", "", "abc123", "abc123");
        // This Msg is not shown as sent; the screen shows its own fixed toast for it.
        assertEquals("该手机号已存在", toast());
        cloud.reply("api/user/SUAddNewUser", "{\"Code\":\"0\",\"Msg\":\"other\",\"Data\":null}");
        click(a, R.id.useradd_submit);
        // Any other Msg under Code 0 falls back to the network-error toast.
        assertEquals(str(R.string.network_error), toast());
        // The switch was never turned on, so the user is sent as inactive.
        assertTrue(body("api/user/SUAddNewUser").contains("\"IsActive\":0"));
        assertFalse(a.isFinishing());
    }
}
