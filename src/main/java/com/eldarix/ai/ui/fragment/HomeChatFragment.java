/*
 * Builds the home chat screen. It shows a horizontal strip of saved chat history read from the
 * local database, plus three vertical menus of preset image styles, science questions and writing
 * tasks; tapping a menu item opens a screen through JumpUtils. initData fills all four lists once.
 * The history list is reloaded from the database whenever an UpdateHistoryEvent arrives on the
 * main thread, which can only happen while the fragment is registered with EventBus, between
 * initView and onDestroy. A history card opens that chat by note id, and its delete icon asks for
 * confirmation before removing the note from both the database and the adapter.
 */
package com.eldarix.ai.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.App;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseFragment;
import com.eldarix.ai.bean.TaskBean;
import com.eldarix.ai.database.DatabaseHelper;
import com.eldarix.ai.database.Note;
import com.eldarix.ai.event.UpdateHistoryEvent;
import com.eldarix.ai.net.req.AiImgByStabilityReq;
import com.eldarix.ai.ui.adapter.HomeChatMenuAdapter;
import com.eldarix.ai.ui.adapter.HomeHistoryAdapter;
import com.eldarix.ai.ui.viewmodel.EmptyViewModel;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses EmptyViewModel, so initViewModel has nothing to set up; the views below are bound by
 * ButterKnife from their layout ids.
 */
public class HomeChatFragment extends BaseFragment<EmptyViewModel> {
    @BindView(R.id.rv_history)
    RecyclerView mHistoryRv;
    @BindView(R.id.rv_ai_img)
    RecyclerView mAiImgRv;
    @BindView(R.id.rv_science)
    RecyclerView mScienceRv;
    @BindView(R.id.rv_writer)
    RecyclerView mWriterRv;
    @BindView(R.id.tv_ai_img)
    TextView tvAiImg;
    @BindView(R.id.tv_oppo_tips)
    TextView mOppoTipsTv;
    @BindView(R.id.tv_history)
    TextView tvHistory;

