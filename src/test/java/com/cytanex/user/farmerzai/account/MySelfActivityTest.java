/*
 * Checks the settings screen built from the first entry of the SettingPageInfo reply. page() fills
 * that reply with a given UserType and EmailDescription, the two values the rows branch on.
 * UserType 1 shows the real-name row and account cancellation; EmailDescription 1, 2 and 3 mean
 * bound, unbound and bound but unverified. open() grants permissions and sets the page reply
 * before starting, so each test signs in first. Further tests cover copying the farm link,
 * switching language both ways, logout and cancellation, and a page that never loads. Logout and
 * cancellation both clear the stored login values before opening the login screen.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytanex.user.farmerzai.AdmiLoginActivity;
import com.cytanex.user.farmerzai.CompanyMessageActivity;
import com.cytanex.user.farmerzai.EmailBindActivity;
import com.cytanex.user.farmerzai.MyDataActivity;
import com.cytanex.user.farmerzai.MySelfActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.RealNameActivity;
import com.cytanex.user.farmerzai.UpdatePasswordTwoActivity;

import org.junit.Test;

/** Settings: account rows, copy link, language, logout and account cancellation. */
public class MySelfActivityTest extends AccountBase {

    /**
     * A one-element array whose CompanyInfo, PhoneNum, masked e-mail, ComAPPDomain and
     * AccountValidity feed the rows checked below.
     */
    private static String page(String userType, String emailState) {
        return "[{\"UserType\":\"" + userType + "\",\"CompanyInfo\":\"Acme Farms\",\"PhoneNum\":\"13800000000\","
                + "\"Email\":\"a@b.cn\",\"EmailDescription\":\"" + emailState + "\",\"EmailWhithAsterisk\":\"a***@b.cn\","
                + "\"ComAPPDomain\":\"farm1\",\"AccountValidity\":\"2027-12-31\"}]";
    }

    private MySelfActivity open(String userType, String emailState) {
        permissions();
        // The page reply must be in place before start, since the screen asks for it while
        // opening.
        ok("api/user/SettingPageInfo", page(userType, emailState));
        return start(MySelfActivity.class);
    }

    @Test
    public void showsTheAccountAndCopiesTheFarmLink() {
        signedIn();
        MySelfActivity a = open("2", "2");
        assertTrue(body("api/user/SettingPageInfo").contains("\"UserId\":\"u1\""));
        assertEquals("2027-12-31", text(a, R.id.setting_time));
        assertEquals("13800000000", text(a, R.id.setting_setphone));
        // EmailDescription 2 shows setting_nobind instead of an address.
        assertEquals(str(R.string.setting_nobind), text(a, R.id.setting_setemail));
        assertEquals(str(R.string.setting_text3), text(a, R.id.setting_text4));
        // For UserType 2 the company value is hidden and the row's label reads setting_text3.
        assertEquals(View.GONE, a.findViewById(R.id.setting_setmessage).getVisibility());
        assertEquals("farm1", text(a, R.id.setting_link));
        // UseType "2": no account cancellation
        assertEquals(View.GONE, a.findViewById(R.id.setting_cancle).getVisibility());

        click(a, R.id.setting_copy);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts ComAPPDomain, farm1, on the clipboard.
        assertEquals("farm1", cm.getText().toString());
        assertEquals(str(R.string.setting_copysuccess), toast());
    }

    @Test
    public void emailRowFollowsTheBindingState() {
        signedIn();
        MySelfActivity bound = open("2", "1");
        assertEquals("a***@b.cn", text(bound, R.id.setting_setemail));
        // A bound address, state 1, is shown masked and its row can't be clicked.
        assertFalse(bound.findViewById(R.id.setting_email).isClickable());

        MySelfActivity unverified = open("2", "3");
        // State 3 appends the verification text to the masked address. Its row opens the bind
        // screen with select 2 and the full unmasked address.
        assertEquals("a***@b.cn" + str(R.string.setting_Verification), text(unverified, R.id.setting_setemail));
        click(unverified, R.id.setting_email);
        Intent i = startedForResult(unverified);
        assertEquals(EmailBindActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("select"));
        assertEquals("a@b.cn", i.getStringExtra("Email"));
    }

