/*
 * Runs an image-generation chat screen. A typed prompt is checked, shown as a bubble and sent down
 * one of two paths picked by isUseXf. One path sends a translation request whose text reply
 * becomes the prompt for a Stability image request. The other passes the prompt straight to
 * doXfImg. The activity observes several ChatGPTViewModel LiveData streams: AiImgRequestLiveData
 * switches the loading UI on and off, and the result and error observers append the image bubble
 * or roll back the pending prompt. Conversations are stored as Gson JSON in ImageBean rows through
 * ImgBaseHelper, listed in a slide-to-delete drawer and reloaded at start. Seek bars edit
 * generation settings kept in SPUtils.
 */
package com.eldarix.ai.ui.activity.img;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.bean.ChatTurboBean;
import com.eldarix.ai.bean.DbImgsBeans;
import com.eldarix.ai.bean.ImgChatBean;
import com.eldarix.ai.bean.TaskBean;
import com.eldarix.ai.database.ImageBean;
import com.eldarix.ai.database.ImgBaseHelper;
import com.eldarix.ai.net.req.AiImgByStabilityReq;
import com.eldarix.ai.ui.adapter.ImgHistoryAdapter;
import com.eldarix.ai.ui.adapter.ImgRecycleAdapter;
import com.eldarix.ai.ui.customerview.ClickImageView;
import com.eldarix.ai.ui.customerview.ClickTextView;
import com.eldarix.ai.ui.customerview.SlideRecyclerView;
import com.eldarix.ai.ui.viewmodel.ChatGPTViewModel;
import com.eldarix.ai.utils.ClickUtils;
import com.eldarix.ai.utils.FileUtil;
import com.eldarix.ai.utils.InputMethodUtil;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.LogUtils;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.ShareHelper;
import com.eldarix.ai.utils.ShareUriHelper;
import com.eldarix.ai.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = JumpUtils.AI_IMG)
public class DoImgChatActivity extends BaseActivity<ChatGPTViewModel> {

    long id;

    /**
     * Style sent with every image request; initData sets it to NONE when it is null, so later
     * getStyleName calls have a value.
     */
    AiImgByStabilityReq.ArtStyle artStyle;

    /**
     * Optional preset task: id 10001 only fills the input box with its name, and any other id
     * opens the question dialog built from its strings.
     */
    TaskBean taskBean;
    /**
     * Progress holds ten times the cfg value, so a stored 7 becomes progress 70 and shows as 70/10
     * = 7.
     */
    @BindView(R.id.sb_cfg_scale)
    SeekBar mImgConfigCfgSb;
    @BindView(R.id.tv_cfg_scale)
    TextView mImgConfigCfgTv;
    /**
     * Progress holds ten times the step count, the same way as the cfg bar.
     */
    @BindView(R.id.sb_steps)
    SeekBar mImgConfigstepsSb;
    @BindView(R.id.tv_steps)
    TextView mImgConfigStepsTv;
    /**
     * Progress is the width in 64-pixel units times ten: a stored 512 gives 512/64*10 = 80, shown
     * as 80/10*64 = 512.
     */
    @BindView(R.id.sb_width)
    SeekBar mImgConfigWidthSb;
    @BindView(R.id.tv_width)
    TextView mImgConfigWidthTv;
    /**
     * Height bar, scaled the same way as the width bar.
     */
    @BindView(R.id.sb_height)
    SeekBar mImgConfigHeightSb;
    @BindView(R.id.tv_height)
    TextView mImgConfigHeightTv;
    /**
     * Set in initData when APPConfig.isShenHeOK() is false; doAIImg then uses doXfImg instead of
     * the translate-then-Stability path.
     */
    private boolean isUseXf = false;
    private boolean isXfMode = false;
    private ChatTurboBean[] initDoChat;
    private LinearLayoutManager linearLayoutManager;
    private ImgRecycleAdapter chatRecycleAdapter;
    private ImgHistoryAdapter chatHistoryAdapter;
    @BindView(R.id.cv_loading)
    CardView mLoadingLayout;

    @BindView(R.id.lottie_loading)
    LottieAnimationView mLoadingLottie;


    private RxPermissions rxPermissions;

