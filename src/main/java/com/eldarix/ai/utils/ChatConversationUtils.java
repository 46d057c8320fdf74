/*
 * Parses each stored Note's text as JSON holding a list of chat messages, so a conversation list
 * can show a short title and hide empty records. getTitle picks the first sent message as the
 * title, and listConversations keeps only notes whose parsed list has at least one entry. Both
 * methods treat null, empty or unparseable note text as no conversation, returning the default
 * title or dropping the note.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldarix.ai.bean.ChatBean;
import com.eldarix.ai.bean.DbChatBeans;
import com.eldarix.ai.database.DatabaseHelper;
import com.eldarix.ai.database.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天会话列表工具 — 标题抽取、过滤空会话
 */
public final class ChatConversationUtils {

    private static final Gson GSON = new Gson();
    /**
     * A message longer than this is cut to 30 characters and gets "…" appended, so a 45-character
     * message becomes 31 characters.
     */
    private static final int TITLE_MAX = 30;

    private ChatConversationUtils() {
    }

    /** 取首条用户消息作标题；无则返回默认 */
    public static String getTitle(Note note) {
        if (note == null || TextUtils.isEmpty(note.getNote())) {
            return "新对话";
        }
        // Malformed JSON or a type mismatch is swallowed here and falls through to the default
        // title.
        try {
            DbChatBeans dbChatBeans = GSON.fromJson(note.getNote(), DbChatBeans.class);
            if (dbChatBeans != null && dbChatBeans.getChatBeans() != null) {
                for (ChatBean chatBean : dbChatBeans.getChatBeans()) {
                    // Only messages of the sent type qualify, and an empty one is skipped in
                    // favour of a later message.
                    if (chatBean != null && chatBean.getType() == ChatBean.TYPE_SEND
                            && !TextUtils.isEmpty(chatBean.getMsg())) {
                        String title = chatBean.getMsg().trim();
                        if (title.length() > TITLE_MAX) {
                            title = title.substring(0, TITLE_MAX) + "…";
                        }
                        return title;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "新对话";
    }

    /** 过滤出带有效消息的会话 */
    public static List<Note> listConversations(DatabaseHelper db) {
        List<Note> all = db.getAllNotes();
        List<Note> out = new ArrayList<>();
        if (all == null) {
            return out;
        }
        for (Note note : all) {
            if (note == null || TextUtils.isEmpty(note.getNote())) {
                continue;
            }
            try {
                DbChatBeans dbChatBeans = GSON.fromJson(note.getNote(), DbChatBeans.class);
                // A record that parses but holds an empty or missing list is left out, the same as
                // one that fails to parse.
                if (dbChatBeans != null && dbChatBeans.getChatBeans() != null
                        && dbChatBeans.getChatBeans().size() > 0) {
                    out.add(note);
                }
            } catch (Exception ignored) {
            }
        }
        return out;
    }
}
