/*
 * Tests the login screen end to end: its field checks, the request it sends, how server codes
 * become messages, the first-login password reset, the language switch, the hidden server-set
 * dialog and the agreement links. fill starts a fresh login screen for each attempt. login wraps
 * fill with a canned reply and returns the toast, so one screen's strings can be compared for
 * several codes. Preferences carry state between starts: a stored login skips straight to the main
 * screen, and a stored language decides the texts.
 */
package com.cytanex.user.farmerzai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cytanex.user.farmerzai.AdmiLoginActivity;
import com.cytanex.user.farmerzai.CloudTestBase;
import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.MyWebViewActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.UpdatePasswordActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

/** Jobs 3, 4, 6, 7 and 8: log in, first login, language, server set, agreement pages. */
public class LoginTest extends CloudTestBase {

    /**
     * A login user whose Id, OrgId and UserType are checked against the preferences written on
     * success.
     */
    private static final String USER = "{\"Id\":\"u9\",\"PhoneNum\":\"13800000000\",\"Email\":\"\",\"FullName\":\"Li Lei\","
            + "\"UserSerialNum\":\"S9\",\"UserType\":\"2\",\"OrgId\":\"o9\",\"PlanWeekOrDay\":\"1\"}";

    /**
     * Each call starts a new screen, so no earlier input carries over. The privacy box is clicked
     * only when privacy is true.
     */
    private static AdmiLoginActivity fill(String user, String password, String link, boolean privacy) {
        AdmiLoginActivity a = start(AdmiLoginActivity.class);
        type(a, R.id.admilogin_phone, user);
        type(a, R.id.admilogin_password, password);
        type(a, R.id.admilogin_link, link);
        if (privacy) {
            click(a, R.id.admilogin_privacy_user);
        }
        return a;
    }

