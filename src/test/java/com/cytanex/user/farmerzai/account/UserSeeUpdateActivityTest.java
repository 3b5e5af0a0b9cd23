/*
 * Covers the user detail screen as the list opens it, with DataId, usertype and the edit right
 * passed as extras. open stages the shared choice lists and one user, Li Lei, in department 3,
 * role 8, farm 5 and house 7. The screen starts read-only. The first press of the submit button
 * switches to edit mode; a second press validates and sends SUModifyUserInfo, and the screen goes
 * back to read-only on success. Other tests check the order of the checks, the mode passed to the
 * bind screen, and when the button is hidden.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.UserSeeUpdateActivity;

import org.junit.Test;

/** Viewing and editing one user, as the user list opens it. */
public class UserSeeUpdateActivityTest extends AccountBase {

    private UserSeeUpdateActivity open(String userType, boolean mayEdit) {
        signedIn();
        // Id 7 here and the DataId extra are sent in the info request as SuId and DataId.
        prefs().edit().putString("Id", "7").commit();
        ok("api/user/GetFarmRoleDeptListBySU", UserAddActivityTest.LISTS);
        // The reply is a one-element array. Its FarmRoomList holds one house, so an edit without
        // rebinding sends just that pair.
        ok("api/User/SUGetSingleUserInfo", "[{\"Id\":\"21\",\"UserSerialNum\":\"U0021\",\"FullName\":\"Li Lei\","
                + "\"PhoneNum\":\"13800000001\",\"Email\":\"li@farm.cn\",\"DeptId\":3,\"DeptName\":\"Barn team\",\"RoleId\":8,"
                + "\"RoleName\":\"Keeper\",\"FK_FarmId\":5,\"IsActive\":1,\"IsActiveStr\":\"Active\","
                + "\"FarmList\":[{\"Farm_Id\":5,\"FarmName\":\"North farm\"}],"
                + "\"FarmRoomList\":[{\"Farm_Id\":5,\"FarmRoom_Id\":7,\"FarmRoomName\":\"House 1\"}],\"QRCode\":\"\"}]");
        return start(UserSeeUpdateActivity.class, new Intent().putExtra("DataId", "21").putExtra("usertype", userType)
                .putExtra("permissionUser_List_Edit", mayEdit));
    }

    @Test
    public void viewsThenEditsTheUser() {
        UserSeeUpdateActivity a = open("2", true);
        String asked = body("api/User/SUGetSingleUserInfo");
        // DataId is passed as the string "21" but sent as the number 21.
        assertTrue(asked, asked.contains("\"DataId\":21") && asked.contains("\"SuId\":7"));
        assertEquals("Li Lei", text(a, R.id.usersee_name));
        assertEquals("Keeper", text(a, R.id.usersee_roletext));
        assertTrue(((Switch) a.findViewById(R.id.usersee_start)).isChecked());
        // In read-only mode, text fields cannot take focus and the password section is hidden.
        assertFalse(a.findViewById(R.id.usersee_name).isFocusable());
        assertEquals(View.GONE, a.findViewById(R.id.usersee_pwdlinear).getVisibility());
        assertEquals(str(R.string.see_farmer_edit), text(a, R.id.usersee_submit));

        // This first press only switches modes; nothing is sent.
        click(a, R.id.usersee_submit);
        assertEquals(str(R.string.see_farmer_subit), text(a, R.id.usersee_submit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.usersee_pwdlinear).getVisibility());
        type(a, R.id.usersee_number, "13900000009");
        click(a, R.id.usersee_role);
        // Role row 1 in the dialog is Vet, Id 9 from the shared lists.
        clickRow((RecyclerView) dialog().findViewById(R.id.dialog_person_recycle), 1);
        ok("api/user/SUModifyUserInfo", "null");
        click(a, R.id.usersee_submit);

        String sent = body("api/user/SUModifyUserInfo");
        // With blank password fields, PassWord is sent empty. Untouched fields such as DeptId 3
        // keep their loaded values. The farm and house lists come from the loaded user, without
        // their names.
        assertTrue(sent, sent.contains("\"Id\":\"21\"") && sent.contains("\"PhoneNum\":\"13900000009\"")
                && sent.contains("\"PassWord\":\"\"") && sent.contains("\"IsActive\":1") && sent.contains("\"RoleId\":9")
                && sent.contains("\"DeptId\":3") && sent.contains("\"FarmList\":[5]")
                && sent.contains("\"FarmRoomList\":[{\"Farm_Id\":5,\"FarmRoom_Id\":7}]"));
        assertEquals(str(R.string.add_farmer_custom_keepsubmit), toast());
        // After a successful save the screen returns to read-only mode.
        assertEquals(str(R.string.see_farmer_edit), text(a, R.id.usersee_submit));
        assertFalse(a.findViewById(R.id.usersee_name).isFocusable());
    }

