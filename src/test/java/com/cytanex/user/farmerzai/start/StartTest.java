/*
 * Drives the splash screen, PageActivity, through its first-start flow and its version check. On
 * first start a privacy dialog is shown, and agreeing leads to the version request and then the
 * guide pager. Tests that set the mypage pref to 1 get no privacy dialog and go straight to the
 * version check. The UpdateToken in the version reply picks the path: "0" goes on, "1" offers a
 * skippable update, and "2" hides the skip button. A yes then downloads the APK from the mock
 * server and asks for the install permission.
 */
package com.cytanex.user.farmerzai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cytanex.user.farmerzai.AdmiLoginActivity;
import com.cytanex.user.farmerzai.CloudTestBase;
import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.MyViewPagerActivity;
import com.cytanex.user.farmerzai.MyWebViewActivity;
import com.cytanex.user.farmerzai.PageActivity;
import com.cytanex.user.farmerzai.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 1 and 2: the first start (privacy dialog, guide, login) and the version check. */
public class StartTest extends CloudTestBase {

    @Before
    public void languagePacks() {
        // Every test in the class gets the language-pack stub, so the splash screen never meets an
        // unstubbed LoadLanguage call.
        ok("api/Auth/LoadLanguage", "{}");
    }

    /**
     * The <br/> in UpdateNote is shown as a line break in the update dialog; see
     * optionalUpdateCanBeSkipped.
     */
    private static void version(String token, String apk) {
        ok("api/Account/GetPoultryVersion", "{\"VerNum\":\"2.0.0\",\"UpdateTime\":\"2024-05-01\",\"UpdateNote\":\"Faster charts<br/>Fixes\","
                + "\"UpdateToken\":\"" + token + "\",\"APKPath\":\"" + apk + "\"}");
    }

    /**
     * Returns null when nothing was launched, so a test can assert that no screen opened.
     */
    private static String startedClass() {
        Intent next = started();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAcceptsPrivacyThenGuideThenLogin() {
        version("0", "");
        PageActivity page = start(PageActivity.class);
        Dialog privacy = dialog();
        assertTrue(privacy.isShowing());
        assertTrue(texts(privacy.getWindow().getDecorView()).contains(page.getString(R.string.signup_dialogtitle)));
        // Nothing is sent to the cloud before the user agrees.
        assertEquals(0, cloud.requests().size());

        privacy.findViewById(R.id.signupone_yes).performClick();
        settle();
        assertFalse(privacy.isShowing());
        // The version request goes out only after agreeing, and it carries DeviceType 3.
        assertTrue(body("api/Account/GetPoultryVersion").contains("\"DeviceType\":\"3\""));
        assertEquals(MyViewPagerActivity.class.getName(), startedClass());

        MyViewPagerActivity guide = start(MyViewPagerActivity.class);
        ViewPager pager = guide.findViewById(R.id.myviewpage_viewpage);
        // The guide has five pages, and the button that leads to login sits on the last one, index
        // 4.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        settle();
        click(guide, R.id.mypagefour_mashangtiyan);
        assertEquals(AdmiLoginActivity.class.getName(), startedClass());
    }

    @Test
    public void agreeingStoresThePushIdThatLoginSends() {
        version("0", "");
        start(PageActivity.class);
        dialog().findViewById(R.id.signupone_yes).performClick();
        settle();
        // Agreeing stores a non-empty JPush_RId, and the login request later carries that same
        // value.
        String pushId = prefs().getString("JPush_RId", "");
        assertFalse(pushId.isEmpty());

        AdmiLoginActivity login = start(AdmiLoginActivity.class);
        type(login, R.id.admilogin_phone, "13800000000");
        type(login, R.id.admilogin_password, "abc123");
        type(login, R.id.admilogin_link, "farm1");
        // This control is tapped before the login button in the flow under test.
        click(login, R.id.admilogin_privacy_user);
        click(login, R.id.admilogin_login);
        assertTrue(body("api/Account/Login").contains("\"JPush_RId\":\"" + pushId + "\""));
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        PageActivity page = start(PageActivity.class);
        dialog().findViewById(R.id.signupone_no).performClick();
        // Refusing closes the splash screen without sending a single request.
        assertTrue(page.isFinishing());
        assertEquals(0, cloud.requests().size());
    }

    @Test
    public void privacyDialogLinksOpenThePages() {
        PageActivity page = start(PageActivity.class);
        // Each link in the privacy dialog opens MyWebViewActivity, with the page address in the
        // myurl extra.
        dialog().findViewById(R.id.singleone_policy).performClick();
        Intent web = started();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://docs.example/html/app/Privacyen.html", web.getStringExtra("myurl"));
        dialog().findViewById(R.id.singleone_anglument).performClick();
        assertEquals("https://docs.example/html/app/user-agreementen.html", started().getStringExtra("myurl"));
    }

    @Test
    public void noUpdateGoesOnToLoginOrToTheStoredUsersMainScreen() {
        version("0", "");
        // Token "0" means no update, and mypage 1 skips the privacy dialog. With no stored user
        // this goes to login; after signedIn() the next start goes to the main screen instead.
        prefs().edit().putString("mypage", "1").commit();
        start(PageActivity.class);
        assertEquals(AdmiLoginActivity.class.getName(), startedClass());

        signedIn();
        start(PageActivity.class);
        Intent main = started();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("mainaddress"));
    }

