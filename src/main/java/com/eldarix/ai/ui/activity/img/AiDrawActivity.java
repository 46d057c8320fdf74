/*
 * Runs a standalone text-to-image chat screen. The user types a prompt and picks a width and
 * height with two sliders, TxtToImgViewModel produces the image, and each prompt and result is
 * appended to a chat list. Conversations are serialized with Gson into ImageBean rows through
 * ImgBaseHelper and marked with a fixed title prefix, so the drawer lists only drawing sessions
 * from the shared table. The generating flag, fed from the view model's LiveData, blocks sending,
 * opening images, switching sessions and starting new chats while a request runs, and it turns
 * closing into a confirmation. The current session id is stored through LastAiDrawSessionUtils so
 * the next launch reopens it.
 */
package com.eldarix.ai.ui.activity.img;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.bean.DbImgsBeans;
import com.eldarix.ai.bean.ImgChatBean;
import com.eldarix.ai.database.ImageBean;
import com.eldarix.ai.database.ImgBaseHelper;
import com.eldarix.ai.event.PushLoginPageEvent;
import com.eldarix.ai.ui.adapter.ImgHistoryAdapter;
import com.eldarix.ai.ui.adapter.ImgRecycleAdapter;
import com.eldarix.ai.ui.viewmodel.ChatGPTViewModel;
import com.eldarix.ai.ui.viewmodel.TxtToImgViewModel;
import com.eldarix.ai.utils.AiImageHttpCodes;
import com.eldarix.ai.utils.AiImageVipDialogHelper;
import com.eldarix.ai.utils.InputMethodUtil;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.LastAiDrawSessionUtils;
import com.eldarix.ai.utils.LogUtils;
import com.eldarix.ai.utils.ShareUriHelper;
import com.eldarix.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 独立 AI 绘画页面：自建画图对话列表
 */
public class AiDrawActivity extends BaseActivity<ChatGPTViewModel> {