    private HomeChatMenuAdapter mAiImgAdapter;
    private HomeChatMenuAdapter mScienceAdapter;
    private HomeChatMenuAdapter mWriterAdapter;
    /**
     * Created on the first history load and kept, so later reloads only swap its data instead of
     * rebuilding the RecyclerView and its click listener.
     */
    private HomeHistoryAdapter homeHistoryAdapter;
    /**
     * Replaced with a new helper on every history load; the delete dialog uses whichever instance
     * the most recent load left here.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CustomDialog mDeleteDialog;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_chat;
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; without this registration onHistoryDataEvent
        // would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // 审核未通过且为OPPO设备时显示提示
        if (APPConfig.isShenHeOK()) {
            mOppoTipsTv.setVisibility(View.GONE);
        } else {
            if (App.isOppo) {
                mOppoTipsTv.setVisibility(View.VISIBLE);
            } else {
                mOppoTipsTv.setVisibility(View.GONE);
            }
        }

        initHistoryData();

        //AI绘图
        List<TaskBean> aiImgChat = new ArrayList<>();
        aiImgChat.add(new TaskBean("通用风格", AiImgByStabilityReq.ArtStyle.NONE));
        aiImgChat.add(new TaskBean("宫崎骏漫画风格", AiImgByStabilityReq.ArtStyle.ANIME));
        aiImgChat.add(new TaskBean("赛博朋克风格", AiImgByStabilityReq.ArtStyle.NEON_PUNK));
        aiImgChat.add(new TaskBean("3D写实风格", AiImgByStabilityReq.ArtStyle._3D_MODEL));
        mAiImgAdapter = new HomeChatMenuAdapter(aiImgChat);
        mAiImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // requireNonNull makes a missing item at this position throw a
                // NullPointerException instead of passing null on to the jump.
                JumpUtils.goDoAiImg(Objects.requireNonNull(mAiImgAdapter.getItem(position)).getArtStyle());
            }
        });
        mAiImgRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mAiImgRv.setAdapter(mAiImgAdapter);

        //科普
        List<TaskBean> scienceChat = new ArrayList<>();
        // Each science entry carries only its question text and the code 10001, and the whole
        // TaskBean is passed to goChat.
        scienceChat.add(new TaskBean("什么是暗物质？", "", "", 10001));
        scienceChat.add(new TaskBean("番茄炒鸡蛋先炒鸡蛋还是先炒番茄？", "", "", 10001));
        scienceChat.add(new TaskBean("世界上是先有鸡还是先有蛋？", "", "", 10001));
        mScienceAdapter = new HomeChatMenuAdapter(scienceChat);
        mScienceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JumpUtils.goChat(mScienceAdapter.getItem(position));
            }
        });
        mScienceRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mScienceRv.setAdapter(mScienceAdapter);

        //写作
        List<TaskBean> writerChat = new ArrayList<>();
        // Each writing entry carries a prompt line and a template containing a single %s
        // placeholder; all four share the code 10002.
        writerChat.add(new TaskBean("作文", "",
                "请输入您的文章大意？（例如：秋游、野炊、游山玩水、画了一幅山水画）",
                "请根据以下文本提示写一篇文章。文本：%s",
                10002));
        writerChat.add(new TaskBean("公众号文章", "", "请输入您的文章主题：",
                "根据以下内容，写一篇微信公众号文章：%s", 10002));
        writerChat.add(new TaskBean("文章续写", "", "请输入您要续写的文本：",
                "根据所写内容继续以下文本。文本：%s", 10002));
        writerChat.add(new TaskBean("文章改写", "", "请输入您要改写的文本：",
                "改写以下文本。文本：%s", 10002));
        mWriterAdapter = new HomeChatMenuAdapter(writerChat);
        mWriterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JumpUtils.goChat(mWriterAdapter.getItem(position));
            }
        });
        mWriterRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mWriterRv.setAdapter(mWriterAdapter);
    }

    /**
     * Both views lead to the same action; a user who is not logged in is sent to the login screen
     * instead of a new chat.
     */
    @OnClick({R.id.tv_do_question, R.id.ll_go_question})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_go_question || viewId == R.id.tv_do_question) {
            if (APPConfig.isLogin()) {
                JumpUtils.goChat();
            } else {
                JumpUtils.goLogin();
            }
        }
    }

    private void initHistoryData() {
        // A new helper is created on each call, so every reload reads the current database
        // contents.
        databaseHelper = new DatabaseHelper(requireActivity());
        // 获取数据库中的所有笔记
        List<Note> historyData = databaseHelper.getAllNotes();
        // Logs every note through toArray; an empty list logs "[]".
        LogUtils.d("historyData=" + Arrays.toString(historyData.toArray()));
        // The history heading is hidden when the database has no notes, but the list below is
        // still set up so a later reload can fill it.
        if (!historyData.isEmpty()) {
            tvHistory.setVisibility(View.VISIBLE);
        } else {
            tvHistory.setVisibility(View.GONE);
        }
        if (homeHistoryAdapter == null) {
            homeHistoryAdapter = new HomeHistoryAdapter(historyData);
            homeHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int viewId = view.getId();
                    // The card root opens the chat for that note's id; the delete icon opens the
                    // confirmation dialog with the note and its adapter position as they were at
                    // the moment of the tap.
                    if (viewId == R.id.rl_root) {
                        JumpUtils.goChat(Objects.requireNonNull(homeHistoryAdapter.getItem(position)).getId());
                    } else if (viewId == R.id.iv_delete) {
                        showDeleteDialog(homeHistoryAdapter.getItem(position), position);
                    }
                }
            });
            // Horizontal and not reversed, so history cards scroll sideways in adapter order.
            mHistoryRv.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            mHistoryRv.setAdapter(homeHistoryAdapter);
        } else {
            homeHistoryAdapter.setNewData(historyData);
        }
    }

    /**
     * Delivered on the main thread, so the reload can change view visibility and adapter data
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryDataEvent(UpdateHistoryEvent event) {
        initHistoryData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed, so a later UpdateHistoryEvent does
        // not reach its views.
        EventBus.getDefault().unregister(this);
    }


    private void showDeleteDialog(Note bean, int position) {
        // setCanCancel(false) keeps the dialog open until one of its two buttons is pressed.
        mDeleteDialog = CustomDialog.show(getActivity(), R.layout.dialog_message, (dialog, rootView) -> {
            dialog.setCanCancel(false);
            TextView title = rootView.findViewById(R.id.tv_title);
            TextView content = rootView.findViewById(R.id.tv_msg);
            TextView ok = rootView.findViewById(R.id.tv_ok);
            TextView cancel = rootView.findViewById(R.id.tv_cancel);

            title.setText("温馨提示");
            content.setText("您确定要删除这条记录吗？");
            ok.setText("确定");
            cancel.setText("取消");
            rootView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                // The note is deleted from the database before its row is removed from the adapter
                // at the captured position, and the dialog closes afterwards.
                databaseHelper.deleteNote(bean);
                homeHistoryAdapter.remove(position);
                mDeleteDialog.doDismiss();
            });
            rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                mDeleteDialog.doDismiss();
            });
        });

    }


}