    /**
     * Uses a valid, fully filled form, so only the server reply decides the toast.
     */
    private static String login(String reply) {
        cloud.reply("api/Account/Login", reply);
        AdmiLoginActivity a = fill("13800000000", "abc123", "farm1", true);
        click(a, R.id.admilogin_login);
        return toast();
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() {
        ok("api/Account/Login", USER);
        AdmiLoginActivity a = fill("13800000000", "abc123", "farm1", true);
        click(a, R.id.admilogin_login);
        String sent = body("api/Account/Login");
        assertTrue(sent.contains("\"UserName\":\"13800000000\""));
        assertTrue(sent.contains("\"PassWord\":\"abc123\""));
        // The typed link is sent as ComAPPDomain with a fixed domain suffix appended.
        assertTrue(sent.contains("\"ComAPPDomain\":\"farm1.appvendor.example\""));
        // On success the Id, OrgId, user type and link are stored. The type is stored under
        // UseType.
        assertEquals("u9", prefs().getString("Id", ""));
        assertEquals("o9", prefs().getString("OrgId", ""));
        assertEquals("2", prefs().getString("UseType", ""));
        assertEquals("farm1", prefs().getString("loginlink", ""));
        Intent main = started();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("mainaddress"));

        // the next start goes straight on, with the link filled in
        AdmiLoginActivity again = start(AdmiLoginActivity.class);
        // With the login stored, a new start opens the main screen at once and still fills in the
        // link field.
        assertEquals(MainNewActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("farm1", text(again, R.id.admilogin_link));
    }

    @Test
    public void eachCheckShowsItsMessageAndSendsNothing() {
        // Each attempt fails exactly one check, in this order: an empty link; a seven-digit user
        // that is neither phone nor e-mail; a letters-only password; an unticked privacy box. No
        // attempt reaches the server.
        AdmiLoginActivity a = fill("13800000000", "abc123", "", true);
        click(a, R.id.admilogin_login);
        assertEquals(a.getString(R.string.userlogin_inputlink), toast());
        a = fill("1380000", "abc123", "farm1", true);
        click(a, R.id.admilogin_login);
        assertEquals(a.getString(R.string.admi_type), toast());
        a = fill("li@farm.example", "abcdef", "farm1", true);
        click(a, R.id.admilogin_login);
        assertEquals(a.getString(R.string.password_style), toast());
        a = fill("li@farm.example", "abc123", "farm1", false);
        click(a, R.id.admilogin_login);
        assertEquals(a.getString(R.string.signup_reading_privacy_user), toast());
        assertEquals(0, cloud.count("api/Account/Login"));
    }

    @Test
    public void serverCodesShowTheirMessages() {
        AdmiLoginActivity a = start(AdmiLoginActivity.class);
        // Code 600 messages are told apart by their Msg text. Codes 500 and 700 map to the general
        // failure and network messages. No attempt stores a user or starts a screen.
        assertEquals(a.getString(R.string.password_error), login("{\"Code\":\"600\",\"Msg\":\"User pwd error\",\"Data\":null}"));
        assertEquals(a.getString(R.string.user_noexist), login("{\"Code\":\"600\",\"Msg\":\"User does not exist\",\"Data\":null}"));
        assertEquals(a.getString(R.string.admilogin_input601), login("{\"Code\":\"600\",\"Msg\":\"User company waiting for approval\",\"Data\":null}"));
        assertEquals(a.getString(R.string.usually_login_fail), login("{\"Code\":\"500\",\"Msg\":\"error\",\"Data\":null}"));
        assertEquals(a.getString(R.string.network_error), login("{\"Code\":\"700\",\"Msg\":\"error\",\"Data\":null}"));
        assertEquals("", prefs().getString("Id", ""));
        assertNull(started());
    }

    @Test
    public void firstLoginSetsANewPasswordThenOpensTheMainScreen() {
        // The first-login message under code 1000 sends the user to the password reset instead of
        // the main screen.
        cloud.reply("api/Account/Login", "{\"Code\":\"1000\",\"Msg\":\"User first Login\",\"Data\":" + USER + "}");
        AdmiLoginActivity a = fill("13800000000", "abc123", "farm1", true);
        click(a, R.id.admilogin_login);
        assertEquals(UpdatePasswordActivity.class.getName(), started().getComponent().getClassName());

        ok("api/Account/FirstLoginResetPassWord", "null");
        UpdatePasswordActivity u = start(UpdatePasswordActivity.class);
        type(u, R.id.updatepwd_pwd1, "new123");
        type(u, R.id.updatepwd_pwd2, "new124");
        click(u, R.id.updatepwd_ok);
        // Two different passwords give the mismatch toast.
        assertEquals(u.getString(R.string.password_no), toast());
        // pwd1 now breaks the style rule and still differs from pwd2, yet the style toast is
        // shown. The style check therefore runs before the match check.
        type(u, R.id.updatepwd_pwd1, "123456");
        click(u, R.id.updatepwd_ok);
        assertEquals(u.getString(R.string.password_style), toast());
        assertEquals(0, cloud.count("api/Account/FirstLoginResetPassWord"));

        type(u, R.id.updatepwd_pwd1, "new124");
        click(u, R.id.updatepwd_ok);
        // The reset sends the stored user id u9 with the new password, then opens the main screen.
        assertEquals("{\"DataId\":\"u9\",\"NewPwd\":\"new124\"}", body("api/Account/FirstLoginResetPassWord"));
        assertEquals(u.getString(R.string.forgot_success), toast());
        assertEquals(MainNewActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void languageSwitchChangesTheTexts() {
        AdmiLoginActivity a = start(AdmiLoginActivity.class);
        assertEquals("Log in", text(a, R.id.admilogin_login));
        assertEquals("中文", text(a, R.id.login_language));
        // The language button shows the other language's name. Each press flips the stored
        // language and relabels the screen in place.
        click(a, R.id.login_language);
        assertEquals("zh-CN", prefs().getString("language", ""));
        assertEquals("登录", text(a, R.id.admilogin_login));
        assertEquals("忘记密码？", text(a, R.id.admilogin_forget));
        assertEquals("English", text(a, R.id.login_language));
        click(a, R.id.login_language);
        assertEquals("en-US", prefs().getString("language", ""));
        assertEquals("Log in", text(a, R.id.admilogin_login));
    }

    @Test
    public void theSavedLanguageShowsAtStartAndTheChosenOneOpensItsPages() {
        // A stored zh-CN takes effect at start. After switching to en-US, the second agreement
        // span opens the English privacy page.
        prefs().edit().putString("language", "zh-CN").commit();
        AdmiLoginActivity a = start(AdmiLoginActivity.class);
        assertEquals("登录", text(a, R.id.admilogin_login));
        click(a, R.id.login_language);
        assertEquals("en-US", prefs().getString("language", ""));
        TextView agreement = a.findViewById(R.id.admilogin_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[1].onClick(agreement);
        assertEquals("https://common.appvendor.example/html/Portal/Privacyen.html", started().getStringExtra("myurl"));
    }

    @Test
    public void hiddenDialogSavesTheChosenServerSet() {
        AdmiLoginActivity a = start(AdmiLoginActivity.class);
        // Typing this exact value into the password field opens the hidden server-set dialog;
        // settle lets the dialog show.
        type(a, R.id.admilogin_password, "1406021993");
        settle();
        Dialog d = dialog();
        assertTrue(d.isShowing());
        RecyclerView sets = d.findViewById(R.id.login_seturl_recycle);
        // The dialog lists five sets. The URL line stays hidden until a set is picked, and picking
        // row 3 shows that set's URLs.
        assertEquals(5, sets.getAdapter().getItemCount());
        assertEquals(View.GONE, d.findViewById(R.id.login_seturl_url_line).getVisibility());
        sets.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.login_seturl_url_line).getVisibility());
        assertEquals("https://api.appvendor.example/PoultryApi2.0/", ((TextView) d.findViewById(R.id.login_seturl_edi5)).getText().toString());

        // Confirming closes the dialog, stores both URL keys for the chosen set and empties the
        // password field.
        d.findViewById(R.id.login_seturl_yes).performClick();
        assertFalse(d.isShowing());
        assertEquals("保存成功,重启后生效", toast());
        assertEquals("https://api.appservice.example/PoultryApi2.0/", prefs().getString("URLKINGHOO5", ""));
        assertEquals("https://api.appservice.example/androidv2/", prefs().getString("URLKINGHOO", ""));
        assertEquals("", text(a, R.id.admilogin_password));
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        AdmiLoginActivity a = start(AdmiLoginActivity.class);
        TextView agreement = a.findViewById(R.id.admilogin_agreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // There are exactly two spans, user agreement then privacy. Each starts a web page with
        // its address in the myurl extra.
        assertEquals(2, links.length);
        links[0].onClick(agreement);
        Intent page = started();
        assertEquals("https://common.appvendor.example/html/Portal/user-agreementen.html", page.getStringExtra("myurl"));
        links[1].onClick(agreement);
        assertEquals("https://common.appvendor.example/html/Portal/Privacyen.html", started().getStringExtra("myurl"));

        // Started with the agreement intent, the web screen loads that address with JavaScript
        // enabled, and its back button finishes it.
        MyWebViewActivity web = start(MyWebViewActivity.class, page);
        WebView view = web.findViewById(R.id.mywebview_web);
        assertEquals("https://common.appvendor.example/html/Portal/user-agreementen.html", view.getUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        click(web, R.id.titlebar_back);
        assertTrue(web.isFinishing());
    }
}