    @Test
    public void optionalUpdateCanBeSkipped() {
        version("1", "");
        prefs().edit().putString("mypage", "1").commit();
        PageActivity page = start(PageActivity.class);
        View box = dialog().getWindow().getDecorView();
        // The title joins the update string and VerNum with no space in between.
        assertEquals("Version update2.0.0", ((TextView) box.findViewById(R.id.verson_title)).getText().toString());
        assertEquals("Faster charts\nFixes", ((TextView) box.findViewById(R.id.verson_context)).getText().toString());
        assertEquals(View.VISIBLE, box.findViewById(R.id.verson_no).getVisibility());
        // While the optional update is shown, nothing is launched; only the skip button moves on
        // to login.
        assertEquals(null, started());

        box.findViewById(R.id.verson_no).performClick();
        settle();
        assertFalse(dialog().isShowing());
        assertEquals(AdmiLoginActivity.class.getName(), startedClass());
    }

    @Test
    public void forcedUpdateDownloadsWithProgressThenAsksToInstall() throws Exception {
        // The mock server serves the APK body, so the download runs for real against it.
        cloud.reply("apk/farmzai.apk", 200, "the new app");
        version("2", server.url("/apk/farmzai.apk").toString());
        prefs().edit().putString("mypage", "1").commit();
        // Storage permission is granted before start, so the download can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PageActivity page = start(PageActivity.class);
        View box = dialog().getWindow().getDecorView();
        assertEquals(View.GONE, box.findViewById(R.id.verson_no).getVisibility());
        // The download dialog is the first shown dialog, and it reads 0% before yes is tapped.
        Dialog download = ShadowDialog.getShownDialogs().get(0);
        TextView progress = download.findViewById(R.id.dialog_progresstext);
        assertEquals("0%", progress.getText().toString());

        box.findViewById(R.id.verson_yes).performClick();
        settle();
        assertEquals(1, cloud.count("apk/farmzai.apk"));
        assertEquals("100%", progress.getText().toString());
        assertFalse(download.isShowing());
        // The file lands in Download/farmzai under external storage. The install step then asks
        // for permission to install from unknown sources.
        File apk = new File(Environment.getExternalStorageDirectory().getPath() + "/Download/farmzai", "farmzai.apk");
        assertEquals("the new app", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = started();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, install.getAction());
    }

    @Test
    public void versionReplyWithoutAFieldGoesOn() {
        // A reply that has only VerNum, with no token, note or path, still moves on to login.
        ok("api/Account/GetPoultryVersion", "{\"VerNum\":\"2.0.0\"}");
        prefs().edit().putString("mypage", "1").commit();
        start(PageActivity.class);
        assertEquals(AdmiLoginActivity.class.getName(), startedClass());
    }

    @Test
    public void failedDownloadShowsTheUpdateAgain() {
        // missing.apk is never stubbed, so the download fails. The logout_http3 toast is shown,
        // and the update dialog stays open.
        version("2", server.url("/apk/missing.apk").toString());
        prefs().edit().putString("mypage", "1").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PageActivity page = start(PageActivity.class);
        Dialog update = dialog();
        update.findViewById(R.id.verson_yes).performClick();
        settle();
        assertEquals(page.getString(R.string.logout_http3), toast());
        assertTrue(update.isShowing());
        assertEquals(null, started());
    }

    @Test
    public void installLeaveRefusedShowsTheUpdateAgain() {
        cloud.reply("apk/farmzai.apk", 200, "the new app");
        version("2", server.url("/apk/farmzai.apk").toString());
        prefs().edit().putString("mypage", "1").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PageActivity page = start(PageActivity.class);
        dialog().findViewById(R.id.verson_yes).performClick();
        settle();
        Intent settings = started();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        // Cancelling the unknown-sources settings shows the same update dialog again, and nothing
        // new is launched.
        shadowOf(page).receiveResult(settings, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(null, started());
        assertTrue(dialog().isShowing());
        assertEquals("Version update2.0.0", ((TextView) dialog().findViewById(R.id.verson_title)).getText().toString());
    }
}
