/*
 * Robolectric tests of the realistic picture flow: reversing a prompt from a picture, submitting
 * text and image tasks, and the task list that follows them to completion. Before each test
 * loggedIn logs in a VIP user whose phone number comes from the static counter users, empties the
 * task list stored in SPUtils, and clears DoubaoCredentialStore's cache. Test pictures are drawn
 * with java.awt and written by ImageIO on the JVM, and mine() filters the backend's tasks by owner
 * phone, so each test counts only its own tasks.
 */
package com.eldarix.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.eldarix.ai.net.deepchat.DoubaoCredentialStore;
import com.eldarix.ai.ui.activity.img.AiImageTaskListActivity;
import com.eldarix.ai.ui.activity.img.AiRealisticImageActivity;
import com.eldarix.ai.ui.activity.img.ImagePromptReverseActivity;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.host.Host;
import com.eldarix.stub.AccountsArea;
import com.eldarix.stub.AiImageArea;
import com.eldarix.stub.Backend;
import com.eldarix.stub.ObjectStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class RealImageTest {

    /**
     * Counts users across tests in this class; the first gets 1380000090 followed by 0, the second
     * by 1, and so on.
     */
    private static int users;
    private Host host;
    private AccountsArea.User user;

    @Before
    public void loggedIn() throws Exception {
        host = new Host();
        user = host.logIn(Host.vip(Backend.get().accounts.add("1380000090" + users++, "pw")));   // picture to prompt is for VIPs
        // An empty JSON array clears the saved task list.
        SPUtils.setParam("ai_image_task_list", "[]");
        // Clearing the cache makes each test fetch its own credential.
        DoubaoCredentialStore.clearCache();
    }

    /**
     * Writes a w×h RGB PNG of one solid colour to a new temp file.
     */
    private static File png(String name, Color colour, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, w, h);
        g.dispose();
        File f = File.createTempFile(name, ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** This user's tasks in the stand-in backend. */
    private List<AiImageArea.Task> mine() {
        return Backend.get().aiImage.tasks.values().stream().filter(t -> t.owner.equals(user.phone)).collect(Collectors.toList());
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void reverseStreamsThinkingAndPromptThenGoesToGenerate() throws Exception {
        host.open(ImagePromptReverseActivity.class);
        host.tap("fl_image_picker");
        host.pick(png("red", Color.RED, 300, 200));
        host.tap("btn_start");
        // The button label returning to its idle text marks the end of the reverse run.
        host.until(() -> text("btn_start").equals("开始反推"));
        // The streamed reasoning describes the 300×200 red picture by its colour, its landscape
        // layout and its size, and the result starts with the same words.
        assertTrue(text("tv_reasoning"), text("tv_reasoning").contains("第1张：红色主色调，横构图，300×200"));
        String prompt = text("tv_result");
        assertTrue(prompt, prompt.startsWith("红色主色调，横构图，300×200，"));

        host.waitMs(600);   // JumpUtils ignores a tap within 500 ms of the last (ClickUtils)
        host.tap("btn_go_generate");
        assertTrue(host.current() instanceof AiRealisticImageActivity);
        // The reversed prompt is carried into the generate screen's prompt box.
        assertEquals(prompt, text("ed_prompt"));
    }

    @Test
    public void aNewPictureStopsTheReverseOfTheOldOne() throws Exception {
        host.open(ImagePromptReverseActivity.class);
        host.tap("fl_image_picker");
        host.pick(png("red", Color.RED, 300, 200));
        host.find("btn_start").performClick();   // the reverse has started when another picture is picked
        // Idling the main looper lets the start click take effect before the picture is changed.
        ShadowLooper.idleMainLooper();
        host.find("tv_change_image").performClick();
        host.pick(png("blue", Color.BLUE, 100, 100));
        host.waitMs(1500);
        // After the new picture the old run's result never shows: the result keeps its placeholder
        // and the button its idle label.
        assertEquals("反推结果将显示在这里", text("tv_result"));
        assertEquals("开始反推", text("btn_start"));
    }

    @Test
    public void reverseRefusesWithoutPictureAndWithARevokedKey() throws Exception {
        host.open(ImagePromptReverseActivity.class);
        host.tap("btn_start");
        assertEquals("请先选择图片", host.newToast());

        host.tap("fl_image_picker");
        host.pick(png("green", Color.GREEN, 100, 100));
        host.tap("btn_start");
        host.until(() -> text("btn_start").equals("开始反推"));
        // The first run succeeded. Emptying the backend's key set makes the next run fail with the
        // invalid-credential toast, and the button returns to idle.
        Backend.get().aiImage.doubaoKeys.clear();
        host.tap("tv_change_image");
        host.pick(png("blue", Color.BLUE, 100, 100));
        host.tap("btn_start");
        host.until(() -> text("btn_start").equals("开始反推"));
        assertEquals("豆包凭证无效或已过期", host.newToast());
        assertEquals("开始反推", text("btn_start"));
    }

    @Test
    public void realisticSubmitsTextAndImageTasksWithUploadedReference() throws Exception {
        host.open(AiRealisticImageActivity.class);
        host.type("ed_prompt", "一只猫在窗台上");
        host.tap("chip_res_4k");   // 4K has no 1:1: the ratio nearest to it is kept
        host.tap("btn_submit");
        // Submitting opens the task list; back returns to the form for the second task.
        host.until(() -> host.current() instanceof AiImageTaskListActivity);
        host.back();

        host.tap("chip_res_2k");
        host.tap("tab_img2img");
        // Position 0 of rv_references opens the picker for the reference picture.
        host.item("rv_references", 0, null);
        host.pick(png("ref", Color.YELLOW, 200, 300));
        host.type("ed_prompt", "换成夜景");
        host.tap("btn_submit");
        host.until(() -> mine().size() == 2 && host.current() instanceof AiImageTaskListActivity);

        List<AiImageArea.Task> tasks = mine();
        // The image task is the one with a reference URL; the text-only task has none.
        AiImageArea.Task img2img = tasks.get(0).imageUrls.isEmpty() ? tasks.get(1) : tasks.get(0);
        // The image task holds 2:3, the same proportion as the 200×300 reference, and the text
        // task at 4K holds 9:16.
        assertEquals("2:3", img2img.size);
        assertEquals("9:16", (img2img == tasks.get(0) ? tasks.get(1) : tasks.get(0)).size);
        URI ref = URI.create(img2img.imageUrls.get(0));
        // The reference was uploaded: its URL points at AiImageArea.OSS_HOST and ObjectStore holds
        // the object at that path.
        assertEquals(AiImageArea.OSS_HOST, ref.getHost());
        assertNotNull(ObjectStore.get().read(ref.getHost(), ref.getPath()));
    }

    @Test
    public void realisticRefusesEmptyPromptAndImageModeWithoutReference() {
        host.open(AiRealisticImageActivity.class);
        host.tap("btn_submit");
        assertEquals("请输入提示词", host.newToast());
        host.type("ed_prompt", "山间日出");
        host.tap("tab_img2img");
        host.tap("btn_submit");
        assertEquals("请添加参考图", host.newToast());
        assertTrue(mine().isEmpty());
    }

    @Test
    public void taskListPollsToCompletedOpensViewerAndDeletes() throws Exception {
        // Two text tasks are submitted, each opening the task list after it is accepted.
        for (String prompt : new String[]{"海边的灯塔", "雪山下的小屋"}) {
            host.open(AiRealisticImageActivity.class);
            host.type("ed_prompt", prompt);
            host.tap("btn_submit");
            host.until(() -> host.current() instanceof AiImageTaskListActivity);
        }
        host.waitMs(1000);
        AiImageArea.Task newest = mine().stream()
                .filter(t -> t.prompt.equals("雪山下的小屋")).findFirst().get();
        assertEquals("in_progress", newest.status);   // queried on opening; the next query waits its interval
        host.open(AiImageTaskListActivity.class);        // opening the list again asks at once
        // Both rows must read completed.
        host.until(() -> host.texts().stream().filter("已完成"::equals).count() == 2);

        host.waitMs(600);
        // The row at position 0 is the newest task: the viewer gets its result URL as the path
        // extra, and that object exists in ObjectStore.
        host.item("rv_tasks", 0, null);
        assertTrue(host.current() instanceof com.eldarix.ai.ui.activity.img.ImgShowActivity);
        String shown = host.current().getIntent().getStringExtra("path");
        assertEquals(newest.resultUrl, shown);
        URI result = URI.create(shown);
        assertNotNull(ObjectStore.get().read(result.getHost(), result.getPath()));
        host.back();

        // Edit mode lets a tap select a row; deleting and confirming removes the newest task,
        // leaving only the older one both in the backend and on screen.
        host.tap("tv_edit");
        host.item("rv_tasks", 0, null);
        host.tap("tv_delete_selected");
        host.tap("tv_ok");
        assertEquals("已删除", host.newToast());
        host.until(() -> mine().size() == 1);
        assertTrue(host.texts().contains("海边的灯塔"));
        assertTrue(!host.texts().contains("雪山下的小屋"));
    }
}
