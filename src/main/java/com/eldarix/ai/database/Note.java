/*
 * Holds one saved row (id, note text, timestamp text) and defines the table name, column names and
 * CREATE statement that DatabaseHelper uses. The id column is AUTOINCREMENT, so ids are not reused
 * after a delete.
 */
package com.eldarix.ai.database;

import com.iflytek.sparkchain.utils.DataUtil;

import java.io.Serializable;

/**
 * 保存的一次对话（json 为 DbChatBeans）
 */
public class Note implements Serializable {
    public static final String TABLE_NAME = "notes";
    //column
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NOTE = "note";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    //create table
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NOTE + " TEXT,"
            + COLUMN_TIMESTAMP + " TEXT)";
    private int id;
    private String note;
    private String timestamp;

    public Note(int id, String note, String timestamp) {
        this.id = id;
        this.note = note;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Package-private, so only the database classes stamp rows; the time text comes from
     * DataUtil.getSimpleDateTime.
     */
    static String now() {
        return DataUtil.getSimpleDateTime(System.currentTimeMillis());
    }
}
