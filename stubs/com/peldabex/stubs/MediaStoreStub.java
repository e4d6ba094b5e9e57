package com.peldabex.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's media store: the provider of authority "media", serving
 * content://media/external/video/media and content://media/external/audio/media from SQLite
 * through SQLiteQueryBuilder, with the rows of a scanned media folder. Album and artist come from
 * the folder names (.../Artist/Album/song.wav). Other URIs, such as album art, have nothing to
 * give, as on a phone without them. The scanned files are also handed to the stand-in decoder
 * (ShadowMediaPlayer), each as a track of DURATION ms.
 */
public class MediaStoreStub extends ContentProvider {
    static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi"),
            AUDIO = Arrays.asList("mp3", "wav", "ogg", "m4a", "flac", "aac");
    public static final int DURATION = 30000;
    SQLiteDatabase db;

    /**
     * Registers the media store on the stand-in phone, with the media files under dir.
     */
    public static MediaStoreStub install(File dir) {
        MediaStoreStub store = Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        store.scan(dir);
        return store;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[] { "video", "audio" }) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT,"
                    + " _display_name TEXT, bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER,"
                    + " album TEXT, artist TEXT)");
        }
        return true;
    }

    void scan(File dir) {
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
                continue;
            }
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String table = VIDEO.contains(extension) ? "video" : AUDIO.contains(extension) ? "audio" : null;
            if (table == null) {
                continue;
            }
            File folder = file.getParentFile();
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("title", name.substring(0, name.lastIndexOf('.')));
            row.put("_display_name", name);
            row.put("bucket_id", folder.getPath().toLowerCase().hashCode());
            row.put("bucket_display_name", folder.getName());
            row.put("datetaken", file.lastModified());
            row.put("album", folder.getName());
            row.put("artist", folder.getParentFile().getName());
            db.insert(table, null, row);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.getPath().matches("/external/(video|audio)/media")) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(uri.getPathSegments().get(1));
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
