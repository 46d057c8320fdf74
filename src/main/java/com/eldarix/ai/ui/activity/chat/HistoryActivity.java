/*
 * Shows the saved Note records from DatabaseHelper in a list. Tapping an item opens the chat for
 * that note's id, and a long press vibrates and asks the user to confirm deletion. initData
 * creates the database helper, may show a full-screen ad, gets the vibrator and only then fills
 * the list, so those fields are set before any click handler can use them. After a confirmed
 * delete, the list is reloaded from the database and an UpdateHistoryEvent is posted so that other
 * subscribers can refresh.
 */
package com.eldarix.ai.ui.activity.chat;

import com.eldarix.ai.event.UpdateHistoryEvent;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.R;
import com.eldarix.ai.adcontroller.AdController;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.database.DatabaseHelper;
import com.eldarix.ai.database.Note;
import com.eldarix.ai.ui.adapter.HistoryAdapter;
import com.eldarix.ai.ui.viewmodel.EmptyViewModel;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.LogUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import java.util.Objects;

@Route(path = JumpUtils.History)
public class HistoryActivity extends BaseActivity<EmptyViewModel> {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rv_result)
    RecyclerView mResultRv;
    /**
     * Used by the delete dialog; initHistoryData makes its own separate helper for the first load.
     */
    private DatabaseHelper db;
    private HistoryAdapter homeHistoryAdapter;
    private Vibrator vibrator;
    /**
     * Kept in a field so the dialog's own buttons can dismiss it; each long press replaces it.
     */
    private CustomDialog mDeleteDialog;

    @Override
    protected int layoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
        mTitleTv.setText("生成记录");
        db = new DatabaseHelper(this);
        // The ad is requested only when APPConfig allows ads, and before the list loads.
        if (APPConfig.isShowAd()) {
            AdController.getInstance().showFullAd(this, "YOUR_FULL_AD_ID");
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        initHistoryData();
    }

    private void initHistoryData() {
        DatabaseHelper db = new DatabaseHelper(this);
        List<Note> historyData = db.getAllNotes();
        LogUtils.d("historyData=" + Arrays.toString(historyData.toArray()));
        homeHistoryAdapter = new HistoryAdapter(historyData);
        homeHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // requireNonNull makes a missing item at position fail here at once, rather than
                // inside goChat.
                JumpUtils.goChat(Objects.requireNonNull(homeHistoryAdapter.getItem(position)).getId());
            }
        });
        homeHistoryAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteDialog(homeHistoryAdapter.getItem(position));
                // Vibrates for 50 ms as feedback for the long press.
                vibrator.vibrate(50);
                // Returning false reports the long click as not consumed, so the view system may
                // also deliver a normal click that opens the chat.
                return false;
            }
        });
        mResultRv.setLayoutManager(new LinearLayoutManager(this));
        mResultRv.setAdapter(homeHistoryAdapter);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // Only the back icon is bound to this method, so this is the single case handled.
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    /**
     * 删除记录Dialog
     */
    private void showDeleteDialog(Note note) {
        mDeleteDialog = CustomDialog.show(this, R.layout.dialog_message, (customDialog, view) -> {
            // The dialog cannot be cancelled from outside, so it closes only through its two
            // buttons.
            customDialog.setCanCancel(false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvMsg = view.findViewById(R.id.tv_msg);
            TextView tvOk = view.findViewById(R.id.tv_ok);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);

            tvTitle.setText("温馨提示");
            tvMsg.setText("您确定要删除这条记录吗？");
            tvOk.setText("确定");
            tvCancel.setText("取消");
            view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                // Deletes through the db field and then reloads every note rather than removing
                // one row, so the list always matches the database.
                db.deleteNote(note);
                homeHistoryAdapter.setNewData(db.getAllNotes());
                // Tells other subscribers that the history has changed.
                EventBus.getDefault().post(new UpdateHistoryEvent());
                mDeleteDialog.doDismiss();
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                mDeleteDialog.doDismiss();
            });

        });
    }
}
