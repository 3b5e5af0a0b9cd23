/*
 * Exercises the e-mail binding screen opened with select 2 and an empty Email, as the settings
 * screen opens it. The flow runs in order: type an address, ask for a code through SendOTP, type
 * the code, then save, which posts BindEmail and writes the address to preferences. The code the
 * cloud returned is compared before saving, so a wrong code never reaches BindEmail. Other tests
 * check that the code stays out of the log, that a malformed address is refused before any
 * request, and that each cloud refusal has its own toast.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytanex.user.farmerzai.EmailBindActivity;
import com.cytanex.user.farmerzai.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Binding an e-mail address with a code, as the settings screen opens it. */
public class EmailBindActivityTest extends AccountBase {

    private EmailBindActivity open() {
        // Signs in before starting so every request carries UserId u1.
        signedIn();
        return start(EmailBindActivity.class, new Intent().putExtra("select", "2").putExtra("Email", ""));
    }

    @Test
    public void bindsTheEmailWithTheCodeSent() {
        EmailBindActivity a = open();
        type(a, R.id.emailbind_inputname, "li@farm.cn");
        // The OTP 246810 in this reply is the code the later save has to match.
        ok("api/Auth/SendOTP", "{\"OTP\":\"246810\",\"OTPId\":\"9\"}");
        click(a, R.id.emailbind_otp);
        String otp = body("api/Auth/SendOTP");
        // The code request must carry the typed address as MobileOrEmail and OperId 4.
        assertTrue(otp, otp.contains("\"MobileOrEmail\":\"li@farm.cn\"") && otp.contains("\"OperId\":\"4\""));
        assertEquals(str(R.string.otp_success), toast());

        type(a, R.id.emailbind_inputnumber, "246810");
        ok("api/user/BindEmail", "null");
        click(a, R.id.emailbind_save);
        String sent = body("api/user/BindEmail");
        assertTrue(sent, sent.contains("\"UserId\":\"u1\"") && sent.contains("\"Email\":\"li@farm.cn\"")
                && sent.contains("\"OTP\":\"246810\""));
        // A successful bind also stores the address under the Email preference.
        assertEquals("li@farm.cn", prefs().getString("Email", ""));
        assertEquals(str(R.string.add_farmer_custom_keepsubmit), toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theSentCodeIsNotLogged() {
        EmailBindActivity a = open();
        type(a, R.id.emailbind_inputname, "li@farm.cn");
        ok("api/Auth/SendOTP", "{\"OTP\":\"246810\",\"OTPId\":\"9\"}");
        click(a, R.id.emailbind_otp);
        // Every captured log line is scanned, so the OTP must not appear in any message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("246810"));
        }
    }

    @Test
    public void checksTheAddressAndTheCode() {
        EmailBindActivity a = open();
        // li@farm lacks a dotted domain, so both the code button and save refuse it with the same
        // hint and no SendOTP request is made.
        type(a, R.id.emailbind_inputname, "li@farm");
        click(a, R.id.emailbind_otp);
        assertEquals(str(R.string.useradd_hintemail2), toast());
        click(a, R.id.emailbind_save);
        assertEquals(str(R.string.useradd_hintemail2), toast());
        assertEquals(0, cloud.requests("api/Auth/SendOTP").size());

        type(a, R.id.emailbind_inputname, "li@farm.cn");
        click(a, R.id.emailbind_save);
        // With a valid address but no code typed, save asks for the code.
        assertEquals(str(R.string.emailbind_inputnumber), toast());

        ok("api/Auth/SendOTP", "{\"OTP\":\"246810\",\"OTPId\":\"9\"}");
        click(a, R.id.emailbind_otp);
        // 111111 differs from the 246810 sent, so save stops with real_otperror, BindEmail is
        // never called and the screen stays open.
        type(a, R.id.emailbind_inputnumber, "111111");
        click(a, R.id.emailbind_save);
        assertEquals(str(R.string.real_otperror), toast());
        assertEquals(0, cloud.requests("api/user/BindEmail").size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void codeRequestsTheCloudRefuses() {
        EmailBindActivity a = open();
        type(a, R.id.emailbind_inputname, "li@farm.cn");
        // Code 600 maps to user_exist and Code 0 to otp_fail.
        cloud.reply("api/Auth/SendOTP", "{\"Code\":\"600\",\"Msg\":\"\",\"Data\":null}");
        click(a, R.id.emailbind_otp);
        assertEquals(str(R.string.user_exist), toast());
        cloud.reply("api/Auth/SendOTP", "{\"Code\":\"0\",\"Msg\":\"\",\"Data\":null}");
        click(a, R.id.emailbind_otp);
        assertEquals(str(R.string.otp_fail), toast());
        // Removing the reply leaves the endpoint unanswered, which shows as network_error.
        cloud.remove("api/Auth/SendOTP");
        click(a, R.id.emailbind_otp);
        assertEquals(str(R.string.network_error), toast());
    }
}
