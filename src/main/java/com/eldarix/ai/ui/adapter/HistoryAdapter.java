/*
 * Binds each stored Note to a history row by parsing its note text with Gson into DbChatBeans and
 * showing the latest question and answer. It also holds two static date helpers: one parses a time
 * string in the fixed GMT+8 zone, the other shifts a date by a number of hours and formats it.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HistoryAdapter extends BaseQuickAdapter<Note, BaseViewHolder> {

    private Gson gson = new Gson();

    public HistoryAdapter(List<Note> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Note item) {
        // Cleared first because views are recycled; a row stays blank when the note is empty or
        // holds fewer than two messages.
        helper.setText(R.id.tv_question, "");
        helper.setText(R.id.tv_answer, "");
        if (!TextUtils.isEmpty(item.getNote())) {
            DbChatBeans chatBeans = gson.fromJson(item.getNote(), DbChatBeans.class);
            if (chatBeans != null && chatBeans.getChatBeans() != null) {
                if (chatBeans.getChatBeans() != null && chatBeans.getChatBeans().size() > 1) {
                    String question = "";
                    String answer = "";
                    // Walks backward from the newest message. A sent item overwrites question, any
                    // other type overwrites answer, and the loop stops once both are non-empty.
                    // Example: [send A, recv B, send C, recv D] gives answer D at i=3, then
                    // question C at i=2, and stops.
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
                    // Newlines are removed from the answer so the preview shows on one line.
                    helper.setText(R.id.tv_answer, answer.replace("\n",""));

                }
            }

        }

        // Clicks and long clicks on rl_root are reported through BaseQuickAdapter's item child
        // listeners.
        helper.addOnClickListener(R.id.rl_root);
        helper.addOnLongClickListener(R.id.rl_root);
    }


    public static Date parseServerTime(String dateString, String format) {//当前服务器时区，转换为客户端时区
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // The parser is pinned to GMT+8, so the returned Date is the matching absolute instant; a
        // parse failure is swallowed and null is returned.
        SimpleDateFormat simpleFormat = new SimpleDateFormat(format, Locale.CHINESE);
        simpleFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));//服务器时区
        Date parsedDate = null;
        try {
            parsedDate = simpleFormat.parse(dateString);
        } catch (Exception ex) {
        }
        return parsedDate;
    }


    public static String getOldDateByHOUR(Date d, int hour, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        // Calendar is lenient by default, so the hour overflows into the next day: 22:00 plus 5
        // gives 03:00 the following day.
        now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) + hour);
        Date parse = null;
        try {
            // Formatting and parsing back cuts the time down to the format's precision before the
            // final format.
            parse = sdf.parse(sdf.format(now.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdf.format(parse);
    }

}
