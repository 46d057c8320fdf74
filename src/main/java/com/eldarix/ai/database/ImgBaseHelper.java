/*
 * Opens the SQLite file imgs_db and reads and writes rows of the table whose name, columns and
 * create statement come from ImageBean constants. Each row holds a title, a chat JSON string, a
 * modify time and an album path under a long id. Both insert methods, deleteChat and
 * getAllImageBeans close the database after their statement; getImageBean, getChatCount and
 * updateChat leave it open.
 */
package com.eldarix.ai.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ImgBaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which here drops
     * all stored rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "imgs_db";

    public ImgBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(ImageBean.CREATE_TABLE);
    }

    /**
     * Any version change discards every saved row by dropping and recreating the table; no data is
     * migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ImageBean.TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Stores only title and chat and leaves modify time and album path unset; returns the new row
     * id, or -1 if SQLiteDatabase.insert fails.
     */
    public long insertImgBean(String title, String chat) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ImageBean.COLUMN_CHAT_JSON, chat);
        values.put(ImageBean.COLUMN_TITLE, title);
        long id = db.insert(ImageBean.TABLE_NAME, null, values);
        db.close();
        return id;
    }

    /**
     * Copies all four fields from the bean but not its id, so the database assigns a new one.
     */
    public long insertChat(ImageBean imgs) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ImageBean.COLUMN_TITLE, imgs.getTitle());
        values.put(ImageBean.COLUMN_CHAT_JSON, imgs.getChat());
        values.put(ImageBean.COLUMN_MODIFY_TIME, imgs.getModifyTime());
        values.put(ImageBean.COLUMN_ALBUM_PATH, imgs.getAlbumPath());
        long id = db.insert(ImageBean.TABLE_NAME, null, values);
        db.close();
        return id;
    }

    /**
     * Looks up one row by primary key; returns null when no row matches or when any exception is
     * thrown during the query or the column reads.
     */
    public ImageBean getImageBean(long id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.query(ImageBean.TABLE_NAME,
                    new String[]{ImageBean.COLUMN_ID,
                            ImageBean.COLUMN_TITLE,
                            ImageBean.COLUMN_CHAT_JSON,
                            ImageBean.COLUMN_MODIFY_TIME,
                            ImageBean.COLUMN_ALBUM_PATH},
                    ImageBean.COLUMN_ID + "=?",
                    new String[]{String.valueOf(id)}, null, null, null, null);

            if (cursor != null && !cursor.moveToFirst()) {
                cursor.close();
                return null;
            }

            ImageBean imgs = new ImageBean(
                    cursor.getLong(cursor.getColumnIndex(ImageBean.COLUMN_ID)),
                    cursor.getString(cursor.getColumnIndex(ImageBean.COLUMN_TITLE)),
                    cursor.getString(cursor.getColumnIndex(ImageBean.COLUMN_CHAT_JSON)),
                    cursor.getString(cursor.getColumnIndex(ImageBean.COLUMN_MODIFY_TIME)));
            // The four-argument constructor takes no album path, so it is set separately.
            imgs.setAlbumPath(cursor.getString(cursor.getColumnIndex(ImageBean.COLUMN_ALBUM_PATH)));
            cursor.close();
            return imgs;
        } catch (Exception e) {
            return null;
        }
    }

    public List<ImageBean> getAllImageBeans() {
        List<ImageBean> data = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        // Sorting by id descending puts the largest ids first, e.g. ids 1, 2, 3 come back as 3, 2,
        // 1; an empty table gives an empty list.
        String selectQuery = "SELECT  * FROM " + ImageBean.TABLE_NAME + " ORDER BY " + ImageBean.COLUMN_ID + " DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                ImageBean imgs = new ImageBean(cursor.getLong(cursor.getColumnIndex(ImageBean.COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndex(ImageBean.COLUMN_TITLE)),
                        cursor.getString(cursor.getColumnIndex(ImageBean.COLUMN_CHAT_JSON)),
                        cursor.getString(cursor.getColumnIndex(ImageBean.COLUMN_MODIFY_TIME)));
                imgs.setAlbumPath(cursor.getString(cursor.getColumnIndex(ImageBean.COLUMN_ALBUM_PATH)));
                data.add(imgs);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Counts rows by selecting the whole table and reading the cursor size; 0 for an empty table.
     */
    public int getChatCount() {
        String countQuery = "SELECT  * FROM " + ImageBean.TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Matches by the bean's id and overwrites title, chat, modify time and album path; returns the
     * number of rows changed, 0 if no row has that id.
     */
    public int updateChat(ImageBean imgs) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ImageBean.COLUMN_TITLE, imgs.getTitle());
        values.put(ImageBean.COLUMN_CHAT_JSON, imgs.getChat());
        values.put(ImageBean.COLUMN_TITLE, imgs.getTitle());
        values.put(ImageBean.COLUMN_MODIFY_TIME, imgs.getModifyTime());
        values.put(ImageBean.COLUMN_ALBUM_PATH, imgs.getAlbumPath());
        return db.update(ImageBean.TABLE_NAME, values, ImageBean.COLUMN_ID + " = ?",
                new String[]{String.valueOf(imgs.getId())});
    }

    /**
     * Deletes by id only; deleting a missing id changes nothing, and errors are printed and
     * swallowed, so callers get no sign of failure.
     */
    public void deleteChat(ImageBean imgs) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(ImageBean.TABLE_NAME, ImageBean.COLUMN_ID + " = ?", new String[]{String.valueOf(imgs.getId())});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
