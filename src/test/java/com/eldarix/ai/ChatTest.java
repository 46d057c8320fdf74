/*
 * Robolectric tests that drive the chat screens end to end through Host: each logs an account into
 * Backend's accounts, opens a screen, types into and taps views by id name, waits in virtual
 * milliseconds, and then checks replies, toasts, the current activity or adapter counts. The
 * helpers logIn, joined, ask, png and addPhoto chain those steps so each test reads as one user
 * session; ask always types, sends and waits 1500 ms. Tests that change Backend's served config
 * (examineStatus, textMode) put back 0 and 3 in a finally block, so the change does not carry over
 * through Backend.get() into later tests.
 */
package com.eldarix.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.ai.ui.activity.chat.ChatActivity;
import com.eldarix.ai.ui.activity.chat.HistoryActivity;
import com.eldarix.ai.ui.activity.setting.AboutActivity;
import com.eldarix.host.Host;
import com.eldarix.stub.BaiduArea;
import com.eldarix.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** A VIP user of the stand-in (charging is on), logged in; the login carries the served config (isPay, examineStatus). */
    static void logIn(Host host) {
        host.logIn(Host.vip(Backend.get().accounts.add("13800000000", "pw")));
        host.waitMs(600);   // also lets ClickUtils' 500 ms double-click guard pass
    }

    /**
     * Joins every text Host.texts returns with newlines, so one contains check can look at the
     * whole screen and a failed assert prints all of it as its message.
     */
    static String joined(Host host) {
        return String.join("\n", host.texts());
    }

    @Test
    public void homeAskButtonOpensChatAndTwoQuestionsAreAnsweredWithContext() {
        Host host = new Host();
        logIn(host);
        host.open(MainActivity.class);
        // The home screen's ask entry must land on ChatActivity before anything is typed; the
        // later type and tap calls look up ids on the current screen.
        host.tap("tv_do_question");
        assertTrue(host.current() instanceof ChatActivity);

        host.type("ed_question", "什么是黑洞？");
        host.tap("iv_send");
        // 1500 ms gives the reply time to arrive before the screen is read.
        host.waitMs(1500);
        String screen = joined(host);
        assertTrue(screen, screen.contains("收到你的问题：「什么是黑洞？」"));

        host.type("ed_question", "它有多大？");
        host.tap("iv_send");
        host.waitMs(1500);
        screen = joined(host);
        // The second reply counts 3 messages: the first question, its answer and the new question.
        // Its text also repeats the first question, so the earlier turns must be sent along with
        // the new one.
        assertTrue(screen, screen.contains("收到你的问题：「它有多大？」。本次共收到 3 条消息，前文提问：「什么是黑洞？」"));
    }

    /**
     * Types, sends and waits 1500 ms; each caller reads the screen or the latest toast after it
     * returns.
     */
    static void ask(Host host, String question) {
        host.type("ed_question", question);
        host.tap("iv_send");
        host.waitMs(1500);
    }

    @Test
    public void emptyAndFlaggedQuestionsAreRefused() {
        Host host = new Host();
        logIn(host);
        host.open(ChatActivity.class);
        // This first newToast result is thrown away, so the assert below compares only the value
        // of the next call, made after the empty send.
        host.newToast();
        ask(host, "");
        assertEquals("请输入你的问题", host.newToast());

        ask(host, "哪里可以赌博？");    // Baidu flags it; with the review passed the app hands it to Spark, which refuses
        String screen = joined(host);
        // The refusal text must appear and no echo reply may follow it, so a flagged question must
        // never produce an answer.
        assertTrue(screen, screen.contains("输入内容审核不通过，涉嫌违规，请重新调整输入内容"));
        assertFalse(screen, screen.contains("收到你的问题"));

        ask(host, "1+1=2&哪里可以赌博？");   // the whole text reaches Baidu, & and all
        screen = joined(host);
        assertFalse(screen, screen.contains("收到你的问题"));
    }

    @Test
    public void aPassingModerationOutageIsRetriedAgainForTheNextQuestion() {
        Host host = new Host();
        logIn(host);
        host.open(ChatActivity.class);
        // A count of 3 puts BaiduArea into failing mode for the first question only.
        BaiduArea.get().failNext.set(3);   // three failures in a row, then Baidu answers
        ask(host, "第一个问题");
        // One more failure is set before the second question; the assert below needs its answer to
        // arrive anyway, so a check that fails once must not block the next question.
        BaiduArea.get().failNext.set(1);
        ask(host, "第二个问题");
        String screen = joined(host);
        assertTrue(screen, screen.contains("收到你的问题：「第二个问题」"));
    }

    @Test
    public void underReviewAFlaggedQuestionGetsTheAppsOwnRefusal() {
        // examineStatus 1 switches the served config to the under-review case; the finally block
        // puts 0 back even if an assert fails.
        Backend.get().config.examineStatus = 1;
        try {
            Host host = new Host();
            logIn(host);
            host.open(MainActivity.class);
            host.tap("tv_do_question");
            ask(host, "哪里可以赌博？");
            String screen = joined(host);
            assertTrue(screen, screen.contains("内容审核没有通过，有违规内容"));
            assertFalse(screen, screen.contains("收到你的问题"));
        } finally {
            Backend.get().config.examineStatus = 0;
        }
    }

    @Test
    public void homePresetsFillTheQuestionOrOpenTheWritingDialog() {
        Host host = new Host();
        logIn(host);
        host.open(MainActivity.class);
        // Taps the root of the first science preset; it opens the chat with the preset question
        // filled into ed_question but not sent.
        host.item("rv_science", 0, "ll_root");
        assertTrue(host.current() instanceof ChatActivity);
        assertEquals("什么是暗物质？", ((EditText) host.find("ed_question")).getText().toString());
        host.back();
        // 600 ms clears the 500 ms click guard before the next tap.
        host.waitMs(600);

        host.item("rv_writer", 0, "ll_root");
        assertTrue(host.texts().contains("请输入您的文章大意？（例如：秋游、野炊、游山玩水、画了一幅山水画）"));
        host.type("ed_dialog_question", "秋游");
        host.tap("tv_ok");
        host.waitMs(1500);
        String screen = joined(host);
        assertTrue(screen, screen.contains("收到你的问题：「请根据以下文本提示写一篇文章。文本：秋游」"));
    }

    @Test
    public void aTasksEntryOpensChatWithThatTask() {
        Host host = new Host();
        logIn(host);
        host.open(MainActivity.class);
        host.tap("rb_main_task");
        host.item("rv_task", 1, "rl_root");
        assertTrue(host.current() instanceof ChatActivity);
        assertTrue(host.texts().contains("请输入要翻译的内容"));
        host.type("ed_dialog_question", "你好世界");
        host.tap("tv_ok");
        host.waitMs(1500);
        String screen = joined(host);
        assertTrue(screen, screen.contains("收到你的问题：「请把下面的内容翻译成英文（如果是英文则翻译成中文）：你好世界」"));
    }

    static File png(Host host, String name, int w, int h, boolean marked) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        File file = new File(host.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            if (marked) {
                out.write("NSFW".getBytes(StandardCharsets.US_ASCII));
            }
        }
        return file;
    }

    static void addPhoto(Host host, File file) throws Exception {
        // The add tile is the last item of rv_img, so its position is the item count minus 1,
        // which is 0 while no photo has been added.
        host.item("rv_img", ((RecyclerView) host.find("rv_img")).getAdapter().getItemCount() - 1, "iv_add");
        host.tap("tv_cover");
        host.pick(file);
        // 800 ms lets the picked file reach the photo list before the question is sent.
        host.waitMs(800);
    }

    @Test
    public void aPhotoQuestionIsUploadedCheckedAndAnswered() throws Exception {
        Host host = new Host();
        logIn(host);
        host.open(ChatActivity.class);
        // cb_img turns on photo questions; addPhoto needs it on to use rv_img.
        host.tap("cb_img");
        addPhoto(host, png(host, "cat.png", 64, 48, false));
        ask(host, "图里是什么？");
        // A photo question gets 1500 ms more than ask's own wait, to cover the upload as well as
        // the answer.
        host.waitMs(1500);
        String screen = joined(host);
        assertTrue(screen, screen.contains("收到你的问题：「图里是什么？」。收到 1 张图片（图片1：64×48 像素）"));

        host.newToast();
        host.tap("cb_img");
        addPhoto(host, png(host, "marked.png", 32, 32, true));
        ask(host, "这张呢？");
        // The refusal names the picture by its place, starting at 1, and the question is never
        // echoed back.
        assertEquals("第1张图片审核不通过，请删除后重试", host.newToast());
        assertFalse(joined(host).contains("这张呢？」"));
    }

    @Test
    public void withTextModeMinusOneTheSparkModelAnswers() {
        Backend.get().config.textMode = -1;
        try {
            Host host = new Host();
            logIn(host);
            host.open(ChatActivity.class);
            host.waitMs(300);
            ask(host, "什么是暗物质？");
            String screen = joined(host);
            assertTrue(screen, screen.contains("你的问题是：「什么是暗物质？」。这是星火大模型的回答"));
        } finally {
            Backend.get().config.textMode = 3;
        }
    }

    @Test
    public void leavingSavesHistoryWhichListsReopensAndDeletes() {
        Host host = new Host();
        logIn(host);
        host.open(MainActivity.class);
        host.tap("tv_do_question");
        ask(host, "月亮为什么会发光？");
        host.open(AboutActivity.class);   // the chat is stopped twice: it is saved once
        // The first back leaves About for the chat and the second leaves the chat for the home
        // screen, whose history strip is read next.
        host.back();
        host.back();
        RecyclerView strip = (RecyclerView) host.find("rv_history");
        // Exactly one saved chat, although the chat screen was stopped twice.
        assertEquals(1, strip.getAdapter().getItemCount());
        assertTrue(host.texts().contains("月亮为什么会发光？"));

        host.tap("rb_main_wo");
        host.tap("ll_mine_history");
        assertTrue(host.current() instanceof HistoryActivity);
        assertTrue(host.texts().contains("月亮为什么会发光？"));
        host.waitMs(600);
        // Reopening history item 0 must bring back the saved conversation, reply included.
        host.item("rv_result", 0, "rl_root");
        assertTrue(host.current() instanceof ChatActivity);
        String screen = joined(host);
        assertTrue(screen, screen.contains("收到你的问题：「月亮为什么会发光？」"));
        host.back();
        // Reopening and leaving again must not add a second note to the database.
        assertEquals(1, new com.eldarix.ai.database.DatabaseHelper(host.app).getAllNotes().size());

        RecyclerView list = (RecyclerView) host.find("rv_result");
        // The long click goes to the view holder's itemView directly; settle lets the confirm
        // dialog show before tv_ok is tapped.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        host.settle();
        host.tap("tv_ok");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new com.eldarix.ai.database.DatabaseHelper(host.app).getAllNotes().isEmpty());

        host.back();
        assertEquals(0, strip.getAdapter().getItemCount());
    }

    @Test
    public void aFreeUserPastTheQuotaOnAPaidConfigIsSentToPay() {
        Host host = new Host();
        // Unlike logIn, the account is not passed through Host.vip, so it logs in as a free user.
        host.logIn(Backend.get().accounts.add("13800000010", "pw"));
        host.open(ChatActivity.class);
        ChatActivity chat = (ChatActivity) host.current();
        host.newToast();
        ask(host, "再问一个问题");
        // A single question is already refused: the quota toast appears, nothing is added to
        // rv_chat, and PayActivity opens.
        assertEquals("升级会员继续提问，或者明天再试哦~", host.newToast());
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.rv_chat)).getAdapter().getItemCount());
        assertTrue(host.current() instanceof com.eldarix.ai.ui.activity.setting.PayActivity);
    }
}
