package com.eldarix.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.eldarix.ai.ui.activity.login.LoginActivity;
import com.eldarix.ai.ui.activity.setting.PayActivity;
import com.eldarix.ai.wxapi.WXPayEntryActivity;
import com.eldarix.host.Host;
import com.eldarix.stub.AccountsArea;
import com.eldarix.stub.Backend;
import com.eldarix.stub.PayArea;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Users are added per test with distinct numbers, and orders are looked up by phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private AccountsArea accounts;
    private PayArea pay;
    private Host host;

    @Before
    public void start() {
        host = new Host();
        accounts = Backend.get().accounts;
        pay = Backend.get().pay;
        host.waitMs(500); // JumpUtils/ClickUtils ignore a second click within 500 ms
    }

    /** Logs the user in and opens the VIP row of the Mine tab. */
    private void logInAndTapVip(AccountsArea.User user) {
        host.open(MainActivity.class);
        host.open(LoginActivity.class);
        host.type("et_name", user.phone);
        host.type("et_password", user.password);
        // A tap toggles the box, so it is tapped only when unchecked, because login needs it
        // checked.
        if (!((CheckBox) host.find("cb_protocol")).isChecked()) {
            host.tap("cb_protocol");
        }
        host.tap("tv_login");
        host.until(() -> host.current() instanceof MainActivity);
        host.tap("rb_main_wo");
        host.waitMs(600);
        host.tap("rl_mine_vip");
    }

    /**
     * Waits for an order other than before, compared by reference. Pass null when no order exists
     * yet.
     */
    private PayArea.Order newOrder(String phone, PayArea.Order before) {
        host.until(() -> pay.latest(phone) != null && pay.latest(phone) != before);
        return pay.latest(phone);
    }

    @Test
    public void freeUserOrdersByWeChatAndAlipayAndStaysFree() {
        AccountsArea.User user = accounts.add("13900000201", "pw");
        logInAndTapVip(user);
        host.until(() -> host.texts().contains("专享￥:168"));
        assertTrue(host.current() instanceof PayActivity);
        assertTrue(host.texts().contains("VIP包月会员"));

        // Row 1 is the yearly plan, as the order's product name confirms.
        host.item("recyclerview", 1, null);
        host.waitMs(600); // ClickUtils: the VIP row's jump counts as the last click for 500 ms
        host.tap("tv_comfirm");
        PayArea.Order wx = newOrder(user.phone, null);
        assertEquals("VIP包年会员", wx.product.name);
        assertEquals(1, wx.payType);
        host.until(() -> ShadowToast.showedToast("请先安装微信 ")); // no WeChat on this host: the SDK says so

        host.waitMs(600);
        host.tap("tv_ali_pay");
        PayArea.Order ali = newOrder(user.phone, wx);
        assertEquals(2, ali.payType);
        assertTrue(ali.payInfo.contains("method=alipay.trade.app.pay"));
        host.until(() -> ShadowToast.showedToast("订单支付失败") || ShadowToast.showedToast("重复请求")
                || ShadowToast.showedToast("用户取消") || ShadowToast.showedToast("网络错误")); // PayTask's answer, as the screen words it
        host.waitMs(1500);

        // Neither order was paid, so both keep status 1 and the user stays type 0.
        assertEquals(1, wx.status);
        assertEquals(1, ali.status);
        assertEquals(0, user.type);
        assertTrue(host.current() instanceof PayActivity);
    }

    @Test
    public void paidOrderAndWeChatResultTurnTheUserVip() {
        AccountsArea.User user = accounts.add("13900000202", "pw");
        logInAndTapVip(user);
        host.until(() -> host.texts().contains("专享￥:168"));
        host.item("recyclerview", 1, null);
        host.waitMs(600); // ClickUtils: the VIP row's jump counts as the last click for 500 ms
        host.tap("tv_comfirm");
        PayArea.Order order = newOrder(user.phone, null);

        // The order is marked paid on the backend first, because the screen re-checks VIP against
        // the backend.
        pay.markPaid(order);
        // WeChat's answer: the real SDK accepts it only from a signature-checked WeChat app, which this host lacks,
        // so the test hands the entry activity the PayResp the SDK would pass to onResp
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        resp.prepayId = order.payInfo;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // PayActivity re-checks the VIP a second later

        host.until(() -> ShadowToast.showedToast("开通成功"));
        host.until(() -> host.current() instanceof MainActivity);
        assertTrue(host.texts().contains("VIP包年会员"));
        // The expiry shown is the backend's end date formatted as yyyy-MM-dd.
        assertTrue(host.texts().contains("有效期至:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.endDate))));
    }

    @Test
    public void vipUserIsToldSoAndNotSentToPay() {
        AccountsArea.User user = accounts.add("13900000203", "pw");
        user.type = 3;
        // Five days ahead: 5 × 24 × 3600 × 1000 = 432,000,000 ms.
        user.endDate = System.currentTimeMillis() + 5L * 24 * 3600 * 1000;
        logInAndTapVip(user);
        host.until(() -> ShadowToast.showedToast("您已经是vip了，无需重新开通"));
        // The VIP toast keeps the user on MainActivity, and no pay screen opens.
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.texts().contains("VIP包月会员"));
    }
}
