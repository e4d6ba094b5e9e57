package com.peldabex.fragement;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.peldabex.xxvideoplayerxxmusicplayer.PlayMusicActivity;
import com.peldabex.xxvideoplayerxxmusicplayer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists every song on the phone by title. Tapping one plays it, and next and prev in the player
 * walk this list.
 */
public class AllSongsFragement extends Fragment {
    /**
     * Each song's file path and audio _ID, at the index of its row.
     */
    public static ArrayList<String> list_path, list_music_id;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.song_list, container, false);
        list_path = new ArrayList<String>();
        list_music_id = new ArrayList<String>();
        ArrayList<String> names = new ArrayList<String>();
        Cursor c = songs(getActivity(), MediaStore.Audio.Media._ID, null, null);
        while (c.moveToNext()) {
            list_music_id.add(c.getString(0));
            list_path.add(c.getString(1));
            names.add(new File(c.getString(1)).getName());
        }
        c.close();
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                play(getActivity(), "Song", list_path.get(i), list_music_id.get(i), i);
            }
        });
        return list;
    }

    /**
     * The phone's songs that match the selection, by title. Columns: 0 the given one, 1 the path.
     */
    static Cursor songs(Context context, String column, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { column, MediaStore.Audio.Media.DATA }, selection, selectionArgs,
                MediaStore.Audio.Media.TITLE);
    }

    /**
     * Opens PlayMusicActivity on one song of the list that album names.
     */
    static void play(Context context, String album, String musicPath, String musicImage, int musicPos) {
        Intent intent = new Intent(context, PlayMusicActivity.class);
        intent.putExtra("album", album);
        intent.putExtra("musicPath", musicPath);
        intent.putExtra("musicImage", musicImage);
        intent.putExtra("songname", new File(musicPath).getName());
        intent.putExtra("musicPos", musicPos);
        context.startActivity(intent);
    }
}