    @BindView(R.id.tv_history_empty)
    TextView tvHistoryEmpty;
    @BindView(R.id.drawer_chat)
    DrawerLayout drawerChat;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_new_chat)
    ImageView ivNewChat;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.ed_question)
    EditText edQuestion;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.pb_generating)
    ProgressBar pbGenerating;
    @BindView(R.id.iv_drawer_back)
    ImageView ivDrawerBack;
    @BindView(R.id.rv_draw_history)
    RecyclerView rvDrawHistory;
    @BindView(R.id.sb_width)
    SeekBar sbWidth;
    @BindView(R.id.sb_height)
    SeekBar sbHeight;
    @BindView(R.id.tv_width)
    TextView tvWidth;
    @BindView(R.id.tv_height)
    TextView tvHeight;

    /**
     * One Gson instance serves both directions: parsing a stored chat in loadChat and writing it
     * in saveChatIfNeeded.
     */
    private final Gson gson = new Gson();
    private ImgRecycleAdapter chatAdapter;
    private ImgHistoryAdapter historyAdapter;
    private TxtToImgViewModel txtToImgViewModel;
    private ImgBaseHelper db;
    /**
     * Database row for the open session. It stays null until the first save, and while it is null
     * (or its id is not positive) saveChatIfNeeded inserts a new row instead of updating one.
     */
    private ImageBean currentChat;
    /**
     * Mirrors generatingLiveData and is read as a guard by sending, image taps, history taps,
     * newChat and closing.
     */
    private boolean generating;
    /**
     * Used until a slider reports a change. With the slider mapping below, 512 corresponds to
     * progress 6 (320 + 6 * 32).
     */
    private int imageWidth = 512;
    private int imageHeight = 512;
    /**
     * Most recent sent prompt, used only to build the saved session title.
     */
    private String lastQuestion = "";
    /**
     * Local path of the latest generated image, stored as the session's album path. newChat clears
     * it.
     */
    private String lastImagePath = "";

    /**
     * Marks a row as a drawing session. Both the history filter and isDrawSession test titles with
     * startsWith on this value.
     */
    private static final String DRAW_TITLE_PREFIX = "\u3010AI\u7ED8\u753B\u3011";
    /**
     * Slider mapping is size = SLIDER_MIN + progress * SLIDER_STEP, so progress 0 gives 320 and
     * progress 10 gives 640. The upper bound depends on each slider's configured max.
     */
    private static final int SLIDER_MIN = 320;
    private static final int SLIDER_STEP = 32;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created first because updateSizeLabels at the end of this method and the observers in
        // initViewModel both use this view model.
        txtToImgViewModel = new ViewModelProvider(this).get(TxtToImgViewModel.class);
        db = new ImgBaseHelper(this);

        chatAdapter = new ImgRecycleAdapter(this, new ArrayList<>());
        chatAdapter.setOnItemClickListener(new ImgRecycleAdapter.OnItemClickListener() {
            @Override
            public void onCopyImg(int position, String path) {
            }

            @Override
            public void onImgClick(int position, String path) {
                // Opens the viewer only when no request is running and the message actually
                // carries an image path.
                if (!generating && !TextUtils.isEmpty(path)) {
                    JumpUtils.goDoAiImgShow(0, path);
                }
            }

            @Override
            public void onDownloadImg(int position, String path) {
                saveImageToGallery(path);
            }

            @Override
            public void onShareImg(int position, String path) {
                shareImage(path);
            }

            @Override
            public void onCopy(String msg) {
            }
        });
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        rvChat.setAdapter(chatAdapter);

        historyAdapter = new ImgHistoryAdapter(new ArrayList<>());
        // Only taps on the row root load a session; other child clicks return early. The row is
        // re-read from the database by id so its chat JSON is current, and the adapter's copy is
        // used if that lookup returns null.
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() != R.id.rl_root) {
                return;
            }
            if (generating) {
                ToastUtils.showToast("AI\u6B63\u5728\u751F\u6210\u4E2D\uff0C\u8BF7\u7A0D\u5019");
                return;
            }
            ImageBean bean = historyAdapter.getItem(position);
            if (bean == null || bean.getId() <= 0) {
                return;
            }
            ImageBean full = db.getImageBean(bean.getId());
            loadChat(full != null ? full : bean);
            drawerChat.closeDrawer(GravityCompat.START);
        });
        rvDrawHistory.setLayoutManager(new LinearLayoutManager(this));
        rvDrawHistory.setAdapter(historyAdapter);

        sbWidth.setOnSeekBarChangeListener(seekListener);
        sbHeight.setOnSeekBarChangeListener(seekListener);
        updateSizeLabels();
        applyDrawerInsets();
    }

    private void applyDrawerInsets() {
        View header = findViewById(R.id.drawer_header);
        if (header != null) {
            ViewCompat.setOnApplyWindowInsetsListener(header, (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
                // Converts 20dp to pixels with rounding, for example density 2.75 gives 55.5 and
                // truncates to 55. This is added to the status bar height so the header sits below
                // it. The insets are returned unconsumed so other views still receive them.
                int basePad = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
                v.setPadding(v.getPaddingLeft(), insets.top + basePad,
                        v.getPaddingRight(), v.getPaddingBottom());
                return windowInsets;
            });
            // Requests an insets pass now, so the padding is applied without waiting for the next
            // insets change.
            ViewCompat.requestApplyInsets(header);
        }
        View bottomBar = findViewById(R.id.drawer_bottom_bar);
        if (bottomBar != null) {
            ViewCompat.setOnApplyWindowInsetsListener(bottomBar, (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // Same approach for the bottom bar: 8dp above the navigation bar. At density 3
                // that is 24px plus the navigation bar height.
                int basePad = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(),
                        v.getPaddingRight(), insets.bottom + basePad);
                return windowInsets;
            });
            ViewCompat.requestApplyInsets(bottomBar);
        }
    }

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Any seek bar other than the width one is treated as height. For example, progress 6
            // gives 320 + 192 = 512. fromUser is not checked, so programmatic progress changes
            // update the size too.
            if (seekBar.getId() == R.id.sb_width) {
                imageWidth = SLIDER_MIN + progress * SLIDER_STEP;
            } else {
                imageHeight = SLIDER_MIN + progress * SLIDER_STEP;
            }
            updateSizeLabels();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Shows the current size and pushes it into the view model. sendDraw pushes it again right
     * before each request.
     */
    private void updateSizeLabels() {
        tvWidth.setText(String.valueOf(imageWidth));
        tvHeight.setText(String.valueOf(imageHeight));
        txtToImgViewModel.setImageWidthHeight(imageWidth, imageHeight);
    }

    @Override
    protected void initData() {
        // Fills the drawer list first, then reopens the remembered session or starts an empty one.
        loadDrawHistory();
        restoreLastSession();
    }

    private void restoreLastSession() {
        // Restores only when the stored id is positive, the row still exists, and its title
        // carries the drawing prefix. Otherwise newChat runs, which also clears the stored id.
        long lastId = LastAiDrawSessionUtils.getLastId();
        if (lastId > 0) {
            ImageBean bean = db.getImageBean(lastId);
            if (isDrawSession(bean)) {
                loadChat(bean);
                return;
            }
        }
        newChat();
    }

    private static boolean isDrawSession(@Nullable ImageBean bean) {
        // Rejects a null row, an id of 0 or below, and a null title. A chat row from the shared
        // table without the prefix is rejected too.
        return bean != null && bean.getId() > 0
                && bean.getTitle() != null
                && bean.getTitle().startsWith(DRAW_TITLE_PREFIX);
    }

    /** 记住当前画图会话 id，返回时恢复 */
    private void persistLastSessionId() {
        // A session that was never saved has no positive id, so it never replaces the remembered
        // id.
        if (currentChat != null && currentChat.getId() > 0) {
            LastAiDrawSessionUtils.saveLastId(currentChat.getId());
        }
    }

    @Override
    protected void initViewModel() {
        txtToImgViewModel.generatingLiveData.observe(this, gen -> {
            // A null LiveData value counts as not generating. While generating, the send button is
            // swapped for the progress bar.
            generating = Boolean.TRUE.equals(gen);
            ivSend.setVisibility(generating ? View.GONE : View.VISIBLE);
            pbGenerating.setVisibility(generating ? View.VISIBLE : View.GONE);
        });

        txtToImgViewModel.resultLiveData.observe(this, result -> {
            if (result == null) {
                return;
            }
            // A VIP gate code only shows the dialog; nothing is added to the chat or saved. Any
            // other failure appends an assistant-side message (type 1) holding the server message
            // or the fallback text, saves the session, and shows a toast.
            if (!result.success) {
                String msg;
                if (AiImageHttpCodes.isVipGateCode(result.code)) {
                    AiImageVipDialogHelper.showVipRequiredDialog(AiDrawActivity.this);
                } else {
                    msg = TextUtils.isEmpty(result.message)
                            ? "\u751F\u6210\u56FE\u7247\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5"
                            : result.message;
                    chatAdapter.addMsg(new ImgChatBean(1, msg));
                    saveChatIfNeeded();
                    ToastUtils.showToast(msg);
                }
                scrollToBottom();
                return;
            }
            // The path is recorded before saving so saveChatIfNeeded stores it as the album path.
            // The chat message has empty text and the image path.
            lastImagePath = result.localPath;
            chatAdapter.addMsg(new ImgChatBean(1, "", result.localPath));
            saveChatIfNeeded();
            scrollToBottom();
        });
    }

    private void loadDrawHistory() {
        // The table also holds non-drawing chats, so only prefixed titles are kept and null rows
        // are skipped. A null result becomes an empty list, which shows the placeholder and hides
        // the RecyclerView.
        List<ImageBean> all = db.getAllImageBeans();
        List<ImageBean> drawOnly = new ArrayList<>();
        if (all != null) {
            for (ImageBean bean : all) {
                if (bean == null) {
                    continue;
                }
                String title = bean.getTitle();
                if (title != null && title.startsWith(DRAW_TITLE_PREFIX)) {
                    drawOnly.add(bean);
                }
            }
        }
        historyAdapter.setNewData(drawOnly);
        tvHistoryEmpty.setVisibility(drawOnly.isEmpty() ? View.VISIBLE : View.GONE);
        rvDrawHistory.setVisibility(drawOnly.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void loadChat(@Nullable ImageBean bean) {
        if (bean == null) {
            return;
        }
        currentChat = bean;
        historyAdapter.setSelectedId(bean.getId());
        List<ImgChatBean> beans = new ArrayList<>();
        // The chat is stored as Gson JSON of DbImgsBeans. If parsing throws, the error is logged
        // and the session opens empty. currentChat still points at the row, so the next save
        // overwrites its stored chat with the new list.
        if (!TextUtils.isEmpty(bean.getChat())) {
            try {
                DbImgsBeans dbBeans = gson.fromJson(bean.getChat(), DbImgsBeans.class);
                if (dbBeans != null && dbBeans.getChatBeans() != null) {
                    beans.addAll(dbBeans.getChatBeans());
                }
            } catch (Exception e) {
                LogUtils.e("AiDrawActivity loadChat parse error: " + e);
            }
        }
        chatAdapter.setData(beans);
        // The list is replaced wholesale, so a full refresh is needed rather than item-level
        // notifications.
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
        persistLastSessionId();
    }

    private void newChat() {
        // Refused while generating, because the result observer appends to whichever list is
        // showing when the result arrives.
        if (generating) {
            ToastUtils.showToast("AI\u6B63\u5728\u751F\u6210\u4E2D\uff0C\u8BF7\u7A0D\u5019");
            return;
        }
        // Nulling currentChat makes the next save insert a new row. Clearing the stored id makes a
        // relaunch start empty.
        chatAdapter.setData(new ArrayList<>());
        currentChat = null;
        lastImagePath = "";
        edQuestion.setText("");
        historyAdapter.setSelectedId(-1L);
        LastAiDrawSessionUtils.clearLastId();
        drawerChat.closeDrawer(GravityCompat.START);
    }

    private void sendDraw() {
        // When not logged in, a PushLoginPageEvent is posted and nothing is sent. While a request
        // runs, taps are ignored silently.
        if (!APPConfig.isLogin()) {
            EventBus.getDefault().post(new PushLoginPageEvent());
            return;
        }
        if (generating) {
            return;
        }
        final String question = edQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            ToastUtils.showToast("\u8BF7\u8F93\u5165\u751F\u6210\u56FE\u7247\u7684\u63CF\u8FF0");
            return;
        }
        lastQuestion = question;
        // The user message (type 0) is shown immediately but persisted only when the result
        // observer calls saveChatIfNeeded. A VIP-gate failure therefore leaves it unsaved.
        chatAdapter.addMsg(new ImgChatBean(0, question));
        scrollToBottom();
        txtToImgViewModel.setPrompt(question);
        // The size is re-sent just before the request so it matches the sliders.
        txtToImgViewModel.setImageWidthHeight(imageWidth, imageHeight);
        txtToImgViewModel.doTxtToImg();
        edQuestion.setText("");
        InputMethodUtil.hideInputMethod(this, edQuestion);
    }

    private void saveChatIfNeeded() {
        // An empty list has nothing to persist and creates no row.
        if (chatAdapter.getData().isEmpty()) {
            return;
        }
        DbImgsBeans dbBeans = new DbImgsBeans(chatAdapter.getData());
        String title = DRAW_TITLE_PREFIX;
        if (!TextUtils.isEmpty(lastQuestion)) {
            // For a 25-character prompt, the title is the prefix plus the first 20 characters and
            // "...". Prompts of 20 characters or fewer are kept whole. With no prompt, the title
            // is the prefix alone, which still counts as a drawing session.
            title += lastQuestion.length() > 20
                    ? lastQuestion.substring(0, 20) + "..."
                    : lastQuestion;
        }
        // An existing row is updated in place. The album path is overwritten only when an image
        // path exists, so a failure message keeps the previous cover.
        if (currentChat != null && currentChat.getId() > 0) {
            currentChat.setChat(gson.toJson(dbBeans));
            currentChat.setTitle(title);
            if (!TextUtils.isEmpty(lastImagePath)) {
                currentChat.setAlbumPath(lastImagePath);
            }
            db.updateChat(currentChat);
        } else {
            currentChat = new ImageBean(title, gson.toJson(dbBeans));
            if (!TextUtils.isEmpty(lastImagePath)) {
                currentChat.setAlbumPath(lastImagePath);
            }
            // After the insert, the row is re-read by the returned id so currentChat carries its
            // database id. If that lookup returns null, currentChat becomes null and the next save
            // inserts again.
            long id = db.insertChat(currentChat);
            currentChat = db.getImageBean(id);
        }
        // Reloads the drawer so a new or retitled session appears, then reselects it and remembers
        // its id.
        loadDrawHistory();
        if (currentChat != null) {
            historyAdapter.setSelectedId(currentChat.getId());
            persistLastSessionId();
        }
    }

    private void scrollToBottom() {
        // Guarded because an empty list would give position -1.
        if (chatAdapter.getItemCount() > 0) {
            rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    private void saveImageToGallery(String path) {
        // Only local file paths are accepted; empty paths and http URLs are rejected. The media
        // scanner indexes the file where it already is, and the success toast comes from the
        // scanner's completion callback.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            ToastUtils.showToast("\u6682\u65E0\u53EF\u4FDD\u5B58\u7684\u56FE\u7247");
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{path}, null,
                (scannedPath, uri) -> ToastUtils.showToast("\u56FE\u7247\u4FDD\u5B58\u6210\u529F"));
    }

    private void shareImage(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            ToastUtils.showToast("\u6682\u65E0\u53EF\u5206\u4EAB\u7684\u56FE\u7247");
            return;
        }
        try {
            // Builds a shareable URI for the local file through the helper. A null URI or any
            // exception ends in the failure toast. The read-permission flag lets the receiving app
            // open the URI.
            Uri shareOneUri = ShareUriHelper.rxGenShareFileUri(this, path, "AiDraw.jpg");
            if (shareOneUri == null) {
                ToastUtils.showToast("\u56FE\u7247\u5206\u4EAB\u5931\u8D25");
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareOneUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "\u5206\u4EAB\u56FE\u7247"));
        } catch (Exception e) {
            ToastUtils.showToast("\u56FE\u7247\u5206\u4EAB\u5931\u8D25");
        }
    }

    /** 生成中点关闭时确认退出 */
    private void confirmExitIfGenerating() {
        // Finishes immediately when idle. Otherwise it shows a cancelable dialog where Exit
        // dismisses and finishes, and Cancel only dismisses.
        if (!generating) {
            finish();
            return;
        }
        CustomDialog.show(this, R.layout.dialog_message, (dialog, v) -> {
            dialog.setCanCancel(true);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvMsg = v.findViewById(R.id.tv_msg);
            TextView tvOk = v.findViewById(R.id.tv_ok);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            tvTitle.setText("\u6E29\u99A8\u63D0\u793A");
            tvMsg.setText("AI\u6B63\u5728\u751F\u6210\u4E2D\uff0C\u786E\u5B9A\u8981\u9000\u51FA\u5417\uff1F");
            tvOk.setText("\u9000\u51FA");
            tvCancel.setText("\u53D6\u6D88");
            tvOk.setOnClickListener(view -> {
                dialog.doDismiss();
                finish();
            });
            tvCancel.setOnClickListener(view -> dialog.doDismiss());
        });
    }

    @OnClick({R.id.iv_menu, R.id.fl_new_chat, R.id.iv_new_chat, R.id.iv_close,
            R.id.iv_send, R.id.iv_drawer_back})
    public void onClick(View view) {
        // The two new-chat ids share one branch.
        switch (view.getId()) {
            case R.id.iv_menu:
                drawerChat.openDrawer(GravityCompat.START);
                break;
            case R.id.iv_new_chat:
            case R.id.fl_new_chat:
                newChat();
                break;
            case R.id.iv_close:
                confirmExitIfGenerating();
                break;
            case R.id.iv_send:
                sendDraw();
                break;
            case R.id.iv_drawer_back:
                drawerChat.closeDrawer(GravityCompat.START);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        // Saves the session id before stopping, so leaving the screen keeps the session for the
        // next restore.
        persistLastSessionId();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is closed does it go through the
        // exit confirmation.
        if (drawerChat.isDrawerOpen(GravityCompat.START)) {
            drawerChat.closeDrawer(GravityCompat.START);
            return;
        }
        confirmExitIfGenerating();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_ai_draw;
    }
}
