/*
 * Robolectric tests of the Mine tab's extra rows. mine() builds a fresh Host, opens the home
 * screen and switches to the tab. Each test then taps one row and checks what it opens: an
 * agreement page in WebActivity, read back through the WebView shadow's last loaded URL; the About
 * screen's name and version; a share chooser carrying the installed APK; the customer-service
 * dialog's WeChat button; and the stream switch, whose value must survive reopening the home
 * screen through SPUtils.
 */
package com.eldarix.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.eldarix.ai.ui.activity.setting.AboutActivity;
import com.eldarix.ai.ui.activity.setting.WebActivity;
import com.eldarix.ai.ui.customerview.SwitchButton;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.host.Host;
import com.eldarix.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MineExtrasTest {

    private Host mine() {
        Host host = new Host();
        host.open(MainActivity.class);
        host.tap("rb_main_wo");
        return host;
    }

    /**
     * Robolectric's WebView shadow records the last URL passed to it, so the page a row opens can
     * be checked without loading it.
     */
    private static String loadedUrl(Host host) {
        return shadowOf((WebView) host.find("web_view")).getLastLoadedUrl();
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        Host host = mine();
        host.tap("ll_mine_user_xieyi");
        assertTrue(host.current() instanceof WebActivity);
        assertEquals("https://app.backend.example/agreement/user.html", loadedUrl(host));
        assertTrue(host.texts().contains("用户协议"));
        host.back();
        host.tap("ll_mine_yinsi");
        assertEquals("https://app.backend.example/agreement/privacy.html", loadedUrl(host));
        assertTrue(host.texts().contains("隐私政策"));
        // No row opens the pay agreement here, so JumpUtils.goWeb is called directly with index 2;
        // settle lets the new screen start before its URL is read.
        JumpUtils.goWeb(2, false);
        host.settle();
        assertEquals("https://app.backend.example/agreement/pay.html", loadedUrl(host));
        assertTrue(host.texts().contains("支付协议"));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Host host = mine();
        host.tap("ll_mine_about");
        assertTrue(host.current() instanceof AboutActivity);
        assertTrue(host.texts().contains("Eldarix AI"));
        assertTrue(host.texts().contains("版本号：1.0.0"));
    }

    @Test
    public void shareOpensTheChooserWithTheAppsFile() {
        Host host = mine();
        host.tap("ll_mine_share_app");
        Intent chooser = host.external().get(host.external().size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must point at the installed APK, the file named by the application
        // info's sourceDir.
        assertEquals(new File(host.app.getApplicationInfo().sourceDir), new File(file.getPath()));
    }

    @Test
    public void customerServiceShowsItsDialogAndAsksWeChat() {
        Host host = mine();
        host.tap("ll_kefu");
        assertTrue(host.texts().contains("微信客服"));
        host.tap("tv_wechat");
        // The dialog must be closed once the WeChat button has been tapped.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // no WeChat app here: the real SDK refuses at its signature check of com.tencent.mm
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }

    @Test
    public void streamSwitchIsKeptAcrossRestart() {
        Host host = new Host();
        // An account that is not made VIP is enough: the stream row is shown and the switch starts
        // checked.
        host.logIn(Backend.get().accounts.add("13800000001", "secret1"));
        host.open(MainActivity.class);
        host.tap("rb_main_wo");
        assertEquals(View.VISIBLE, host.find("ll_mine_stream").getVisibility());
        assertTrue(((SwitchButton) host.find("switch_stream")).isChecked());
        host.tap("switch_stream");
        // After the tap the stored flag reads false; the true passed in is only the default for a
        // missing key.
        assertEquals(false, SPUtils.getParam("isStream", true));
        // Opening the home screen again rebuilds the tab, so the unchecked switch must come from
        // the stored flag.
        host.open(MainActivity.class);
        host.tap("rb_main_wo");
        assertFalse(((SwitchButton) host.find("switch_stream")).isChecked());
    }
}
