/*
 * Robolectric tests of the picture-drawing chat, DoImgChatActivity, driven through Host. Each test
 * logs in a VIP account under its own phone number and sends prompts through draw, which waits
 * until the chat adapter holds two more items, the prompt and the picture, and returns the
 * picture's path. The tests then check the saved file's place and size, the picture viewer, the
 * history drawer built from saved sessions, refusal of empty, blocked and flagged prompts, and
 * saving and sharing a picture. start builds a fresh Host before each test.
 */
package com.eldarix.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.ai.bean.ImgChatBean;
import com.eldarix.ai.net.req.AiImgByStabilityReq;
import com.eldarix.ai.ui.activity.img.DoImgChatActivity;
import com.eldarix.ai.ui.adapter.ImgHistoryAdapter;
import com.eldarix.ai.ui.adapter.ImgRecycleAdapter;
import com.eldarix.ai.utils.FileUtil;
import com.eldarix.host.Host;
import com.eldarix.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    private Host host;

    @Before
    public void start() {
        host = new Host();
    }

    /**
     * Opens the home screen after logging in and waits 1000 ms, so tests can tap its lists or open
     * the drawing screen at once.
     */
    private void logIn(String phone) {
        host.logIn(Host.vip(Backend.get().accounts.add(phone, "pw")));   // charging is on: style drawing goes past the pay check
        host.open(MainActivity.class);
        host.waitMs(1000);
    }

    /**
     * Returns the list that backs ImgRecycleAdapter: each finished draw adds a prompt item and
     * then a picture item.
     */
    private List<ImgChatBean> messages() {
        return ((ImgRecycleAdapter) ((RecyclerView) host.find("rv_chat")).getAdapter()).getData();
    }

    private ImgHistoryAdapter history() {
        return (ImgHistoryAdapter) ((RecyclerView) host.find("rv_chat_history_list")).getAdapter();
    }

    private String title() {
        return ((TextView) host.find("tv_title")).getText().toString();
    }

    /**
     * The count before sending fixes which items are new: the prompt lands at before and the
     * picture at before + 1, whose path is returned.
     */
    private String draw(String prompt) {
        int before = messages().size();
        host.type("ed_question", prompt);
        host.tap("iv_send");
        host.until(() -> messages().size() == before + 2);
        return messages().get(before + 1).getImgPath();
    }

    @Test
    public void aHomeStyleOpensTheDrawingScreenWithThatStyle() {
        logIn("13800000701");
        // Position 1 of the home style list is the ANIME style, and the drawing screen's title
        // must be that style's name.
        host.item("rv_ai_img", 1, "ll_root");
        assertTrue(host.current() instanceof DoImgChatActivity);
        assertEquals(AiImgByStabilityReq.ArtStyle.ANIME.getStyleName(), title());
    }

    @Test
    public void twoPromptsYieldTwoSavedPicturesEachOpeningTheViewerAndLeavingKeepsTheSession() {
        logIn("13800000702");
        host.item("rv_ai_img", 0, "ll_root");
        String first = draw("湖边盛开的樱花树");
        assertTrue(first, first.startsWith(FileUtil.getAIWorkPath()));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds fills in only outWidth and outHeight, so the saved file's size is
        // read without decoding its pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(first, o);
        assertEquals(512, o.outWidth);
        assertEquals(512, o.outHeight);
        String second = draw("沙漠里的骆驼商队");
        assertNotEquals(first, second);
        assertTrue(new File(first).exists());
        // The history list puts the newest session first; its album path is the latest picture and
        // its title the latest prompt.
        assertEquals(second, history().getData().get(0).getAlbumPath());
        assertEquals("沙漠里的骆驼商队", history().getData().get(0).getTitle());

        // Prompts and pictures alternate, so the pictures sit at positions 1 and 3: 1 shows first
        // and 3 shows second.
        for (int position : new int[]{1, 3}) {
            // 600 ms clears the 500 ms click guard between the viewer trips.
            host.waitMs(600);
            host.item("rv_chat", position, "iv_reuslt");
            assertTrue(host.current() instanceof com.eldarix.ai.ui.activity.img.ImgShowActivity);
            Intent shown = host.current().getIntent();
            assertEquals(position == 1 ? first : second, shown.getStringExtra("path"));
            // The viewer receives the adapter position of the tapped picture as its position
            // extra.
            assertEquals(position, shown.getIntExtra("position", -1));
            host.back();
        }

        host.back();   // onDestroy saves the session after super.onDestroy()
        host.open(DoImgChatActivity.class);
        // Reopening the screen restores the saved session: two prompts and two pictures, with the
        // first picture still at position 1.
        assertEquals(4, messages().size());
        assertEquals(first, messages().get(1).getImgPath());
    }

    @Test
    public void emptyAndFlaggedPromptsAreRefused() {
        logIn("13800000703");
        host.open(DoImgChatActivity.class);
        host.newToast();
        host.tap("iv_send");
        assertEquals("请输入你的问题", host.newToast());
        // This prompt is refused with a dialog, 500 ms later no message has been added, so no
        // drawing was started.
        host.type("ed_question", "画一张中国地图");
        host.tap("iv_send");
        host.waitMs(500);
        assertTrue(host.texts().contains("您的图片我们不支持创作，请更换提示词再试"));
        assertEquals(0, messages().size());

        // tv_ok closes the refusal dialog before the next prompt is typed.
        host.tap("tv_ok");
        host.type("ed_question", "赌博的场面");   // Baidu flags it; Spark is not started on this screen
        host.tap("iv_send");
        host.until(() -> host.texts().contains("内容审核没有通过，有违规内容"));
        // After the flagged refusal the send button is visible again and the chat list is still
        // empty.
        assertEquals(View.VISIBLE, host.find("iv_send").getVisibility());
        assertEquals(0, messages().size());
    }

    @Test
    public void underReviewSparkDrawsThePictureAndRefusesAFlaggedPrompt() {
        // examineStatus 1 is the under-review config; the finally block sets it back to 0.
        Backend.get().config.examineStatus = 1;
        try {
            logIn("13800000704");
            host.open(DoImgChatActivity.class);
            host.waitMs(1000);
            String path = draw("海边的灯塔");
            // Under review the picture is a non-empty .jpg under FileUtil.getAIWorkPath.
            assertTrue(path, new File(path).length() > 0 && path.startsWith(FileUtil.getAIWorkPath()) && path.endsWith(".jpg"));

            host.type("ed_question", "赌博的场面");
            host.tap("iv_send");
            host.until(() -> host.texts().contains("输入内容包含敏感词~"));
            // The flagged prompt gets its own refusal text and adds nothing: the two items are
            // from the first draw.
            assertEquals(2, messages().size());
        } finally {
            Backend.get().config.examineStatus = 0;
        }
    }

    @Test
    public void theDrawerReopensAndDeletesASession() {
        logIn("13800000705");
        host.open(DoImgChatActivity.class);
        draw("红色的苹果");
        host.tap("iv_menu");
        // tv_chat_add in the drawer starts a new session, so the next draw is kept apart from the
        // first.
        host.tap("tv_chat_add");
        draw("蓝色的大海");
        assertEquals(2, history().getData().size());

        host.tap("iv_menu");
        // Newest first, so position 1 is the older session; opening it restores its title and its
        // first message.
        host.item("rv_chat_history_list", 1, "rl_root");
        assertEquals("红色的苹果", title());
        assertEquals("红色的苹果", messages().get(0).getMsg());

        // Removing position 1 after confirming leaves only the newer session.
        host.item("rv_chat_history_list", 1, "iv_remove");
        host.tap("tv_ok");
        assertEquals(1, history().getData().size());
        assertEquals("蓝色的大海", history().getData().get(0).getTitle());
    }

    @Test
    public void saveAndShareHandOnThePicture() {
        logIn("13800000706");
        host.open(DoImgChatActivity.class);
        String path = draw("一朵向日葵");
        host.newToast();
        host.item("rv_chat", 1, "ic_download");
        String toast = host.newToast();
        // The saved path follows the first full-width colon in the toast text.
        File saved = new File(toast.substring(toast.indexOf('：') + 1));
        assertTrue(toast, toast.startsWith("已保存到相册："));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        // The saved copy has the same byte length as the drawn file and sits in the shared
        // Pictures folder.
        assertEquals(new File(path).length(), saved.length());

        host.waitMs(600);
        host.item("rv_chat", 1, "ic_share");
        // The share is the last intent sent outside the app: a chooser wrapping an ACTION_SEND
        // whose stream URI uses the app's file provider authority.
        Intent chooser = host.external().get(host.external().size() - 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.eldarix.ai.fileprovider", uri.getAuthority());
        assertFalse(uri.getPath().isEmpty());
    }
}
