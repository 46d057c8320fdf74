/*
 * Runs a chat screen that reloads a saved conversation by the routed id, sends new questions
 * through the view model and shows the answers in a list. Every question goes through doChatGPT,
 * which checks login and quota, then either uploads the attached images or sends a short window of
 * recent messages through one of two view-model paths, picked by a config mode. Answers, streamed
 * pieces, errors and the busy lock come back through LiveData observers set up in initViewModel,
 * and the lock value is copied into a flag that the image list handlers check. Picked images are
 * copied, compressed with Luban and kept in the image adapter; once the view model has returned
 * every upload, doImgQuestion sends them with the question. On each stop, a conversation with more
 * than one message is saved as Gson JSON and an EventBus event is posted.
 */
package com.eldarix.ai.ui.activity.chat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.App;
import com.eldarix.ai.R;
import com.eldarix.ai.adcontroller.BannerLoadListener;
import com.eldarix.ai.adcontroller.utils.BannerAdManager;
import com.eldarix.ai.adcontroller.utils.UIUtils;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.bean.ChatBean;
import com.eldarix.ai.bean.ChatImgBean;
import com.eldarix.ai.bean.ChatTurboBean;
import com.eldarix.ai.bean.DbChatBeans;
import com.eldarix.ai.bean.ImgSendBean;
import com.eldarix.ai.bean.TaskBean;
import com.eldarix.ai.database.DatabaseHelper;
import com.eldarix.ai.database.Note;
import com.eldarix.ai.event.UpdateHistoryEvent;
import com.eldarix.ai.ui.adapter.ChatRecycleAdapter;
import com.eldarix.ai.ui.adapter.ImgSendAdapter;
import com.eldarix.ai.ui.customerview.ChatEdTextView;
import com.eldarix.ai.ui.customerview.ClickImageView;
import com.eldarix.ai.ui.customerview.ClickTextView;
import com.eldarix.ai.ui.viewmodel.ChatGPTViewModel;
import com.eldarix.ai.utils.FileUtil;
import com.eldarix.ai.utils.ImageSelector;
import com.eldarix.ai.utils.InputMethodUtil;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.LogUtils;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Route(path = JumpUtils.CHAT)
public class ChatActivity extends BaseActivity<ChatGPTViewModel> {

    /**
     * Banner unit id; the ad block in initData runs only when ads are enabled and this string is
     * not empty.
     */
    private static final String AD_BANNER_ID = "YOUR_BANNER_AD_ID";

