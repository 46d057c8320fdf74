/*
 * Robolectric tests of the account flows: sign-up by SMS code, login refusals, password reset,
 * logout, account deletion, revoked tokens, reports and registration. Each test drives screens
 * through Host by view id. It checks toasts, the current activity and SPUtils values, and reads
 * the backend accounts area's users, codes and reports directly.
 */
package com.eldarix.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldarix.ai.ui.activity.login.LoginActivity;
import com.eldarix.ai.ui.activity.login.RegisterActivity;
import com.eldarix.ai.ui.activity.setting.DestroyUserActivity;
import com.eldarix.ai.ui.activity.setting.ReportActivity;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.host.Host;
import com.eldarix.stub.AccountsArea;
import com.eldarix.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private AccountsArea accounts;
    private Host host;

    /**
     * Each test gets a new Host and the backend's accounts area, and each test uses its own phone
     * numbers so accounts do not clash.
     */
    @Before
    public void start() {
        host = new Host();
        accounts = Backend.get().accounts;
        host.waitMs(500); // JumpUtils ignores a second jump within 500 ms (ClickUtils), also across tests
    }

    /**
     * Waits until a toast with exactly this text has been shown.
     */
    private void expectToast(String text) {
        host.until(() -> ShadowToast.showedToast(text));
    }

    /**
     * The protocol box is tapped only when unticked, since a tap toggles it and refilling the same
     * screen would otherwise untick it.
     */
    private void fillLogin(String phone, String password) {
        host.type("et_name", phone);
        host.type("et_password", password);
        if (!((CheckBox) host.find("cb_protocol")).isChecked()) {
            host.tap("cb_protocol");
        }
        host.tap("tv_login");
    }

    /**
     * Creates the account in the backend first, then logs in through the UI and waits for the main
     * screen.
     */
    private void logIn(String phone, String password) {
        accounts.add(phone, password);
        host.open(MainActivity.class);
        host.open(LoginActivity.class);
        fillLogin(phone, password);
        host.until(() -> host.current() instanceof MainActivity);
    }

    private void smsCode(String phone) {
        host.tap("tv_verification");
        // Waits until the backend has recorded a code for this phone, then types that code.
        host.until(() -> accounts.codes.containsKey(phone));
        host.type("et_verification", accounts.codes.get(phone));
    }

    @Test
    public void unknownPhoneSignsUpBySmsCodeAndLogsIn() {
        host.open(MainActivity.class);
        host.tap("rb_main_wo");
        host.tap("tv_logout");
        fillLogin("13800000101", "pw101");
        // Logging in with an unregistered phone asks for SMS verification and shows the code
        // section.
        expectToast("新用户注册需要校验手机号");
        assertEquals(View.VISIBLE, host.find("ll_verification").getVisibility());

        smsCode("13800000101");
        host.tap("tv_login");
        host.until(() -> host.current() instanceof MainActivity);
        assertTrue(host.texts().contains("13800000101"));
        assertTrue(((String) SPUtils.getParam("logininfo", "")).contains("13800000101"));
        assertEquals(accounts.users.get("13800000101").token, SPUtils.getParam("token", ""));
        assertFalse((boolean) SPUtils.getParam("first_enter", true));   // agreed: App.initSDK ran
        assertEquals(3, SPUtils.getParam("requestCount", 0));           // one for the day, two for signing up
    }

    @Test
    public void loginRefusals() {
        accounts.add("13800000102", "right");
        host.open(LoginActivity.class);
        fillLogin("13800000102", "wrong");
        expectToast("密码错误");

        fillLogin("", "wrong");
        expectToast("请输入正确的手机号,如果您是新用户请直接输入手机号和密码，并轻触下面的按钮，软件会自动为您创建账户的");

        fillLogin("13800000103", "pw");
        expectToast("新用户注册需要校验手机号");
        smsCode("13800000103");
        // Types a code that surely differs from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        host.type("et_verification", "000000".equals(accounts.codes.get("13800000103")) ? "111111" : "000000");
        host.tap("tv_login");
        expectToast("验证码错误，请检查您输入的验证码");
        // A failed verification must create no user and must leave the login screen open.
        assertFalse(accounts.users.containsKey("13800000103"));
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() {
        accounts.add("13800000104", "old");
        host.open(LoginActivity.class);
        host.tap("tv_forget");
        host.type("et_name", "13800000104");
        smsCode("13800000104");
        host.type("et_password", "new");
        host.tap("tv_reset_password");
        host.until(() -> host.current() instanceof MainActivity);

        assertEquals("new", accounts.users.get("13800000104").password);
        assertEquals(accounts.users.get("13800000104").token, SPUtils.getParam("token", ""));
    }

    @Test
    public void logoutClearsTheLogin() {
        logIn("13800000105", "pw");
        host.tap("rb_main_wo");
        host.tap("tv_logout");
        // Confirming the logout dialog clears the stored login and token and returns to the login
        // screen.
        host.tap("tv_ok");
        assertEquals("", SPUtils.getParam("logininfo", ""));
        assertEquals("", SPUtils.getParam("token", ""));
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void deleteAccountRemovesTheUser() {
        logIn("13800000106", "pw");
        host.tap("rb_main_wo");
        host.tap("ll_destroy_user");
        host.tap("tv_cancel");
        // Cancelling the dialog still leaves the delete screen current.
        assertTrue(host.current() instanceof DestroyUserActivity);
        smsCode("13800000106");
        host.tap("tv_destroy_user");
        host.until(() -> host.current() instanceof LoginActivity);

        assertFalse(accounts.users.containsKey("13800000106"));
        assertEquals("", SPUtils.getParam("token", ""));
        // Logging in again with the deleted account's credentials is treated as a new sign-up.
        fillLogin("13800000106", "pw");
        expectToast("新用户注册需要校验手机号");
    }

    @Test
    public void leavingTheDeleteScreenBeforeTheCodeIsSentStartsNoCountdown() throws Exception {
        // Builds the delete screen directly so the test controls its lifecycle.
        host.logIn(accounts.add("13800000111", "pw"));
        ActivityController<DestroyUserActivity> screen = Robolectric.buildActivity(DestroyUserActivity.class).setup();
        TextView send = screen.get().findViewById(R.id.tv_verification);
        send.performClick();
        // Polls up to 100 × 20 ms, about two seconds, until the backend has recorded the code.
        for (int i = 0; i < 100 && !accounts.codes.containsKey("13800000111"); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(300);   // the answer reaches the screen's queue after it has gone
        screen.pause().stop().destroy();
        // Runs the reply that was queued on the main looper after the screen was destroyed.
        ShadowLooper.idleMainLooper();
        // The label still shows its initial text, so the destroyed screen started no countdown.
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsEndsTheLoginAtTheNextCall() {
        AccountsArea.User user = host.logIn(Host.vip(accounts.add("13800000110", "pw")));
        user.token = "";   // revoked by the backend, as a password reset elsewhere does
        host.open(MainActivity.class);
        host.tap("tv_do_question");
        host.type("ed_question", "你好");
        host.tap("iv_send");
        // A call with the revoked token shows the expiry toast and clears the stored login and
        // token.
        expectToast("登录已过期，请重新登录");
        assertEquals("", SPUtils.getParam("logininfo", ""));
        assertEquals("", SPUtils.getParam("token", ""));
    }

    @Test
    public void reportIsStored() {
        logIn("13800000107", "pw");
        host.open(ReportActivity.class);
        host.type("ed_report_msg", "违规内容 107");
        host.tap("tv_submit");
        // Submitting without an email is refused with a toast.
        expectToast("反馈邮箱不能为空");
        host.type("ed_report_email", "a@b.com");
        host.tap("tv_submit");
        expectToast("举报成功");
        // The stored report keeps the content and names the logged-in phone as the reporter.
        assertTrue(accounts.reports.stream().anyMatch(r -> r.get("content").getAsString().equals("违规内容 107")
                && r.get("reportName").getAsString().equals("13800000107")));
    }

    @Test
    public void registerScreenRegistersAPhone() {
        accounts.add("13800000108", "pw");
        host.open(RegisterActivity.class);
        host.type("et_name", "13800000108");
        host.tap("tv_verification");
        // An already registered phone gets no SMS code.
        expectToast("该手机号已注册，请直接登录");
        assertFalse(accounts.codes.containsKey("13800000108"));

        host.type("et_name", "13800000109");
        host.type("et_password", "pw109");
        smsCode("13800000109");
        host.tap("cb_protocol");
        host.tap("tv_register");
        host.until(() -> accounts.users.containsKey("13800000109") && !"".equals(SPUtils.getParam("token", "")));
        assertEquals("pw109", accounts.users.get("13800000109").password);
        // The register screen closes once registration succeeds, leaving no current activity.
        host.until(() -> host.current() == null);
    }
}