    private CustomDialog customDialog;
    private Gson gson = new Gson();
    private ImgBaseHelper db;
    /**
     * Rows read from ImgBaseHelper, in the order getAllImageBeans returns them; initChatData loads
     * the first one.
     */
    private List<ImageBean> historyChat;
    /**
     * Conversation on screen. saveChat updates its row when its id is found in the db, otherwise
     * inserts a new row and replaces this field with it.
     */
    private ImageBean chat;
    /**
     * Prompt of the latest successful image. saveChat writes it as the row title only when
     * lastImagePath is also non-empty.
     */
    private String lastQuestion = "";
    /**
     * Path of the latest generated image, saved as the row's album path together with
     * lastQuestion.
     */
    private String lastImagePath = "";
    /**
     * Progress captured when a drag starts; the width and height bars restore it when a non-VIP
     * user lets go.
     */
    private int lastValues=0;
    private CustomDialog mTipsDialog;
    @BindView(R.id.iv_send)
    ClickImageView mSendIv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.ed_question)
    EditText mQuestionEd;
    @BindView(R.id.rv_chat)
    RecyclerView mChatRv;

    @BindView(R.id.rv_style)
    RecyclerView mStyleRv;
    @BindView(R.id.tv_ing)
    TextView mIngTv;

    @BindView(R.id.rv_chat_history_list)
    SlideRecyclerView mChatHistoryRv;
    @BindView(R.id.drawer_chat)
    DrawerLayout mChatDrawer;

    private CustomDialog mPermissionsDialog;
    /**
     * Prompt captured at send time. It becomes lastQuestion on success and is put back into the
     * input after the network-error message.
     */
    private String tempQuestion="";
    @Override
    protected int layoutId() {
        return R.layout.activity_chat_img;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewModel() {
        // Ends the busy state that initData sets with startAiRequestLiveData just before
        // initXFSdk.
        viewModel.xFInitLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                viewModel.startAiRequestLiveData.postValue(false);
            }
        });

        // Removes the last bubble if it is the user's pending prompt (type 0), then shows the
        // message. Unlike the other error observers, it does not post false to
        // AiImgRequestLiveData.
        viewModel.xFErrorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(chatRecycleAdapter!=null) {
                    List<ImgChatBean> list = chatRecycleAdapter.getData();
                    if(list.size()>0) {
                        if(list.get(list.size()-1).getType()==0){
                            list.remove(list.size() - 1);
                            chatRecycleAdapter.setData(list);
                        }

                    }
                }

                showXfErrorDialog(s);
            }
        });

        // Text reply from doOpenAiTextCensor. A normal reply is the translated prompt and goes on
        // to the Stability request, so image generation continues from here.
        viewModel.resultLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s!=null){
                    // Exact match against the view model's sensitive-content reply: loading ends
                    // with a toast and no image is requested.
                    if(s.equals("输入内容包含敏感词~")){
                        viewModel.AiImgRequestLiveData.postValue(false);
                        ToastUtils.showToast(s);

                        return;
                    }
                    LogUtils.d("chatGPT answer:" + s);
                    doImgByAiArtStyle(s);
                }else {
                    viewModel.AiImgRequestLiveData.postValue(false);
                    ToastUtils.showToast("生成失败，请重试");
                }
            }
        });

        // An empty path means failure: the pending prompt is moved back into the input box so the
        // user can resend it, and its bubble is dropped.
        viewModel.imgResultLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String path) {
                if (TextUtils.isEmpty(path)) {
                    viewModel.AiImgRequestLiveData.postValue(false);
                    if(chatRecycleAdapter!=null) {
                        List<ImgChatBean> list = chatRecycleAdapter.getData();
                        if(list.size()>0) {
                            if(list.get(list.size()-1).getType()==0){
                                mQuestionEd.setText(list.get(list.size()-1).getMsg());
                                list.remove(list.size() - 1);
                                chatRecycleAdapter.setData(list);
                            }

                        }
                    }
                    ToastUtils.showToast("生成失败，请重试");
                } else {
                    lastImagePath = path;
                    lastQuestion=tempQuestion;
                    viewModel.AiImgRequestLiveData.postValue(false);

                    // Remaining image quota, lowered by one and never below zero: 3 becomes 2, and
                    // 0 stays 0.
                    int imgCount = (int) SPUtils.getParam("imgCount", 0);
                    if (imgCount > 0) {
                        imgCount = imgCount - 1;
                    }
                    SPUtils.setParam("imgCount", imgCount);
                    // Type 1 is an image bubble; saveChat then stores the whole list, now holding
                    // at least the prompt and the image.
                    chatRecycleAdapter.addMsg(new ImgChatBean(1, "", lastImagePath));
                    mChatRv.scrollToPosition(chatRecycleAdapter.getItemCount() - 1);
                    saveChat();
                }
            }
        });

        // observeForever keeps this observer active regardless of the activity's lifecycle state.
        // Every send path posts true here before a request.
        viewModel.AiImgRequestLiveData.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean generating) {
                // While generating, the send button and keyboard are hidden and the status card
                // with the Lottie animation is shown.
                if (generating) {
                    mQuestionEd.clearFocus();
                    mSendIv.setVisibility(View.GONE);
                    mLoadingLottie.setVisibility(View.VISIBLE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    InputMethodUtil.hideInputMethod(DoImgChatActivity.this,mQuestionEd);
                    mIngTv.setText("图片生成中，请不要关闭页面..");
                    mQuestionEd.setHint("正在生成图片，请稍后..");
                } else {
                    mQuestionEd.requestFocus();
                    mSendIv.setVisibility(View.VISIBLE);
                    mLoadingLottie.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.GONE);
                    mQuestionEd.setHint("请告诉我您的要求");

                }
            }
        });

        // Also receives the blocked-prompt message from getDoImgByAiArtStyleQuestion. Loading
        // ends, a dialog appears, and the pending prompt bubble is removed.
        viewModel.openAiErrorLiveData.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.AiImgRequestLiveData.postValue(false);
                showXfErrorDialog(s);
                // Only the network-error message puts the prompt back into the input; other errors
                // drop it.
                if(s.equals("哎呀，网络不好，请重试")){
                    mQuestionEd.setText(tempQuestion);
                }
                if(chatRecycleAdapter!=null) {
                    List<ImgChatBean> list = chatRecycleAdapter.getData();
                    if(list.size()>0) {
                        if(list.get(list.size()-1).getType()==0){
                            list.remove(list.size() - 1);
                            chatRecycleAdapter.setData(list);
                        }

                    }
                }
            }
        });

        // Updates the status text when the view model reports the image is ready but its check is
        // still running.
        viewModel.imgLoadLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean generated) {
                if(generated){
                    mIngTv.setText("图片已生成，正常进行合规性检测");
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Set on the shared view model before any request is made.
        viewModel.isAiImg=true;
        // Locked closed so swiping cannot open it; the iv_menu click still opens it with
        // openDrawer.
        mChatDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ArrayList<ImgChatBean> chatBeans = new ArrayList<ImgChatBean>();
        // The db must exist before initChatData and saveChat run, since both read and write
        // through it.
        db = new ImgBaseHelper(this);
        if(!APPConfig.isShenHeOK()){
            isUseXf=true;
        }
        // 默认问句
        if (taskBean!=null) {
            if(taskBean.getId()==10001){
                if(mQuestionEd!=null){
                    mQuestionEd.setText(taskBean.getName());
                }
            }else{
                showQuestionDialog(taskBean);
            }
        }
        // Must run before mTitleTv.setText, which calls getStyleName on artStyle.
        if (artStyle == null) {
            artStyle = AiImgByStabilityReq.ArtStyle.NONE;
        }
        mTitleTv.setText(artStyle.getStyleName());
        // Starts empty; initChatData fills it from the stored conversation.
        chatRecycleAdapter = new ImgRecycleAdapter(this, chatBeans);
        chatRecycleAdapter.setOnItemClickListener(new ImgRecycleAdapter.OnItemClickListener() {
            @Override
            public void onCopy(String content) {
                // Copying text is for VIP users only; others get a toast and the pay screen.
                if(APPConfig.isVip()) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, content);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showToast("已复制到剪切板");
                }else {
                    ToastUtils.showToast("升级会员复制内容哦");
                    JumpUtils.goPay();
                }
            }

            @Override
            public void onImgClick(int position, String imgPath) {

                JumpUtils.goDoAiImgShow(position, imgPath);
            }

            @Override
            public void onDownloadImg(int position, String imgPath) {
                // Drops taps that ClickUtils reports as a fast double click, so one save prompt or
                // share sheet opens per tap.
                if (!ClickUtils.isFastDoubleClick()) {
                    checkSavePermission(imgPath);
                }
            }

            @Override
            public void onShareImg(int position, String imgPath) {
                if (!ClickUtils.isFastDoubleClick()) {
                    // Builds a shareable Uri for the image file under the name AiImg.jpg, then
                    // hands it to the share sheet.
                    Uri uri = ShareUriHelper.rxGenShareFileUri(DoImgChatActivity.this, imgPath, "AiImg.jpg");
                    ShareHelper.shareImageUri((DoImgChatActivity.this), uri);
                }
            }

            @Override
            public void onCopyImg(int position, String imgPath) {
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        // Keeps the list anchored at the bottom, so the newest bubbles sit above the input like a
        // chat.
        linearLayoutManager.setStackFromEnd(true);
        mChatRv.setLayoutManager(linearLayoutManager);
        mChatRv.setAdapter(chatRecycleAdapter);
        mQuestionEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard action sends the same way as the send button. Returning false
                // leaves the event to the default handling.
                tempQuestion = mQuestionEd.getText().toString();
                doAIImg(tempQuestion);
                return false;
            }
        });
        // Posts true before initXFSdk; the xFInitLiveData observer posts false once initialisation
        // reports back.
        if (isUseXf) {
            viewModel.startAiRequestLiveData.postValue(true);
            viewModel.initXFSdk(1);
        }
        chatHistoryAdapter = new ImgHistoryAdapter(new ArrayList<>());
        //监听点击删除事件
        chatHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks from the history rows: iv_remove is the delete button revealed by a
                // left swipe, and rl_root opens that conversation.
                switch (view.getId()) {
                    case R.id.iv_remove:
                        //左滑删除的点击监听事件
                        showDeleteDialog(position, chatHistoryAdapter.getData().get(position));
                        break;

                    case R.id.rl_root:
                        loadChat(chatHistoryAdapter.getData().get(position));
                        break;
                    default:
                        break;
                }
            }
        });

        mChatHistoryRv.setSlide(true);
        mChatHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        mChatHistoryRv.setAdapter(chatHistoryAdapter);

        // Filled here and again in initChatData, which reads the same rows.
        historyChat=db.getAllImageBeans();
        chatHistoryAdapter.setNewData(historyChat);

        // Defaults used when nothing is stored: cfg 7, steps 30, width and height 512.
        int cfgProgress = (int) SPUtils.getParam("cfg", 7);
        int StepsProgress = (int) SPUtils.getParam("steps", 30);
        int WidthProgress = (int) SPUtils.getParam("aiwight",512);
        int HeightProgress = (int) SPUtils.getParam("aiheight",512);
        mImgConfigCfgSb.setProgress(cfgProgress*10);
        mImgConfigstepsSb.setProgress(StepsProgress*10);
        // Integer division rounds down to a multiple of 64: a stored 600 gives 600/64 = 9,
        // progress 90, shown as 576.
        mImgConfigWidthSb.setProgress(WidthProgress/64*10);
        mImgConfigHeightSb.setProgress(HeightProgress/64*10);
        mImgConfigCfgTv.setText(String.valueOf(mImgConfigCfgSb.getProgress()/10));
        mImgConfigStepsTv.setText(String.valueOf(mImgConfigstepsSb.getProgress()/10));
        mImgConfigWidthTv.setText(String.valueOf(mImgConfigWidthSb.getProgress()/10*64));
        mImgConfigHeightTv.setText(String.valueOf(mImgConfigHeightSb.getProgress()/10*64));
        mImgConfigCfgSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Shows the value live while dragging; it is written to SPUtils only in
                // onStopTrackingTouch.
                mImgConfigCfgTv.setText(String.valueOf(mImgConfigCfgSb.getProgress()/10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stores the value shown (progress/10), not the raw progress.
                SPUtils.setParam("cfg",mImgConfigCfgSb.getProgress()/10);
            }
        });
        mImgConfigstepsSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mImgConfigStepsTv.setText(String.valueOf(mImgConfigstepsSb.getProgress()/10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastValues=mImgConfigstepsSb.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Steps are saved for every user; only the size bars are limited to VIP.
                SPUtils.setParam("steps",mImgConfigstepsSb.getProgress()/10);
            }
        });
        mImgConfigWidthSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mImgConfigWidthTv.setText(String.valueOf(mImgConfigWidthSb.getProgress()/10*64));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastValues=mImgConfigWidthSb.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // For non-VIP users the bar snaps back to its progress at drag start, and
                // onProgressChanged then updates the text to match.
                if(APPConfig.isVip()){
                    SPUtils.setParam("aiwight",mImgConfigWidthSb.getProgress()/10*64);
                }else {
                    ToastUtils.showToast("尺寸调整仅对VIP用户生效");
                    mImgConfigWidthSb.setProgress(lastValues);
                }

            }
        });
        mImgConfigHeightSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mImgConfigHeightTv.setText(String.valueOf(mImgConfigHeightSb.getProgress()/10*64));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastValues=mImgConfigHeightSb.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same VIP rule as the width bar.
                if(APPConfig.isVip()){
                    SPUtils.setParam("aiheight",mImgConfigHeightSb.getProgress()/10*64);
                }else {
                    ToastUtils.showToast("尺寸调整仅对VIP用户生效");
                    mImgConfigHeightSb.setProgress(lastValues);
                }

            }
        });
        // Runs last so the adapters and db it uses are already set up.
        initChatData();
    }

    /**
     * Reloads every row and shows the first one. With no rows it starts an empty conversation
     * through addNewChat.
     */
    private void initChatData(){
        historyChat = db.getAllImageBeans();
        LogUtils.d("historyChat size="+historyChat.size());
        // History is empty on first use; addNewChat then does nothing, because saveChat refuses an
        // empty list.
        if (historyChat.size() > 0) {
            loadChat(historyChat.get(0));
            chatHistoryAdapter.setNewData(historyChat);
        } else {
            addNewChat();
        }
    }

    /**
     * Starts a new conversation only when saveChat succeeds, meaning the current one had more than
     * one bubble and was written. Otherwise nothing changes. The blank ImageBean is added to the
     * drawer list only; it reaches the db on its first save.
     */
    private void addNewChat() {
        if (saveChat()) {
            // 置空
            chat = new ImageBean("", "");
            chatHistoryAdapter.addData(0, chat);
            //重新设置选中条目
            chatHistoryAdapter.setSelectedId(0L);
            chatRecycleAdapter.setData(new ArrayList<>());
            mQuestionEd.setText("");
            mTitleTv.setText("");
        }
    }

    /**
     * Dialog for preset tasks. The text the user enters is placed into the task's template and
     * sent as the prompt. It cannot be cancelled by tapping outside, so the user must submit or
     * close.
     */
    private void showQuestionDialog(TaskBean dataBean) {
        customDialog = CustomDialog.show(this, R.layout.dialog_edit, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                dialog.setCanCancel(false);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvMsg = v.findViewById(R.id.tv_msg);
                EditText edQuestion = v.findViewById(R.id.ed_dialog_question);
                edQuestion.setFocusable(true);
                edQuestion.setFocusableInTouchMode(true);
                edQuestion.requestFocus();
                // Shows the keyboard 200 ms after the dialog is built, once the edit box has
                // focus.
                new Handler().postDelayed(() -> {
                    LogUtils.d("showInputMethod");
                    InputMethodUtil.showInputMethod(DoImgChatActivity.this, edQuestion);
                }, 200);


                tvTitle.setText(dataBean.getName());
                tvMsg.setText(dataBean.getQuestionString());

                v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
                    String ques=String.valueOf(edQuestion.getText());
                    if(TextUtils.isEmpty(ques)){
                        ToastUtils.showToast("请按照提示输入内容后继续");
                    }else {
                        // getTaskString is a format template; the user's text replaces its %s.
                        doAIImg(String.format(dataBean.getTaskString(), ques));
                        InputMethodUtil.hideInputMethod(DoImgChatActivity.this, edQuestion);
                        // The dialog stays open when the user is not logged in; in that case
                        // doAIImg has already sent them to the login screen.
                        if(APPConfig.isLogin()){
                            customDialog.doDismiss();
                        }
                    }

                });
                // Closing the task dialog leaves the whole screen, because this screen was opened
                // for that task.
                v.findViewById(R.id.iv_close).setOnClickListener(view -> {
                    InputMethodUtil.hideInputMethod(DoImgChatActivity.this, edQuestion);
                    customDialog.doDismiss();
                    finish();
                });
            }
        });

    }

    /**
     * One ButterKnife handler for the menu, send, close and new-chat buttons.
     */
    @OnClick({R.id.iv_menu,R.id.iv_send, R.id.tv_close, R.id.tv_close_drawer,R.id.tv_chat_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                mChatDrawer.openDrawer(Gravity.START);
                break;
            case R.id.tv_close_drawer:
                mChatDrawer.closeDrawer(Gravity.START);
                break;
            case R.id.tv_chat_add:
                addNewChat();
                // Closes the drawer even when addNewChat made no change.
                mChatDrawer.closeDrawer(Gravity.START);
                break;
            case R.id.iv_send:
                tempQuestion = mQuestionEd.getText().toString();
                doAIImg(tempQuestion);
                break;
            case R.id.tv_close:
                finishChat();
                break;

        }
    }

    /**
     * Asks for confirmation only when the list has bubbles; an empty screen closes at once.
     */
    private void finishChat() {
        if (chatRecycleAdapter != null && chatRecycleAdapter.getData().size() > 0) {
            showCloseDialog();
        } else {
            finish();
        }
    }

    /**
     * Checks run in order: empty prompt, login, then the paid-mode rule. The first failure shows a
     * toast and returns before any bubble is added or request sent.
     */
    private void doAIImg(String question) {
        if (TextUtils.isEmpty(question)) {
            ToastUtils.showToast("请输入你的问题");
            return;
        }

        if (!APPConfig.isLogin()) {
            ToastUtils.showToast("登录后才能提问哦~");
            JumpUtils.goLogin();
            return;
        }

        // A non-VIP user is blocked only when APPConfig.isToll() is true.
        if (!APPConfig.isVip()) {
            if (APPConfig.isToll()) {
                ToastUtils.showToast("升级会员体验最新版AI绘画哦");
                JumpUtils.goPay();
                return;
            }
        }
        // The input is cleared and the prompt added as a type 0 bubble before the request, so the
        // error observers can find and remove it as the last item.
        mQuestionEd.setText("");
        chatRecycleAdapter.addMsg(new ImgChatBean(0, question));
        mChatRv.scrollToPosition(chatRecycleAdapter.getItemCount() - 1);

        viewModel.AiImgRequestLiveData.postValue(true);
        if (!isUseXf) {
            getDoImgByAiArtStyleQuestion(question);
        } else {
            String realQuestion=question;
            // This path appends the style name to the prompt text. The Stability path passes
            // artStyle to the request separately.
            if(artStyle!=null&&artStyle!= AiImgByStabilityReq.ArtStyle.NONE){
                realQuestion=question+",图片风格是："+artStyle.getStyleName();
            }
            viewModel.doXfImg(realQuestion);
        }

    }


    /**
     * 讯飞错误弹框
     */
    private void showXfErrorDialog(String msgString) {
        // Message dialog with a single OK button; the cancel button is hidden.
        mTipsDialog = CustomDialog.show(this, R.layout.dialog_message, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                dialog.setCanCancel(false);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvMsg = v.findViewById(R.id.tv_msg);
                ClickTextView tvOk = v.findViewById(R.id.tv_ok);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvCancel.setVisibility(View.GONE);
                tvTitle.setText("提示");

                tvMsg.setText(msgString);
                tvOk.setText("确定");
                v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
                    mTipsDialog.doDismiss();

                });
            }
        });
    }


    /**
     * 关闭弹窗
     */
    private void showCloseDialog() {
        // Exit confirmation; OK finishes the activity, and onDestroy then saves the conversation.
        mTipsDialog = CustomDialog.show(this, R.layout.dialog_message, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                dialog.setCanCancel(false);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvMsg = v.findViewById(R.id.tv_msg);
                ClickTextView tvOk = v.findViewById(R.id.tv_ok);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);

                tvTitle.setText("提示");
                tvMsg.setText("您确定要退出对话吗？");
                tvOk.setText("确定");

                v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
                    finish();
                    mTipsDialog.doDismiss();
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                    mTipsDialog.doDismiss();
                });
            }
        });
    }

    /**
     * Deletes the row and its drawer entry. When the deleted row is the one on screen, the list is
     * cleared and initChatData loads another row or starts a new one.
     */
    private void showDeleteDialog(int position, ImageBean chat) {
        mTipsDialog = CustomDialog.show(this, R.layout.dialog_message, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                dialog.setCanCancel(false);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvMsg = v.findViewById(R.id.tv_msg);
                ClickTextView tvOk = v.findViewById(R.id.tv_ok);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);

                tvTitle.setText("提示");
                tvMsg.setText("您确定要删除（删除后无法恢复）对话吗？");
                tvOk.setText("确定");

                v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
                    if (db != null) {
                        db.deleteChat(chat);
                    }
                    if (chatHistoryAdapter != null) {
                        chatHistoryAdapter.remove(position);
                    }
                    // Compares ids rather than objects, because the row passed in comes from the
                    // history adapter and may not be the same object as the chat field.
                    if (DoImgChatActivity.this.chat.getId() == chat.getId()) {
                        chatRecycleAdapter.setData(new ArrayList<>());
                        initChatData();
                    }
                    mTipsDialog.doDismiss();
                    // Slides the swiped history row back to closed, whichever button was pressed.
                    mChatHistoryRv.closeBySlide();
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                    mTipsDialog.doDismiss();
                    mChatHistoryRv.closeBySlide();
                });
            }
        });
    }

    // AI 帮写提示词
    private void showAITipsDialog() {
        mTipsDialog = CustomDialog.show(this, R.layout.dialog_edit, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                dialog.setCanCancel(false);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvMsg = v.findViewById(R.id.tv_msg);
                TextView tvOk = v.findViewById(R.id.tv_ok);

                tvTitle.setText("AI帮写提示词");
                tvMsg.setText("请用中文描述您要生成的图像，AI会帮您生成对应的英文提示词");
                EditText edQuestion = v.findViewById(R.id.ed_dialog_question);
                tvOk.setText("生成");

                v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
                    String question = String.valueOf(edQuestion.getText());
                    if (TextUtils.isEmpty(question)) {
                        ToastUtils.showToast("请输入提示词");
                    } else {
                        String  asnwer=String.format("把下面内容翻译成英文，仅需输出翻译结果：%s", question);
                        viewModel.doOpenAiTextCensor(asnwer, 1024, false, 3);
                        mTipsDialog.doDismiss();
                    }
                });
                v.findViewById(R.id.iv_close).setOnClickListener(view -> {
                    mTipsDialog.doDismiss();
                });

            }
        });

    }

    /**
     * Blocked prompts go to openAiErrorLiveData, whose observer ends loading and removes the
     * bubble. Other prompts are wrapped in an instruction to translate to English, and the reply
     * continues on resultLiveData.
     */
    public void getDoImgByAiArtStyleQuestion(String questionSrc) {
        if (checkStringBad(questionSrc)) {
            viewModel.openAiErrorLiveData.postValue("您的图片我们不支持创作，请更换提示词再试");
            return;
        }

        String  asnwer=String.format("把下面内容翻译成英文，仅需输出翻译结果：%s", questionSrc);
        viewModel.doOpenAiTextCensor(asnwer, 1024, false, 3);
    }


    /**
     * Case-insensitive substring match against a fixed list; returns true on the first hit. For
     * example "ChinaMap poster" lowercases to a string containing "chinamap".
     */
    private boolean checkStringBad(String question) {
        String[] blackList = { "中国国旗", "中国人", "中国地图", "新疆地图","台湾","西藏", "china map", "chinamap", "china  map", "Chinese national flag", "Five Star Red flag", "Chinesenationalflag", "Chinese nationalflag","Xi jinping","Xijinping"};
        for (String bad : blackList) {
            if (question.toLowerCase().contains(bad.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Second step of the translate path: the translated text plus artStyle go to the Stability
     * request, whose result arrives on imgResultLiveData.
     */
    public void doImgByAiArtStyle(String questionSrc){
        viewModel.doAiImgByStability(questionSrc,artStyle);
    }

    /**
     * Makes imageBean the current chat and rebuilds the screen from its JSON. A null bean or empty
     * JSON gives an empty list and a blank title.
     */
    private void loadChat(ImageBean imageBean) {
        chat = imageBean;
        String title = "";
        if (imageBean != null && !TextUtils.isEmpty(imageBean.getChat())) {
            if (!TextUtils.isEmpty(imageBean.getTitle())) {
                title = imageBean.getTitle();
            }
            DbImgsBeans dbBeans = gson.fromJson(imageBean.getChat(), DbImgsBeans.class);
            // Restores the saved context id into the view model so the doXfImg path continues that
            // conversation. An empty id leaves the current value in place.
            if (dbBeans != null && !TextUtils.isEmpty(dbBeans.getXfContextId())) {
                viewModel.myXFContext = dbBeans.getXfContextId();
            }
            if (dbBeans != null && dbBeans.getChatBeans() != null) {
                if (chatRecycleAdapter != null) {
                    List<ImgChatBean> chatBeans = dbBeans.getChatBeans();
                    // The outer check already rules out null; this branch handles an empty list.
                    if(chatBeans==null||chatBeans.size()<=0){
                        chatRecycleAdapter.setData(new ArrayList<>());
                    }else {
                        chatRecycleAdapter.setData(chatBeans);
                        if (mChatRv != null) {
                            mChatRv.scrollToPosition(chatRecycleAdapter.getItemCount() - 1);
                        }
                    }

                }
            } else {
                if (chatRecycleAdapter != null) {
                    chatRecycleAdapter.setData(new ArrayList<>());
                }
            }
            mTitleTv.setText(title);
            if(chatHistoryAdapter!=null){
                // Only a bean with stored JSON is marked as selected in the drawer.
                chatHistoryAdapter.setSelectedId(imageBean.getId());
            }
        } else {
            mTitleTv.setText(title);
            if (chatRecycleAdapter != null) {
                chatRecycleAdapter.setData(new ArrayList<>());
            }
        }
    }

    /**
     * Writes the current bubbles as JSON. Lists with one bubble or none are not saved, so a lone
     * unanswered prompt is never stored.
     */
    private boolean saveChat() {
        // Size must be over 1, meaning at least a prompt and one reply.
        if (db != null && chatRecycleAdapter.getData().size() > 1) {
            DbImgsBeans dbBeans = new DbImgsBeans(chatRecycleAdapter.getData());
            if(!TextUtils.isEmpty(viewModel.myXFContext)){
                dbBeans.setXfContextId(viewModel.myXFContext);
            }
            long chatId;
            // Only an existing row with a matching db id is updated; an unsaved blank chat falls
            // through to insert.
            if (chat != null && db.getImageBean(chat.getId()) != null) {
                // 数据库中已有记录，修改即可
                chat.setChat(gson.toJson(dbBeans));
                if(!TextUtils.isEmpty(lastQuestion)&&!TextUtils.isEmpty(lastImagePath)) {
                    chat.setTitle(lastQuestion);
                    chat.setAlbumPath(lastImagePath);
                }
                chatId = db.updateChat(chat);
                LogUtils.d("saveChat updateChat="+chatId);
            } else {
                // A new row takes the current title text; lastQuestion replaces it when an image
                // was made.
                String title = mTitleTv.getText().toString();
                chat = new ImageBean(title, gson.toJson(dbBeans));

                if(!TextUtils.isEmpty(lastQuestion)&&!TextUtils.isEmpty(lastImagePath)) {
                    chat.setTitle(lastQuestion);
                    chat.setAlbumPath(lastImagePath);
                }
                chatId = db.insertChat(chat);
                LogUtils.d("saveChat insertChat="+chatId);

            }

            // A -1 from either insert or update counts as failure, so callers such as addNewChat
            // change nothing.
            if (chatId == -1) {
                return false;
            }
            // Reloads history and shows its first row; the saved conversation is shown again only
            // if it is that first row.
            initChatData();
            return true;
        } else {
            LogUtils.d("saveChat finish");
            return false;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Stops the view model's streams and connections, then saves what is on screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.stopStream();
        viewModel.closeChatGptEvent();
        viewModel.closeXFAI();
        saveChat();
    }

    /**
     * Saves straight away when write access is already granted; otherwise it first shows a dialog
     * explaining why it is needed.
     */
    public void checkSavePermission(String imagePath) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveImageToGallery(imagePath);
        } else {
            showPermissionsDialog(imagePath);
        }
    }

    private void showPermissionsDialog(final String imgPath) {
        mPermissionsDialog = CustomDialog.show(this, R.layout.dialog_message, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                dialog.setCanCancel(false);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvMsg = v.findViewById(R.id.tv_msg);
                TextView tvOk = v.findViewById(R.id.tv_ok);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);

                tvTitle.setText("温馨提示");
                tvMsg.setText("我们需要存储权限，来存储您图片？");
                tvOk.setText("授权");
                tvCancel.setText("取消");

                v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(DoImgChatActivity.this);
                    }
                    // The request result arrives asynchronously, so the dialog is dismissed before
                    // the user answers the system prompt.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    saveImageToGallery(imgPath);
                                } else {
                                    ToastUtils.showToast("缺少存储权限，图片未保存");
                                }
                            });
                    mPermissionsDialog.doDismiss();
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                    mPermissionsDialog.doDismiss();
                });
            }
        });
    }

    /**
     * Copies the image into the public Pictures folder under a name with the current time in
     * milliseconds. Each save therefore makes a new file.
     */
    public void saveImageToGallery(String oldPath) {
        File targetFile = new File(oldPath);
        File path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String tile="AI_IMG_"+System.currentTimeMillis();
        File file = new File(path,tile+".jpg");
        FileUtil.copyFile(oldPath, file.getAbsolutePath());
        // 通知媒体库扫描新图片
        String[] filePaths = {file.getAbsolutePath()};
        String[] mimeTypes = {"image/jpeg"};
        // Scans the copy so the gallery lists it; it is registered with the image/jpeg type.
        MediaScannerConnection.scanFile(this, filePaths, mimeTypes, null);
        ToastUtils.showToast("已保存到相册："+file.getAbsolutePath());
    }

}
