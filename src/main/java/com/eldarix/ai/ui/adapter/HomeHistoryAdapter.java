/*
 * Fills home-screen history rows from stored Notes the same way HistoryAdapter does: it parses the
 * JSON note into DbChatBeans and shows the latest question and answer on the item_home_history
 * layout.
 */
package com.eldarix.ai.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.ChatBean;
import com.eldarix.ai.bean.DbChatBeans;
import com.eldarix.ai.database.Note;

import java.util.List;

public class HomeHistoryAdapter extends BaseQuickAdapter<Note, BaseViewHolder> {
    private Gson gson = new Gson();

    public HomeHistoryAdapter(List<Note> data) {
        super(R.layout.item_home_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Note item) {
        // Reset first so a recycled row does not keep another note's texts when this note is empty
        // or too short.
        helper.setText(R.id.tv_question, "");
        helper.setText(R.id.tv_answer, "");
        if (!TextUtils.isEmpty(item.getNote())) {
            DbChatBeans chatBeans = gson.fromJson(item.getNote(), DbChatBeans.class);
            if (chatBeans != null && chatBeans.getChatBeans() != null) {
                if (chatBeans.getChatBeans() != null && chatBeans.getChatBeans().size() > 1) {
                    String question = "";
                    String answer = "";
                    // Backward scan from the newest message that stops once both question and
                    // answer are found; e.g. [send A, recv B] yields question A and answer B.
                    for (int i = chatBeans.getChatBeans().size() - 1; i >= 0; i--) {
                        if (chatBeans.getChatBeans().get(i).getType() == ChatBean.TYPE_SEND) {
                            question = chatBeans.getChatBeans().get(i).getMsg();
                        } else {
                            answer = chatBeans.getChatBeans().get(i).getMsg();
                        }

                        if (!TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer)) {
                            break;
                        }
                    }

                    helper.setText(R.id.tv_question, question);
                    helper.setText(R.id.tv_answer, answer.replace("\n",""));
                }
            }

        }

        // Taps on the row root and on the delete icon both go to the item child click listener; no
        // long click is registered here.
        helper.addOnClickListener(R.id.rl_root,R.id.iv_delete);
    }
}
