/*
 * Robolectric tests of the AI drawing screens. A VIP user's prompts produce images of the chosen
 * size, kept as a session that can be reopened, with save, share and viewer actions. Free or
 * logged-out users are turned away without any image being generated.
 */
package com.eldarix.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.ai.bean.ImgChatBean;
import com.eldarix.ai.event.PushLoginPageEvent;
import com.eldarix.ai.ui.activity.img.AiDrawActivity;
import com.eldarix.ai.ui.activity.img.AiRealisticImageActivity;
import com.eldarix.ai.ui.activity.img.DoImgChatActivity;
import com.eldarix.ai.ui.activity.img.ImgShowActivity;
import com.eldarix.ai.ui.activity.setting.PayActivity;
import com.eldarix.ai.ui.adapter.ImgRecycleAdapter;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.host.Host;
import com.eldarix.stub.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AiDrawTest {

    /**
     * The drawing chat's entries, read straight from the adapter behind rv_chat.
     */
    private static List<ImgChatBean> chat(Host host) {
        return ((ImgRecycleAdapter) ((RecyclerView) host.find("rv_chat")).getAdapter()).getData();
    }

    private static void draw(Host host, String prompt, int count) {
        host.type("ed_question", prompt);
        host.tap("iv_send");
        // Generation finishes asynchronously, so this polls up to 100 × 100 ms, ten seconds, for
        // the list to reach the count, then requires the exact count.
        for (int i = 0; i < 100 && chat(host).size() < count; i++) {
            host.waitMs(100);
        }
        assertEquals(count, chat(host).size());
    }

    @Test
    public void promptsDrawPicturesOfTheChosenSizeKeptAsASession() {
        Host host = new Host();
        host.logIn(Host.vip(Backend.get().accounts.add("13800000801", "pw")));   // AI painting is for VIPs
        host.open(AiDrawActivity.class);
        ((SeekBar) host.find("sb_width")).setProgress(10);   // 320 + 10 * 32 = 640
        ((SeekBar) host.find("sb_height")).setProgress(2);   // 384
        // One prompt yields two entries, and the second holds the image path.
        draw(host, "一只橘猫", 2);
        String first = chat(host).get(1).getImgPath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only decoding reads the file's size without loading its pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(first, o);
        // The file must match the sliders: 640 wide and 384 high.
        assertEquals(640, o.outWidth);
        assertEquals(384, o.outHeight);
        draw(host, "雪山日出", 4);

        // save hands the file to the media scanner, share to a chooser with a content Uri
        host.item("rv_chat", 1, "ic_download");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(first));
        host.item("rv_chat", 1, "ic_share");
        // The chooser wraps the send intent in EXTRA_INTENT, so the stream is read from that inner
        // intent.
        Intent send = host.external().get(host.external().size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // leaving and coming back reopens the last session
        host.back();
        host.open(AiDrawActivity.class);
        // All four entries of the session survive leaving the screen.
        assertEquals(4, chat(host).size());

        // the drawer lists the session; a new one starts empty; the old one reopens
        host.tap("fl_new_chat");
        assertEquals(0, chat(host).size());
        // The drawer lists exactly the one earlier session.
        assertEquals(1, ((RecyclerView) host.find("rv_draw_history")).getAdapter().getItemCount());
        host.item("rv_draw_history", 0, "rl_root");
        assertEquals(4, chat(host).size());

        // tapping a picture opens the viewer with that file
        host.item("rv_chat", 1, "iv_reuslt");
        assertTrue(host.current() instanceof ImgShowActivity);
        assertEquals(first, host.current().getIntent().getStringExtra("path"));
        // The viewer loads the image asynchronously, so this polls up to 50 × 100 ms for a
        // drawable.
        for (int i = 0; i < 50 && ((ImageView) host.find("iv_img")).getDrawable() == null; i++) {
            host.waitMs(100);
        }
        assertNotNull(((ImageView) host.find("iv_img")).getDrawable());
    }

    /**
     * EventBus subscriber counting login-page requests. Subscriber methods must be public for
     * EventBus to find them.
     */
    public static class LoginAsked {
        int count;

        @Subscribe
        public void on(PushLoginPageEvent event) {
            count++;
        }
    }

    @Test
    public void emptyPromptIsWarnedAFreeUserIsOfferedVipAndLoggedOutAsksForLogin() {
        Host host = new Host();
        host.logIn(Backend.get().accounts.add("13800000802", "pw"));
        host.open(AiDrawActivity.class);
        // An empty prompt is refused with a toast.
        host.tap("iv_send");
        assertEquals("请输入生成图片的描述", host.newToast());

        int drawn = Backend.get().images.generated.size();
        host.type("ed_question", "一只橘猫");
        host.tap("iv_send");
        host.until(() -> host.texts().contains("该功能需要开通会员后使用"));
        // The free user's prompt stays as the only entry and the backend's generated count is
        // unchanged, so no image was drawn.
        assertEquals(1, chat(host).size());
        assertEquals(drawn, Backend.get().images.generated.size());
        host.tap("tv_cancel");

        // Clearing the stored login info makes the user count as logged out.
        SPUtils.setParam("logininfo", "");
        LoginAsked asked = new LoginAsked();
        EventBus.getDefault().register(asked);
        host.type("ed_question", "一只橘猫");
        host.tap("iv_send");
        // The subscriber is registered only around this send, so the single count comes from it.
        EventBus.getDefault().unregister(asked);
        assertEquals(1, asked.count);
        assertEquals(1, chat(host).size());
        // No entry is added and no image is drawn for the logged-out attempt.
        assertEquals(drawn, Backend.get().images.generated.size());
    }

    @Test
    public void aFreeUserIsOfferedVipOnRealisticImagesAndSentToPayFromStyleDrawing() {
        Host host = new Host();
        host.logIn(Backend.get().accounts.add("13800000803", "pw"));
        host.open(AiRealisticImageActivity.class);
        host.type("ed_prompt", "一只猫在窗台上");
        host.tap("btn_submit");
        host.until(() -> host.texts().contains("该功能需要开通会员后使用"));
        // No image task owned by this free user may exist in the backend.
        assertTrue(Backend.get().aiImage.tasks.values().stream().noneMatch(t -> t.owner.equals("13800000803")));
        host.tap("tv_cancel");

        host.open(DoImgChatActivity.class);
        host.type("ed_question", "湖边盛开的樱花树");
        host.tap("iv_send");
        assertEquals("升级会员体验最新版AI绘画哦", host.newToast());
        // Style drawing sends the free user straight to the pay screen with a toast instead of a
        // dialog.
        assertTrue(host.current() instanceof PayActivity);
    }
}