    @Test
    public void editChecksAndTheBindScreensMode() {
        UserSeeUpdateActivity a = open("2", true);
        // Binding works before edit mode is entered, and the rooms it returns stay in place for
        // the later submits.
        UserAddActivityTest.bind(a, R.id.usersee_bind, UserAddActivityTest.ROOMS);
        // This press enters edit mode, so the presses after it validate.
        click(a, R.id.usersee_submit);
        type(a, R.id.usersee_name, "");
        click(a, R.id.usersee_submit);
        assertEquals(str(R.string.useradd_hintname), toast());
        type(a, R.id.usersee_name, "Li Lei");
        type(a, R.id.usersee_number, "1380000000");
        click(a, R.id.usersee_submit);
        assertEquals(str(R.string.useradd_hintphone), toast());
        type(a, R.id.usersee_number, "13800000001");
        type(a, R.id.usersee_email, "li@");
        click(a, R.id.usersee_submit);
        assertEquals(str(R.string.useradd_hintemail2), toast());
        type(a, R.id.usersee_email, "");
        // Filling only the repeat field with abc gives the password-format message.
        type(a, R.id.usersee_pwd2, "abc");
        click(a, R.id.usersee_submit);
        assertEquals(str(R.string.useradd_hintpwd), toast());
        type(a, R.id.usersee_pwd2, "");
        click(a, R.id.usersee_bind);
        Intent edit = startedForResult(a);
        // In edit mode the bind screen opens with select 1.
        assertEquals(1, edit.getIntExtra("select", 0));
        // An empty house list from the bind screen then fails the bind check, so nothing is sent.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("FarmRoomList", "[]"));
        click(a, R.id.usersee_submit);
        assertEquals(str(R.string.useradd_bind_toast), toast());
        assertEquals(0, cloud.requests("api/user/SUModifyUserInfo").size());

        cloud.reply("api/user/SUModifyUserInfo", "{\"Code\":\"0\",\"Msg\":\"Phone number already exists\",\"Data\":null}");
        UserAddActivityTest.bind(a, R.id.usersee_bind, UserAddActivityTest.ROOMS);
        click(a, R.id.usersee_submit);
        // This Msg is replaced by the screen's own fixed toast. The screen stays in edit mode so
        // the form can be corrected.
        assertEquals("该手机号已存在", toast());
        assertEquals(str(R.string.see_farmer_subit), text(a, R.id.usersee_submit));
    }

    @Test
    public void onlyEditableUsersShowTheEditButton() {
        UserSeeUpdateActivity owner = open("1", true);
        // usertype 1 hides the button even when editing is allowed.
        assertEquals(View.GONE, owner.findViewById(R.id.usersee_submit).getVisibility());
        UserSeeUpdateActivity noRight = open("2", false);
        assertEquals(View.GONE, noRight.findViewById(R.id.usersee_submit).getVisibility());
        click(noRight, R.id.usersee_bind);
        // Without the edit right, the bind screen opens with select 2 instead of 1.
        assertEquals(2, startedForResult(noRight).getIntExtra("select", 0));
    }
}
