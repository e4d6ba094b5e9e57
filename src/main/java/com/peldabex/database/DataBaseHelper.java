package com.peldabex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peldabex.utils.FileUtils;

/**
 * The playlist database. A master table lists the playlists (column 0 id, 1 name), and each
 * playlist has a table of its own, named by the playlist (column 0 id, 1 song name, 2 image, the
 * song's audio _ID, and 3 path).
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "playlist.db", MASTER = "playlist_master";
    SQLiteDatabase db;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + MASTER + " (id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Makes the database and its master table when they are absent.
     */
    public void createDatabase() {
        getWritableDatabase();
    }

    public void openDatabase() {
        db = getWritableDatabase();
    }

    public void closeDataBase() {
        close();
    }

    /**
     * A playlist's name quoted as a table name, so any name works.
     */
    static String table(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * The playlists in the order they were added.
     */
    public Cursor getAllPlaylist() {
        return db.query(MASTER, null, null, null, null, null, "id");
    }

    public Cursor get_PlaylistInMaster() {
        return getAllPlaylist();
    }

    public Cursor getSinglePlaylistSongs(String name) {
        return db.query(table(name), null, null, null, null, null, "id");
    }

    /**
     * The songs of the playlist named by FileUtils.tblName.
     */
    public Cursor getAllSong() {
        return getSinglePlaylistSongs(FileUtils.tblName);
    }

    public void Create_PlayList(String name) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(name)
                + " (id INTEGER PRIMARY KEY, songname TEXT, image TEXT, path TEXT)");
    }

    /**
     * Lists a playlist in the master table, once.
     */
    public void Add_PlaylistInMaster(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insertWithOnConflict(MASTER, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void Playlist_Insert(String table, String songname, String musicImage, String musicPath) {
        ContentValues values = new ContentValues();
        values.put("songname", songname);
        values.put("image", musicImage);
        values.put("path", musicPath);
        db.insertOrThrow(table(table), null, values);
    }

    public void Playlist_Remove_song(String table, int id) {
        db.delete(table(table), "id = ?", new String[] { String.valueOf(id) });
    }

    /**
     * Drops the playlist's table and takes it off the master table.
     */
    public void Playlist_Remove(String table) {
        db.execSQL("DROP TABLE IF EXISTS " + table(table));
        db.delete(MASTER, "name = ?", new String[] { table });
    }
}
