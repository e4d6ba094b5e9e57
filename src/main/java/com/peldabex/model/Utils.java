package com.peldabex.model;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public class Utils {
    /**
     * Turns every row of a MediaStore cursor, from the first, into a MediaObject of the given
     * type, in cursor order. The cursor is left open.
     */
    public static ArrayList<MediaObject> extractMediaList(Cursor cursor, MediaType mediaType) {
        ArrayList<MediaObject> list = new ArrayList<MediaObject>();
        int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
        int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        if (cursor.moveToFirst()) {
            do {
                list.add(new MediaObject(cursor.getLong(idColumn), cursor.getString(dataColumn), mediaType));
            } while (cursor.moveToNext());
        }
        return list;
    }
}
