/*
 * Serializable model for img_table. String constants give the table and column names and the
 * CREATE TABLE statement, and the fields hold one record's id, title, chat text, modification time
 * and album path. Records read back use the four-argument constructor. New records use the
 * two-argument one, which sets the id to -1 and stamps the current time through DataUtil.
 */
package com.eldarix.ai.database;

import com.iflytek.sparkchain.utils.DataUtil;

import java.io.Serializable;

public class ImageBean implements Serializable {
    public static final String TABLE_NAME = "img_table";
    //column
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_CHAT_JSON = "chatJson";
    public static final String COLUMN_MODIFY_TIME = "modify_time";
    public static final String COLUMN_ALBUM_PATH = "albumPath";
    //create table
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_TITLE + " TEXT,"
            + COLUMN_CHAT_JSON + " TEXT,"
            + COLUMN_MODIFY_TIME + " TEXT,"
            + COLUMN_ALBUM_PATH + " TEXT)";
    private long id;
    private String title;
    private String chat;
    private String modifyTime;
    /**
     * Starts as an empty string, not null, and neither constructor sets it, so only setAlbumPath
     * changes it.
     */
    private String albumPath = "";

    public ImageBean(long id, String title, String chat, String modifyTime) {
        this.id = id;
        this.title = title;
        this.chat = chat;
        this.modifyTime = modifyTime;
    }

    /**
     * The class has no id setter, so the -1 set here stays on this object.
     */
    public ImageBean(String title, String chat) {
        this.id = -1;
        this.title = title;
        this.chat = chat;
        this.modifyTime = DataUtil.getSimpleDateTime(System.currentTimeMillis());
    }

    /**
     * Leaves albumPath out, so two records that differ only in album path print the same.
     */
    @Override
    public String toString() {
        return "Imgs{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", chat='" + chat + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public String getChat() {
        return chat;
    }

    public long getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getTitle() {
        return title;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
