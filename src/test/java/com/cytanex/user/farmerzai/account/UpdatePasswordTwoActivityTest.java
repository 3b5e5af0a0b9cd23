/*
 * Drives the password-change screen through fill, which signs in, starts the screen, types the
 * old, new and repeated password and presses save. Replies are staged with ok or cloud.reply
 * before fill is called, because the save click sends the request straight away. Each test then
 * checks the JSON sent to ResetPassWord, the toast, and whether the screen closes.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.UpdatePasswordTwoActivity;

import org.junit.Test;

/** Changing the password: old, new and repeat, with the screen's checks. */
public class UpdatePasswordTwoActivityTest extends AccountBase {

    private UpdatePasswordTwoActivity fill(String old, String pwd, String repeat) {
        signedIn();
        UpdatePasswordTwoActivity a = start(UpdatePasswordTwoActivity.class);
        type(a, R.id.updatepwd2_inputoldpwd, old);
        type(a, R.id.updatepwd2_inputnewpwd, pwd);
        type(a, R.id.updatepwd2_inputokpwd, repeat);
        click(a, R.id.updatepwd2_save);
        return a;
    }

    @Test
    public void changesThePassword() {
        ok("api/Auth/ResetPassWord", "null");
        // The new password has a space on each side and the repeat has none, yet the request below
        // carries abc456. The new password is therefore trimmed before it is compared and sent.
        UpdatePasswordTwoActivity a = fill("old123", " abc456 ", "abc456");
        String sent = body("api/Auth/ResetPassWord");
        // UserId u1 is never typed on this screen; it comes from the session that signedIn sets
        // up.
        assertTrue(sent, sent.contains("\"OldPwd\":\"old123\"") && sent.contains("\"NewPwd\":\"abc456\"")
                && sent.contains("\"UserId\":\"u1\""));
        assertEquals(str(R.string.updatepwd2_ok), toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksTheFieldsBeforeSending() {
        fill("", "abc456", "abc456");
        assertEquals(str(R.string.updatepwd2_inputoldpwd), toast());
        // Letters-only abcdef and five-character abc45 get the same message, while six-character
        // abc456 passes. Lacking digits or lacking length both fail this one check, which runs
        // before the repeat is compared.
        fill("old123", "abcdef", "abcdef");
        assertEquals(str(R.string.updatepwd2_toastokpwd), toast());
        fill("old123", "abc45", "abc45");
        assertEquals(str(R.string.updatepwd2_toastokpwd), toast());
        fill("old123", "abc456", "abc457");
        assertEquals(str(R.string.updatepwd2_inputokpwdno), toast());
        // Each case above stopped at the screen's own checks, so the endpoint got no request.
        assertEquals(0, cloud.requests("api/Auth/ResetPassWord").size());
    }

    @Test
    public void wrongOldPasswordOrOtherCodesKeepTheScreen() {
        // Code 0 is taken as a wrong old password, and the screen stays open for another try.
        cloud.reply("api/Auth/ResetPassWord", "{\"Code\":\"0\",\"Msg\":\"\",\"Data\":null}");
        UpdatePasswordTwoActivity a = fill("bad123", "abc456", "abc456");
        assertEquals(str(R.string.updatepwd2_oldno), toast());
        assertFalse(a.isFinishing());

        cloud.reply("api/Auth/ResetPassWord", "{\"Code\":\"500\",\"Msg\":\"\",\"Data\":null}");
        click(a, R.id.updatepwd2_save);
        // Any other failing code is shown as the raw code text.
        assertEquals("500", toast());

        // With no reply staged the call fails, and that is reported as a network error without
        // closing the screen.
        cloud.remove("api/Auth/ResetPassWord");
        click(a, R.id.updatepwd2_save);
        assertEquals(str(R.string.network_error), toast());
        assertFalse(a.isFinishing());
    }
}
