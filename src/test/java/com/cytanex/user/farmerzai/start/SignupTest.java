/*
 * Drives the registration and password-reset screens against a stubbed cloud. Each test stubs the
 * replies it needs before it taps anything, then fills fields with type and click. It then checks
 * the JSON body each endpoint received, the toast, the stored prefs and the activity that was
 * launched. The checks on the screen's own input are asserted through the toast shown, and through
 * the request counts staying at zero for inputs the screen refuses.
 */
package com.cytanex.user.farmerzai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytanex.user.farmerzai.AdmiLoginActivity;
import com.cytanex.user.farmerzai.CloudTestBase;
import com.cytanex.user.farmerzai.ForgotActivity;
import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.SignupActivity;

import org.junit.Test;

/** Job 5: register an account and reset a forgotten password. */
public class SignupTest extends CloudTestBase {

    /**
     * Starts a fresh SignupActivity on every call, so no typed value carries over between
     * attempts. The code button is tapped between the phone and the code, so each attempt asks for
     * a code first, as a user would.
     */
    private static SignupActivity signup(String phone, String otp, String pwd1, String pwd2, String link) {
        SignupActivity s = start(SignupActivity.class);
        type(s, R.id.signup_phone, phone);
        click(s, R.id.signup_otpbtn);
        type(s, R.id.signup_otp, otp);
        type(s, R.id.signup_pwd1, pwd1);
        type(s, R.id.signup_pwd2, pwd2);
        type(s, R.id.signup_linkedi, link);
        click(s, R.id.signup_signup);
        return s;
    }