    @Test
    public void companyRowOpensRealNameForUserTypeOneElseTheCompany() {
        signedIn();
        // UserType 1 shows the company name and the real-name title, and the row leads to
        // RealNameActivity.
        MySelfActivity real = open("1", "2");
        assertEquals("Acme Farms", text(real, R.id.setting_setmessage));
        assertEquals(str(R.string.real_title), text(real, R.id.setting_text4));
        click(real, R.id.setting_message);
        assertEquals(RealNameActivity.class.getName(), started().getComponent().getClassName());

        MySelfActivity company = open("2", "2");
        click(company, R.id.setting_message);
        assertEquals(CompanyMessageActivity.class.getName(), started().getComponent().getClassName());
        click(company, R.id.setting_password);
        assertEquals(UpdatePasswordTwoActivity.class.getName(), started().getComponent().getClassName());
        click(company, R.id.setting_selfmessage);
        assertEquals(MyDataActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void companyRowWorksWhenThePageDidNotLoad() {
        signedIn();
        permissions();
        // No page reply is set here, yet the company row still opens CompanyMessageActivity.
        MySelfActivity a = start(MySelfActivity.class);
        click(a, R.id.setting_message);
        assertEquals(CompanyMessageActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void switchesTheLanguageBothWays() {
        signedIn();
        MySelfActivity a = open("2", "2");
        click(a, R.id.setting_language);
        // The first click turns on Chinese: the preference becomes zh-CN and labels change at
        // once. The page is then asked for again with Language zh-CN.
        assertEquals("zh-CN", prefs().getString("language", ""));
        assertEquals("语言设置", text(a, R.id.setting_text5));
        assertEquals("系统设置", text(a, R.id.setting_system));
        assertTrue(body("api/user/SettingPageInfo").contains("\"Language\":\"zh-CN\""));

        // A second click returns to en-US and the English labels.
        click(a, R.id.setting_language);
        assertEquals("en-US", prefs().getString("language", ""));
        assertEquals("Language setting", text(a, R.id.setting_text5));
        assertEquals(str(R.string.setting_system), text(a, R.id.setting_system));
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        signedIn();
        // farmerid is stored so the test can see logout clear it along with Id and UseType.
        prefs().edit().putString("farmerid", "f1").commit();
        MySelfActivity a = open("2", "2");
        click(a, R.id.setting_logout);
        assertEquals(str(R.string.setting_logout_context), text(shown().getWindow().getDecorView().getRootView()
                .findViewById(R.id.dialog_context)));
        // Cancelling the dialog starts nothing and keeps the user id.
        clickInDialog(str(R.string.mydata_cancel));
        assertNull(started());
        assertEquals("u1", prefs().getString("Id", ""));

        click(a, R.id.setting_logout);
        clickInDialog(str(R.string.mydata_confirm));
        assertEquals(AdmiLoginActivity.class.getName(), started().getComponent().getClassName());
        // The default x shows each key now holds an empty string rather than being absent.
        assertEquals("", prefs().getString("Id", "x"));
        assertEquals("", prefs().getString("UseType", "x"));
        assertEquals("", prefs().getString("farmerid", "x"));
    }

    @Test
    public void cancellingTheAccountIsRefusedWith603() {
        signedIn();
        // UseType 1 is set both in preferences and in the page so the cancellation row is visible.
        prefs().edit().putString("UseType", "1").commit();
        MySelfActivity a = open("1", "2");
        assertEquals(View.VISIBLE, a.findViewById(R.id.setting_cancle).getVisibility());
        // Code 603 refuses cancellation: a dialog shows setting_cancle_fail, nothing is started
        // and the login stays.
        cloud.reply("api/Account/Unsubscribe", "{\"Code\":\"603\",\"Msg\":\"has data\",\"Data\":null}");
        click(a, R.id.setting_cancle);
        clickInDialog(str(R.string.mydata_confirm));
        // The unsubscribe request names the farm by its ComAPPDomain.
        assertTrue(body("api/Account/Unsubscribe").contains("\"ComAPPDomain\":\"farm1\""));
        assertTrue(texts(shown().getWindow().getDecorView()).contains(str(R.string.setting_cancle_fail)));
        assertNull(started());
        assertEquals("u1", prefs().getString("Id", ""));
    }

    @Test
    public void cancellingTheAccountClearsTheLoginAndOpensLogin() {
        signedIn();
        // loginlink is stored so the test can see cancellation clear it too.
        prefs().edit().putString("UseType", "1").putString("loginlink", "farm1").commit();
        MySelfActivity a = open("1", "2");
        ok("api/Account/Unsubscribe", "null");
        click(a, R.id.setting_cancle);
        clickInDialog(str(R.string.mydata_confirm));
        assertEquals(str(R.string.setting_cancle_success), toast());
        assertEquals(AdmiLoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("", prefs().getString("Id", "x"));
        assertEquals("", prefs().getString("UseType", "x"));
        assertEquals("", prefs().getString("loginlink", "x"));
    }

    @Test
    public void pageThatCannotLoadSaysSo() {
        signedIn();
        permissions();
        // No reply at all: the screen shows network_error and leaves the link field empty.
        MySelfActivity a = start(MySelfActivity.class);
        assertEquals(str(R.string.network_error), toast());
        assertEquals("", text(a, R.id.setting_link));
    }

    /**
     * Reads text from any view, including dialog views that can't be found through the activity.
     */
    private static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }
}
