package com.peldabex.fragement;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peldabex.model.SingleAlbum;
import com.peldabex.xxvideoplayerxxmusicplayer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the albums. Tapping one opens a popup with its songs, and tapping a song plays it; next
 * and prev in the player walk that album.
 */
public class AlbumFragement extends Fragment {
    /**
     * The songs of the album opened last: path as getAlbumSongName(), audio _ID as getAlbumImg().
     */
    public static ArrayList<SingleAlbum> singleAlbums;

    /**
     * The column that groups the songs, and the list PlayMusicActivity walks.
     */
    String column = MediaStore.Audio.Media.ALBUM, album = "Album";
    PopupWindow pwindo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ListView list = (ListView) inflater.inflate(R.layout.song_list, container, false);
        final ArrayList<String> names = new ArrayList<String>();
        Cursor c = AllSongsFragement.songs(getActivity(), column, null, null);
        while (c.moveToNext()) {
            if (!names.contains(c.getString(0))) {
                names.add(c.getString(0));
            }
        }
        c.close();
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popup(list, names.get(i));
            }
        });
        return list;
    }

    /**
     * Keeps the songs of the group opened, for next and prev.
     */
    void keep(ArrayList<SingleAlbum> songs) {
        singleAlbums = songs;
    }

    /**
     * Lists the songs of one group in a popup that a touch outside closes.
     */
    void popup(View parent, String name) {
        final ArrayList<SingleAlbum> songs = new ArrayList<SingleAlbum>();
        ArrayList<String> names = new ArrayList<String>();
        Cursor c = AllSongsFragement.songs(getActivity(), MediaStore.Audio.Media._ID, column + " = ?",
                new String[] { name });
        while (c.moveToNext()) {
            songs.add(new SingleAlbum(c.getString(0), c.getString(1), c.getString(0)));
            names.add(new File(c.getString(1)).getName());
        }
        c.close();
        keep(songs);
        ListView list = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.song_list, null);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        pwindo = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, 700, true);
        pwindo.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pwindo.setOutsideTouchable(true);
        pwindo.showAtLocation(parent, Gravity.CENTER, 0, 0);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                pwindo.dismiss();
                AllSongsFragement.play(getActivity(), album, songs.get(i).getAlbumSongName(),
                        songs.get(i).getAlbumImg(), i);
            }
        });
    }
}
