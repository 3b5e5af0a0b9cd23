/*
 * Checks the helpers every screen relies on: the phone, e-mail and password validators; the server
 * sets written to preferences; the user values read back from the stored login; and the HTTP
 * wrapper's callbacks. The last test fires one post at a stubbed path and one at an unstubbed
 * path, then settles once. Both callbacks must have run by the time the asserts read their
 * results.
 */
package com.cytanex.user.farmerzai.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.cytanex.user.farmerzai.CloudTestBase;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import okhttp3.Call;

/** The rules every screen rests on: input checks, the server sets, the cloud calls. */
public class SharedRulesTest extends CloudTestBase {

    @Test
    public void phoneEmailAndPasswordChecks() {
        // A valid phone has eleven digits and starts with 1. The ten-digit number and the one
        // starting with 2 fail.
        assertTrue(Utils.isPhone("13800138000"));
        assertFalse(Utils.isPhone("23800138000"));
        assertFalse(Utils.isPhone("1380013800"));
        // An e-mail needs a dot in its domain and no space before the at sign.
        assertTrue(Utils.isEmail("farm.user@example.com"));
        assertFalse(Utils.isEmail("farm.user@example"));
        assertFalse(Utils.isEmail("farm user@example.com"));
        // A password needs both letters and digits within a length range. Letters only, digits
        // only, four characters (ab12) and seventeen characters all fail; six mixed characters
        // pass.
        assertTrue(Utils.isPassword("abc123"));
        assertFalse(Utils.isPassword("abcdef"));
        assertFalse(Utils.isPassword("123456"));
        assertFalse(Utils.isPassword("ab12"));
        assertFalse(Utils.isPassword("abcdefgh123456789"));
    }

    @Test
    public void serverSetsAreStoredUnderTheUrlKeys() {
        // Set 3 writes both URL keys. Set 9 stores an empty string under URLKINGHOO2 rather than
        // leaving it absent.
        appUtils.setUrl("3");
        assertEquals("http://testapi.appservice.example/PoultryApi2.0/", prefs().getString("URLKINGHOO5", null));
        assertEquals("http://testapi.appservice.example/v2/", prefs().getString("URLKINGHOO", null));
        appUtils.setUrl("9");
        assertEquals("", prefs().getString("URLKINGHOO2", null));
    }

    @Test
    public void userValuesComeFromTheStoredLogin() {
        // The getters read back the values signedIn stored, so the user id, org id, user type and
        // language all come from there.
        signedIn();
        assertEquals("u1", MyTabbar.getUserid(RuntimeEnvironment.getApplication()));
        assertEquals("o1", MyTabbar.getOrgId(RuntimeEnvironment.getApplication()));
        assertEquals("2", MyTabbar.getUserType(RuntimeEnvironment.getApplication()));
        assertEquals("en-US", MyTabbar.getLanguage(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void cloudRepliesAndFailuresReachTheCallbackOnTheMainThread() throws Exception {
        cloud.reply("api/test/Echo", "{\"Code\":\"1000\"}");
        // The anonymous callbacks write into arrays the test reads afterwards. Slot 0 belongs to
        // the JSON post and slot 1 to the form post.
        final String[] got = new String[2];
        final boolean[] onMain = new boolean[2];
        OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/test/Echo", "{\"a\":1}", RuntimeEnvironment.getApplication(),
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        got[0] = "failure";
                    }

                    @Override
                    public void onResponse(String response) {
                        got[0] = response;
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                    }
                });
        // No reply is stubbed for Missing, so this form post has to end in onFailure.
        HashMap<String, String> form = new HashMap<>();
        form.put("k", "v");
        OkhttpUtil.okHttpPost(appUtils.URLKINGHOO1 + "api/test/Missing", form, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                got[1] = "failure";
                onMain[1] = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onResponse(String response) {
                got[1] = response;
            }
        });
        settle();
        assertEquals("{\"Code\":\"1000\"}", got[0]);
        assertEquals("failure", got[1]);
        // Both the reply and the failure must arrive on the main looper.
        assertTrue(onMain[0] && onMain[1]);
        assertEquals("{\"a\":1}", body("api/test/Echo"));
        // The JSON post carries a token header. A path never called has no last request.
        assertNotNull(cloud.requests("api/test/Echo").get(0).getHeader("token"));
        assertNull(cloud.last("api/test/Other"));
    }
}