    @BindView(R.id.lottie_loading)
    LottieAnimationView mLoadingLottie;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.iv_send)
    ClickImageView mSendIv;
    @BindView(R.id.ed_question)
    EditText mQuestionEd;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    /**
     * Holds the latest error dialog so its OK button can dismiss it; each call to
     * showXfErrorDialog replaces it.
     */
    private CustomDialog mErrorDialog;
    @BindView(R.id.rv_chat)
    RecyclerView mChatRv;
    @BindView(R.id.ed_input)
    ChatEdTextView mEdText;
    private CustomDialog customDialog;
    /**
     * Saved row for this conversation; it stays null until it is found by id in initData or
     * created by the first saveChat, and after that every save updates the same row.
     */
    private Note note;
    /**
     * Optional task; an id of 10001 only fills the input box, while any other task opens the
     * question dialog.
     */
    @Autowired
    TaskBean taskBean;
    @BindView(R.id.rl_ad)
    RelativeLayout adLayout;
    private BannerAdManager bannerAdManager;
    /**
     * Reloads left after a banner load error; starting at 3 allows at most three retries after the
     * first request.
     */
    private int retryAd = 3;
    private BannerLoadListener bannerLoadListener;
    private DatabaseHelper db;
    /**
     * Mirrors the last value posted to startAiRequestLiveData and is read by the three image list
     * click cases.
     */
    private boolean lockHistory = false;//请求进行中时锁定图片操作
    private ChatRecycleAdapter chatRecycleAdapter;
    /**
     * Key of the saved conversation that initData passes to db.getNote.
     */
    @Autowired
    long id;
    private CustomDialog mSelectImgDialog;
    @BindView(R.id.rv_img)
    RecyclerView mImgRv;
    private ImgSendAdapter imgSendAdapter;
    @BindView(R.id.cb_img)
    CheckBox mImgCb;
    /**
     * Set in initData when getChatGptMode() is -1, while doChatGPT chooses its send path from
     * getTextGptMode().
     */
    private boolean isXfMode = false;//标识是否为星火模式
    private ImageSelector mImageSelector;
    /**
     * The send button sets it to true and the first streamed piece sets it to false; each received
     * ChatBean is built with the inverse as its third argument.
     */
    private boolean shouldTextAni = false;//新答复是否需要逐字显示
    private Gson gson = new Gson();
    /**
     * Upload results in the order the view model delivers them; doChatGPT clears it before each
     * batch.
     */
    private List<ImgSendBean> checkOkList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {
        // Posting true locks the input until xFInitLiveData fires, because that observer posts
        // false.
        if (APPConfig.getChatGptMode() == -1) {//星火模式
            isXfMode = true;
            viewModel.startAiRequestLiveData.postValue(true);
        }
        // The SDK is started in every mode, not only when the mode above is -1.
        viewModel.initXFSdk();
        if (APPConfig.getImgChatQuestionMode()) {
            mImgCb.setVisibility(View.VISIBLE);
        } else {
            mImgCb.setVisibility(View.GONE);
        }
        List<ChatBean> chatBeans = new ArrayList<>();
        db = new DatabaseHelper(this);
        // The saved JSON holds the message list and an optional context id, and saveChat writes
        // the context id back from viewModel.myXFContext.
        note = db.getNote(id);//按id读取已保存的对话
        if (note != null && !TextUtils.isEmpty(note.getNote())) {
            //用Gson解析保存的对话
            DbChatBeans dbChatBeans = gson.fromJson(note.getNote(), DbChatBeans.class);
            if (dbChatBeans != null && !TextUtils.isEmpty(dbChatBeans.getXfContextId())) {
                viewModel.myXFContext = dbChatBeans.getXfContextId();
            }
            if (dbChatBeans.getChatBeans() != null) {
                chatBeans = dbChatBeans.getChatBeans();
                // The first message's text becomes the title, but a routed task below overrides
                // it.
                if (chatBeans.size() > 0) {
                    mTitleTv.setText(chatBeans.get(0).getMsg() + "");
                }
            }
        }
        // A task prefills the input or asks for details through a dialog; either way its name
        // becomes the title.
        if (taskBean != null) {
            if (taskBean.getId() == 10001) {
                if (mQuestionEd != null) {
                    mQuestionEd.setText(taskBean.getName());
                }
            } else {
                showQuestionDialog(taskBean);
            }
            mTitleTv.setText(taskBean.getName() + "");
        }
        if (APPConfig.isShowAd() && !TextUtils.isEmpty(AD_BANNER_ID)) {
            adLayout.setVisibility(View.VISIBLE);
            int screenWidth = UIUtils.getScreenWidthInPx(activity);
            int expressViewHeight = screenWidth * 60 / 9;
            bannerAdManager = new BannerAdManager(this, adLayout);
            bannerLoadListener = new BannerLoadListener() {
                @Override
                public void onLoadFinish() {
                    adLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadError() {
                    // While retryAd is above zero, each error reloads with the same width and a
                    // height of 75, and the layout stays hidden until onLoadFinish shows it again.
                    // Example: the first three errors reload with retryAd going 3→2→1→0, and a
                    // fourth error only hides the layout.
                    if (retryAd > 0) {
                        bannerAdManager.loadExpressAd(AD_BANNER_ID, screenWidth, 75, bannerLoadListener);
                        retryAd--;
                    }
                    adLayout.setVisibility(View.GONE);
                }

                @Override
                public void onCloseAd() {
                    adLayout.setVisibility(View.GONE);
                }
            };
            bannerAdManager.loadExpressAd(AD_BANNER_ID, screenWidth, 75, bannerLoadListener);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // The adapter takes the restored list, or an empty one, and its getData() is the list that
        // doChatGPT reads and saveChat stores.
        chatRecycleAdapter = new ChatRecycleAdapter(this, chatBeans);
        chatRecycleAdapter.setOnItemClickListener(new ChatRecycleAdapter.OnItemClickListener() {
            @Override
            public void onCopy(String copyStr) {
                copyTxt(copyStr);
            }

            @Override
            public void onShowImg(String imgPath) {
                JumpUtils.goDoAiImgShow(0, imgPath);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);//列表从底部开始显示
        mChatRv.setLayoutManager(linearLayoutManager);
        mChatRv.setAdapter(chatRecycleAdapter);

        // The image list starts with one entry whose path is empty; later checks treat this entry
        // as the add slot, such as the size minus one in the upload observer.
        List<ImgSendBean> list = new ArrayList<>();
        list.add(new ImgSendBean(""));
        imgSendAdapter = new ImgSendAdapter(list);
        imgSendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_item_img:
                        // All three actions are refused while a request is in flight, so the image
                        // list can't change between upload and send.
                        if (lockHistory) {
                            ToastUtils.showToast("我们正在处理您的问题，暂时无法操作");
                            return;
                        }
                        JumpUtils.goDoAiImgShow(0, imgSendAdapter.getData().get(position).getLocalPath());
                        break;
                    case R.id.iv_delete:
                        if (lockHistory) {
                            ToastUtils.showToast("我们正在处理您的问题，暂时无法操作");
                            return;
                        }
                        imgSendAdapter.remove(position);
                        break;
                    case R.id.iv_add://iv_add,添加图片
                        if (lockHistory) {
                            ToastUtils.showToast("我们正在处理您的问题，暂时无法操作");
                            return;
                        }
                        // The empty-path entry is part of the data, so if the count includes it, a
                        // count of 6 means five images are already attached.
                        if (imgSendAdapter.getItemCount() > 5) {
                            ToastUtils.showToast("目前最大支持同时添加5张图片");
                            return;
                        }
                        // For users who are not VIP, a count above 1 means one image already sits
                        // beside the add entry.
                        if (imgSendAdapter.getItemCount() > 1 && !APPConfig.isVip()) {
                            ToastUtils.showToast("免费用户最多支持添加1张图");
                            return;
                        }
                        showImgSelectDialog();
                        break;
                }
            }
        });
        mImgRv.setLayoutManager(new GridLayoutManager(this, 3));
        mImgRv.setAdapter(imgSendAdapter);
        mImageSelector = new ImageSelector(this);
        mImageSelector.setListener(new ImageSelector.ImageSelectListener() {

            @Override
            public void onImageSelected(String imageFile) {
                LogUtils.d("onImageSelected=" + imageFile);

            }

            @Override
            public void onOriginImageSelected(Uri fileUri) {
                LogUtils.d("onOriginImageSelected=" + fileUri);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String extensionFromMimeType = mimeTypeMap.getExtensionFromMimeType(getContentResolver().getType(fileUri));
                String desTempPath = FileUtil.getAIWorkPath() + UUID.randomUUID().toString() + "." + extensionFromMimeType;
                FileUtil.copyFile(ChatActivity.this, fileUri, new File(desTempPath));
                ImgSendBean imgSendBean = new ImgSendBean(desTempPath);
                // Luban leaves files under 100 KB uncompressed and writes its output to the cache
                // folder; the image reaches the adapter only through onSuccess.
                Luban.with(ChatActivity.this)
                        .load(desTempPath)//传入要压缩的图片
                        .ignoreBy(100)//不压缩的阈值，单位为K
                        .setTargetDir(FileUtil.getAICachePath())//缓存压缩图片路径
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                LogUtils.d("onStart:开始鲁班压缩 ");
                            }

                            @Override
                            public void onSuccess(File file) {
                                LogUtils.d("onSuccess: 压缩成功 ：");
                                // The stream is opened only to log the size; if it can't be read,
                                // the method returns and the image is not added.
                                try (FileInputStream fis = new FileInputStream(file)) {
                                    int available = fis.available();
                                    LogUtils.d("图片压缩后 size--->:byte:" + available + "    kb:" + available / (float) 1024);
                                } catch (IOException e) {
                                    LogUtils.d("onSuccess: 压缩失败 ：" + e.toString());
                                    e.printStackTrace();
                                    return;
                                }
                                // The bean gets the compressed path and joins the list only if the
                                // output file exists; onError adds nothing.
                                if (file.exists()) {
                                    imgSendBean.setZipPath(file.getAbsolutePath());
                                    imgSendAdapter.addImgData(imgSendBean);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e("onError: 压缩出错" + e.toString());
                            }
                        }).launch();    //启动压缩
            }
        });
        // The checkbox only toggles the image row; doChatGPT reads isChecked() to choose the image
        // path.
        mImgCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mImgRv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows a dialog that can't be cancelled, titled with the task name and showing its question
     * text. The input is passed to String.format as the first argument of
     * taskBean.getTaskString(); for example, a template "Translate: %s" and the input "hello" send
     * "Translate: hello".
     */
    private void showQuestionDialog(TaskBean taskBean) {
        customDialog = CustomDialog.show(ChatActivity.this, R.layout.dialog_edit, (dialog, v) -> {
            dialog.setCanCancel(false);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvMsg = v.findViewById(R.id.tv_msg);
            EditText edText = v.findViewById(R.id.ed_dialog_question);
            edText.setFocusable(true);
            edText.setFocusableInTouchMode(true);
            edText.requestFocus();
            //打开软键盘
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    LogUtils.d("showInputMethod");
                    InputMethodUtil.showInputMethod(ChatActivity.this, edText);
                }
            }, 200);
            tvTitle.setText(taskBean.getName());
            tvMsg.setText(taskBean.getQuestionString());
            v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String question = String.valueOf(edText.getText());
                    if (TextUtils.isEmpty(question)) {
                        ToastUtils.showToast("请按照提示输入内容后继续");
                        return;
                    }
                    doChatGPT(String.format(taskBean.getTaskString(), question));
                    InputMethodUtil.hideInputMethod(ChatActivity.this, edText);
                    // When the user is not logged in, doChatGPT has already sent them to login,
                    // and the dialog stays open for their return.
                    if (APPConfig.isLogin()) {
                        customDialog.doDismiss();
                    }
                }
            });
            // Closing the dialog also finishes the activity, so a task screen is never left
            // without its details.
            v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodUtil.hideInputMethod(ChatActivity.this, edText);
                    customDialog.doDismiss();
                    finish();
                }
            });
        });
    }

    /**
     * Every observer is bound to this activity's lifecycle through observe(this, ...).
     */
    @Override
    protected void initViewModel() {
        // SDK ready: posting false clears the lock set in initData.
        viewModel.xFInitLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                viewModel.startAiRequestLiveData.postValue(false);//解锁输入框
            }
        });
        // The partial streamed text is cleared and hidden, and if the last message is the user's
        // unanswered question, it is removed before the dialog shows. Example: [send A, receive B,
        // send C] becomes [send A, receive B].
        viewModel.xFErrorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errinfo) {
                if (mEdText != null) {
                    mEdText.setText("");
                    mEdText.setVisibility(View.GONE);
                }
                if (chatRecycleAdapter != null) {
                    List<ChatBean> chatBeans = chatRecycleAdapter.getData();
                    if (chatBeans.size() > 0 && chatBeans.get(chatBeans.size() - 1).getType() == ChatBean.TYPE_SEND) {
                        chatBeans.remove(chatBeans.size() - 1);
                        chatRecycleAdapter.setData(chatBeans);
                    }
                }
                showXfErrorDialog(errinfo);
            }
        });
        // The final answer replaces the streamed preview, so the preview view is cleared first.
        // The sensitive-word reply only shows a toast and adds nothing; an empty reply and a null
        // reply each add a fixed notice. Example: after the send button with no streamed pieces,
        // shouldTextAni is still true, so the message gets false.
        viewModel.resultLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if (mEdText != null) {
                    mEdText.setText("");
                    mEdText.setVisibility(View.GONE);
                }
                if (result != null) {
                    if (result.equals("输入内容包含敏感词~")) {
                        ToastUtils.showToast(result);
                        return;
                    }
                    LogUtils.d("chatGPT answer:" + result);
                    if (TextUtils.isEmpty(result)) {
                        chatRecycleAdapter.addMsg(new ChatBean(ChatBean.TYPE_RECEIVE, "\n\n服务器AI模型升级中，请半小时后再试", !shouldTextAni));
                    } else {
                        chatRecycleAdapter.addMsg(new ChatBean(ChatBean.TYPE_RECEIVE, result, !shouldTextAni));
                    }

                } else {
                    chatRecycleAdapter.addMsg(new ChatBean(ChatBean.TYPE_RECEIVE, "\n\n哎哟，服务器开小差了，请重试", !shouldTextAni));
                }
                mChatRv.scrollToPosition(chatRecycleAdapter.getItemCount() - 1);
            }
        });
        // Streamed pieces build up in mEdText below the list; clearing shouldTextAni makes the
        // final message carry true.
        viewModel.xfResIngMutableLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if (!TextUtils.isEmpty(result)) {
                    mEdText.setVisibility(View.VISIBLE);
                    mEdText.append(result);
                    shouldTextAni = false;
                    mChatRv.scrollToPosition(chatRecycleAdapter.getItemCount() - 1);
                }
            }
        });
        // True hides the send button, shows the loading animation, drops focus and hides the
        // keyboard; false restores input and focus.
        viewModel.startAiRequestLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean lock) {
                lockHistory = lock;
                if (lock) {
                    mQuestionEd.clearFocus();
                    mSendIv.setVisibility(View.GONE);
                    mLoadingLottie.setVisibility(View.VISIBLE);
                    mQuestionEd.setClickable(false);
                    InputMethodUtil.hideInputMethod(ChatActivity.this, mQuestionEd);
                    mQuestionEd.setHint("正在回答您的问题，请稍后..");
                } else {
                    mQuestionEd.setClickable(true);
                    mQuestionEd.requestFocus();
                    mSendIv.setVisibility(View.VISIBLE);
                    mLoadingLottie.setVisibility(View.GONE);
                    mQuestionEd.setHint("请告诉我您的问题");
                }
            }
        });
        // Same cleanup as the other error observer: the dialog, then removal of a trailing
        // unanswered question.
        viewModel.openAiErrorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errinfo) {
                showXfErrorDialog(errinfo);
                if (chatRecycleAdapter != null) {
                    List<ChatBean> chatBeans = chatRecycleAdapter.getData();
                    if (chatBeans.size() > 0 && chatBeans.get(chatBeans.size() - 1).getType() == ChatBean.TYPE_SEND) {
                        chatBeans.remove(chatBeans.size() - 1);
                        chatRecycleAdapter.setData(chatBeans);
                    }
                }
            }
        });
        // Fires once per returned upload, and sends when the results equal the data size minus the
        // empty entry. Example: three images give a data size of 4, so the third result triggers
        // doImgQuestion with the text still in the input box.
        viewModel.uploadImgLiveData.observe(this, new Observer<ImgSendBean>() {
            @Override
            public void onChanged(ImgSendBean imgSendBean) {
                checkOkList.add(imgSendBean);
                LogUtils.d("图片已上传并且审核" + checkOkList.size() + "," + imgSendAdapter.getData().size());
                if (checkOkList.size() == imgSendAdapter.getData().size() - 1) {
                    LogUtils.d("提交到openAI");
                    String question = mQuestionEd.getText().toString();
                    doImgQuestion(checkOkList, question);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_send:
                String question = mQuestionEd.getText().toString();
                // Set before sending so the next answer is flagged for letter-by-letter display
                // unless streamed pieces arrive first.
                shouldTextAni = true;//需要按字loading
                doChatGPT(question);
                break;
        }
    }

    /**
     * The checks run in order: empty text, login, then the free quota, which applies only to users
     * who are not VIP when isToll() is true. The text path adds the question to the list, then
     * builds role-tagged history from the last six messages.
     */
    private void doChatGPT(String question) {
        if (TextUtils.isEmpty(question)) {
            ToastUtils.showToast("请输入你的问题");
            return;
        }
        int requestCount = (int) SPUtils.getParam("requestCount", 0);
        if (!APPConfig.isLogin()) {
            ToastUtils.showToast("登录后才能提问哦~");
            JumpUtils.goLogin();
            return;
        }
        if (!APPConfig.isVip() && requestCount <= 0 && APPConfig.isToll()) {
            ToastUtils.showToast("升级会员继续提问，或者明天再试哦~");
            JumpUtils.goPay();
            return;
        }
        // In image mode this only starts uploads and locks input; the question stays in the box
        // and becomes a message later in doImgQuestion.
        if (mImgCb.isChecked() && imgSendAdapter.getData().size() > 1) {
            checkOkList.clear();
            viewModel.uploadFileAndCheck(imgSendAdapter.getCheckImg());
            viewModel.startAiRequestLiveData.postValue(true);
            return;
        }
        mQuestionEd.setText("");
        chatRecycleAdapter.addMsg(new ChatBean(ChatBean.TYPE_SEND, question));
        mChatRv.scrollToPosition(chatRecycleAdapter.getItemCount() - 1);
        List<ChatTurboBean> chatTurboBeans = new CopyOnWriteArrayList<>();

        int position = 0;
        // The window covers at most the last six messages. Example: 10 items give position 4,
        // which sends items 4 to 9, while 4 items give position 0.
        if (chatRecycleAdapter.getItemCount() - 6 > 0) {
            position = chatRecycleAdapter.getItemCount() - 6;
        }
        for (int i = position; i < chatRecycleAdapter.getItemCount(); i++) {
            chatRecycleAdapter.getData().get(i).getMsg();
            String msg = chatRecycleAdapter.getData().get(i).getMsg();
            // A message over 100 characters is cut to its first 100, e.g. 250 to 100; empty
            // messages are skipped.
            if (!TextUtils.isEmpty(msg) && msg.length() > 100) {
                msg = msg.substring(0, 100);//单条消息超过100字进行截取
            }
            if (!TextUtils.isEmpty(msg)) {
                // Every type other than TYPE_SEND is sent as "assistant".
                chatTurboBeans.add(new ChatTurboBean(chatRecycleAdapter.getData().get(i).getType() != ChatBean.TYPE_SEND ? "assistant" : "user", msg));
            }
        }
        if (chatTurboBeans.size() > 0) {
            // When the window starts with an answer, a fixed user greeting is put in front so the
            // sequence opens with a user role, making seven entries from six.
            if (!chatTurboBeans.get(0).getRole().equals("user")) {
                chatTurboBeans.add(0, new ChatTurboBean("user", "你好"));
            }

            ChatTurboBean[] arr = new ChatTurboBean[chatTurboBeans.size()];
            for (int i = 0; i < arr.length; i++) {
                arr[i] = chatTurboBeans.get(i);
            }
            // In mode -1 the chat is sent only if the SDK is ready; otherwise the SDK is only
            // restarted, and the question stays in the list unsent.
            if (APPConfig.getTextGptMode() == -1) {//星火模式
                if (viewModel.isXFInit) {
                    viewModel.sendXFChat(arr);
                } else {
                    viewModel.initXFSdk();
                }
            } else {
                // Any other mode sends the array with 4095 and false, along with the mode from
                // getChatGptMode().
                viewModel.doOpenAiTextCensor(arr, 4095, false, APPConfig.getChatGptMode());
            }

        }
    }

    /**
     * Unlocks input first, then stops at the first image whose review code is not zero, so no
     * message is added and the images stay in place. The index in the toast follows the order the
     * uploads came back, not the adapter order. On success the message with image URLs is added,
     * the image list is reset to its single empty entry, the checkbox is cleared, and one
     * ChatImgBean is sent with 1024.
     */
    private void doImgQuestion(List<ImgSendBean> checkList, String question) {
        viewModel.startAiRequestLiveData.postValue(false);
        String[] imgList = new String[checkList.size()];
        for (int i = 0; i < checkList.size(); i++) {
            if (checkList.get(i).getIsShenHeCode() != 0) {
                ToastUtils.showToast("第" + (i + 1) + "张图片审核不通过，请删除后重试");
                LogUtils.d("doImgQuestion->有违规图片");
                return;
            }
            imgList[i] = checkList.get(i).getNetUrl();
        }
        LogUtils.d("doImgQuestion->开始访问");
        chatRecycleAdapter.addMsg(new ChatBean(ChatBean.TYPE_SEND, question, imgList));
        mQuestionEd.setText("");
        mImgRv.setVisibility(View.GONE);
        mChatRv.scrollToPosition(chatRecycleAdapter.getItemCount() - 1);
        List<ImgSendBean> imgSendBeans = new ArrayList<>();
        imgSendBeans.add(new ImgSendBean(""));
        imgSendAdapter.setNewData(imgSendBeans);
        mImgCb.setChecked(false);
        ChatImgBean[] chatImgBeans = new ChatImgBean[1];
        chatImgBeans[0] = ChatImgBean.chatImgBean(question, imgList);
        viewModel.doGpt4oImgCensor(chatImgBeans, 1024, false);
    }

    /**
     * A dialog with a single button that can't be cancelled, shared by both error observers and
     * showing the message it is given.
     */
    private void showXfErrorDialog(String msgString) {
        mErrorDialog = CustomDialog.show(ChatActivity.this, R.layout.dialog_message, (dialog, v) -> {
            dialog.setCanCancel(false);
            TextView tv_title = v.findViewById(R.id.tv_title);
            TextView tv_msg = v.findViewById(R.id.tv_msg);
            ClickTextView tv_ok = v.findViewById(R.id.tv_ok);
            TextView tv_cancel = v.findViewById(R.id.tv_cancel);
            tv_cancel.setVisibility(View.GONE);
            tv_title.setText("提示");
            tv_msg.setText(msgString);
            tv_ok.setText("确定");
            v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorDialog.doDismiss();
                }
            });
        });
    }

    /**
     * Each option asks for its permissions through showPermissionDialog before running the
     * selector and closes this dialog at once; picked files come back through
     * onOriginImageSelected.
     */
    private void showImgSelectDialog() {
        mSelectImgDialog = CustomDialog.show(ChatActivity.this, R.layout.dialog_img_select, (dialog, v) -> {
            dialog.setCanCancel(true);
            v.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPermissionDialog(() -> mImageSelector.takePhoto(), App.getIntance().cameraPermissions, "权限申请", "我们需要使用摄像头拍摄图片");
                    mSelectImgDialog.doDismiss();
                }
            });
            v.findViewById(R.id.tv_cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPermissionDialog(() -> mImageSelector.pickPhoto(), App.getIntance().coverGalleryPermissions, "权限申请", "我们需要访问您的相册");
                    mSelectImgDialog.doDismiss();
                }
            });
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Saving on each stop keeps the conversation stored whenever the screen leaves the foreground,
     * not only on exit.
     */
    @Override
    protected void onStop() {
        super.onStop();
        saveChat();
    }

    /**
     * Saves only after initData has created db and when there is more than one message. The first
     * save inserts a row and reads it back into note, so later saves update that row; the event
     * tells history views to reload.
     */
    private void saveChat() {
        if (db != null && chatRecycleAdapter.getData().size() > 1) {
            DbChatBeans dbChatBeans = new DbChatBeans(chatRecycleAdapter.getData());
            if (!TextUtils.isEmpty(viewModel.myXFContext)) {
                dbChatBeans.setXfContextId(viewModel.myXFContext);
            }
            if (note != null) {
                note.setNote(gson.toJson(dbChatBeans));
                db.updateNote(note);
            } else {
                note = db.getNote(db.insertNote(gson.toJson(dbChatBeans)));
            }
            EventBus.getDefault().post(new UpdateHistoryEvent());
        }
    }

    /**
     * Stops the running stream and closes both chat connections held by the view model.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.stopStream();
        viewModel.closeChatGptEvent();
        viewModel.closeXFAI();
    }

}
