/*
 * Stores saved conversations as rows of the notes table through SQLiteOpenHelper. Each public data
 * method opens the database, runs one insert, query, update or delete, and closes it before
 * returning, so no connection is held between calls. Rows become Note objects through read, and
 * each insert or update stamps the row with the current time from Note.now.
 */
package com.eldarix.ai.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this runs onUpgrade, which drops and recreates the table and so loses every saved
     * row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "notes_db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(Note.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Note.TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert.
     */
    public long insertNote(String note) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Note.COLUMN_NOTE, note);
        values.put(Note.COLUMN_TIMESTAMP, Note.now());
        long id = db.insert(Note.TABLE_NAME, null, values);
        db.close();
        return id;
    }

    public Note getNote(long id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(Note.TABLE_NAME, null, Note.COLUMN_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        // An unknown id gives an empty cursor, so null is returned.
        Note note = cursor.moveToFirst() ? read(cursor) : null;
        cursor.close();
        db.close();
        return note;
    }

    public List<Note> getAllNotes() {
        List<Note> notes = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // AUTOINCREMENT ids only grow, so descending id order lists the newest saved rows first.
        Cursor cursor = db.query(Note.TABLE_NAME, null, null, null, null, null, Note.COLUMN_ID + " DESC");
        while (cursor.moveToNext()) {
            notes.add(read(cursor));
        }
        cursor.close();
        db.close();
        return notes;
    }

    public int updateNote(Note note) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Note.COLUMN_NOTE, note.getNote());
        // Editing overwrites the timestamp, so it records the last change rather than the creation
        // time.
        values.put(Note.COLUMN_TIMESTAMP, Note.now());
        // Returns the number of rows changed, which is 0 when no row has the note's id.
        int rows = db.update(Note.TABLE_NAME, values, Note.COLUMN_ID + " = ?", new String[]{String.valueOf(note.getId())});
        db.close();
        return rows;
    }

    /**
     * Matches by id only; the note text held in the object plays no part.
     */
    public void deleteNote(Note note) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(Note.TABLE_NAME, Note.COLUMN_ID + " = ?", new String[]{String.valueOf(note.getId())});
        db.close();
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter; a missing column
     * throws.
     */
    private static Note read(Cursor cursor) {
        return new Note(cursor.getInt(cursor.getColumnIndexOrThrow(Note.COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(Note.COLUMN_NOTE)),
                cursor.getString(cursor.getColumnIndexOrThrow(Note.COLUMN_TIMESTAMP)));
    }
}