    @Test
    public void registerWithTheSmsCodeOpensTheMainScreen() {
        // The OTP in this reply, 4321, is the code typed further down. In
        // registerChecksAndServerRefusals a different code, 1111, is refused with real_otperror
        // before any SignIn request is sent.
        ok("api/Auth/SendOTP", "{\"OTP\":\"4321\",\"OTPId\":\"77\"}");
        ok("api/Auth/SignIn", "{\"UserId\":\"u5\",\"PhoneNum\":\"13900000000\",\"OrgId\":\"o5\"}");
        AdmiLoginActivity login = start(AdmiLoginActivity.class);
        click(login, R.id.admilogin_signup);
        // Only the launch intent is checked here; the sign-up screen is then started directly
        // rather than by following that intent.
        assertEquals(SignupActivity.class.getName(), started().getComponent().getClassName());

        SignupActivity s = start(SignupActivity.class);
        type(s, R.id.signup_phone, "13900000000");
        click(s, R.id.signup_otpbtn);
        // Registration asks for a code with OperId 2, while the reset flow below uses OperId 3.
        assertTrue(body("api/Auth/SendOTP").contains("\"OperId\":\"2\""));
        assertTrue(body("api/Auth/SendOTP").contains("\"CountryCode\":\"86\""));
        assertEquals(s.getString(R.string.otp_success), toast());
        // After a successful send, the code button stops taking clicks.
        assertFalse(s.findViewById(R.id.signup_otpbtn).isClickable());

        type(s, R.id.signup_otp, "4321");
        type(s, R.id.signup_pwd1, "abc123");
        type(s, R.id.signup_pwd2, "abc123");
        type(s, R.id.signup_linkedi, "farm2");
        click(s, R.id.signup_signup);
        String sent = body("api/Auth/SignIn");
        assertTrue(sent.contains("\"PhoneNum\":\"13900000000\""));
        assertTrue(sent.contains("\"Pwd\":\"abc123\""));
        // The typed link "farm2" is not sent as typed; it goes out with the domain suffix attached
        // as ComAPPDomain.
        assertTrue(sent.contains("\"ComAPPDomain\":\"farm2.appdomain.example\""));
        // The UserId from the SignIn reply, u5, is stored under the Id key.
        assertEquals("u5", prefs().getString("Id", ""));
        assertEquals("1", prefs().getString("UseType", ""));
        assertEquals(s.getString(R.string.signup_dialogsuccess), toast());
        Intent main = started();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("mainaddress"));
    }

    @Test
    public void registerChecksAndServerRefusals() {
        ok("api/Auth/SendOTP", "{\"OTP\":\"4321\",\"OTPId\":\"77\"}");
        SignupActivity s = start(SignupActivity.class);
        // "139" is too short for a phone number. It is refused on the screen, and no SendOTP
        // request goes out.
        type(s, R.id.signup_phone, "139");
        click(s, R.id.signup_otpbtn);
        assertEquals(s.getString(R.string.useradd_hintphone), toast());
        assertEquals(0, cloud.count("api/Auth/SendOTP"));

        // Each call breaks exactly one field and keeps the others valid, so each toast can be
        // traced to one check. The cases are an empty code, a wrong code, a password without
        // digits ("abcdef" fails where "abc123" passes), two passwords that differ, and an empty
        // link.
        signup("13900000000", "", "abc123", "abc123", "farm2");
        assertEquals(s.getString(R.string.signup_otp), toast());
        signup("13900000000", "1111", "abc123", "abc123", "farm2");
        assertEquals(s.getString(R.string.real_otperror), toast());
        signup("13900000000", "4321", "abcdef", "abcdef", "farm2");
        assertEquals(s.getString(R.string.password_style), toast());
        signup("13900000000", "4321", "abc123", "abc124", "farm2");
        assertEquals(s.getString(R.string.password_no), toast());
        signup("13900000000", "4321", "abc123", "abc123", "");
        assertEquals(s.getString(R.string.userlogin_inputlink), toast());
        assertEquals(0, cloud.count("api/Auth/SignIn"));

        // The same Code 600 maps to different messages per endpoint: phone_exist on SignIn, and
        // user_exist on SendOTP a few lines below.
        cloud.reply("api/Auth/SignIn", "{\"Code\":\"600\",\"Msg\":\"Phone number already exists\",\"Data\":null}");
        signup("13900000000", "4321", "abc123", "abc123", "farm2");
        assertEquals(s.getString(R.string.phone_exist), toast());
        cloud.reply("api/Auth/SendOTP", "{\"Code\":\"600\",\"Msg\":\"\",\"Data\":null}");
        type(s, R.id.signup_phone, "13900000000");
        click(s, R.id.signup_otpbtn);
        assertEquals(s.getString(R.string.user_exist), toast());
        // Neither refusal stores a user Id.
        assertEquals("", prefs().getString("Id", ""));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        // This reply carries no OTP, yet the reset still sends the code 2468. So for a reset the
        // code is not compared on the screen; it is passed through to SUForgotPassWord.
        ok("api/Auth/SendOTP", "{\"OTPId\":\"78\"}");
        ok("api/Auth/SUForgotPassWord", "null");
        AdmiLoginActivity login = start(AdmiLoginActivity.class);
        click(login, R.id.admilogin_forget);
        assertEquals(ForgotActivity.class.getName(), started().getComponent().getClassName());

        ForgotActivity f = start(ForgotActivity.class);
        type(f, R.id.forgot_phone, "13900000000");
        click(f, R.id.forgot_otpbtn);
        assertTrue(body("api/Auth/SendOTP").contains("\"OperId\":\"3\""));
        assertEquals(f.getString(R.string.otp_success), toast());
        type(f, R.id.forgot_otp, "2468");
        type(f, R.id.forgot_pwd1, "new123");
        type(f, R.id.forgot_pwd2, "new123");
        click(f, R.id.forgot_ok);
        // The whole body is compared, so field names and their order matter here.
        assertEquals("{\"PhoneNumOrEmail\":\"13900000000\",\"OTP\":\"2468\",\"NewPwd\":\"new123\"}", body("api/Auth/SUForgotPassWord"));
        assertEquals(f.getString(R.string.forgot_success), toast());
        assertTrue(f.isFinishing());
    }

    @Test
    public void anEmailUserGetsTheCodeToo() {
        ok("api/Auth/SendOTP", "{\"OTPId\":\"79\"}");
        ForgotActivity f = start(ForgotActivity.class);
        // An email typed into the phone field is still accepted and sent as MobileOrEmail.
        type(f, R.id.forgot_phone, "li@farm.example");
        click(f, R.id.forgot_otpbtn);
        assertTrue(body("api/Auth/SendOTP").contains("\"MobileOrEmail\":\"li@farm.example\""));
        assertEquals(f.getString(R.string.otp_success), toast());
    }

    @Test
    public void resetChecksAndFailures() {
        ForgotActivity f = start(ForgotActivity.class);
        // "li@farm" has no dot after the @, and it is refused with admi_type before any request.
        type(f, R.id.forgot_phone, "li@farm");
        click(f, R.id.forgot_otpbtn);
        assertEquals(f.getString(R.string.admi_type), toast());
        type(f, R.id.forgot_phone, "li@farm.example");
        // The OK button checks the code first, then the password style ("new" is refused), then
        // that the two passwords match.
        click(f, R.id.forgot_ok);
        assertEquals(f.getString(R.string.signup_otp), toast());
        type(f, R.id.forgot_otp, "2468");
        type(f, R.id.forgot_pwd1, "new");
        click(f, R.id.forgot_ok);
        assertEquals(f.getString(R.string.password_style), toast());
        type(f, R.id.forgot_pwd1, "new123");
        click(f, R.id.forgot_ok);
        assertEquals(f.getString(R.string.password_no), toast());
        // None of the refusals above reached the cloud; SendOTP is not even stubbed in this test.
        assertEquals(0, cloud.requests().size());

        // Code 601 from the reset gives network_error and leaves the screen open.
        cloud.reply("api/Auth/SUForgotPassWord", "{\"Code\":\"601\",\"Msg\":\"\",\"Data\":null}");
        type(f, R.id.forgot_pwd2, "new123");
        click(f, R.id.forgot_ok);
        assertTrue(body("api/Auth/SUForgotPassWord").contains("\"PhoneNumOrEmail\":\"li@farm.example\""));
        assertEquals(f.getString(R.string.network_error), toast());
        assertFalse(f.isFinishing());
    }
}
