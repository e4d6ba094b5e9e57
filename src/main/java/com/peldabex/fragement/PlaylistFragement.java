/*
 * Shows the saved playlists as a list. When the view is built, getPlaylist reads every playlist
 * row through DataBaseHelper, wraps each name in a PlaylistAlbum and binds the result to
 * lst_playlist. A tap reads the name at that index from MusicActivity.playlistAlbums, stores it in
 * the static playlistName and opens ListAllPlaylistSong with it as the "tblName" extra. Playlist
 * state sits in static fields, so other classes can see it and it outlives this fragment's view.
 */
package com.peldabex.fragement;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.peldabex.adapter.PlaylistAdapter;
import com.peldabex.database.DataBaseHelper;
import com.peldabex.model.PlaylistAlbum;
import com.peldabex.xxvideoplayerxxmusicplayer.ListAllPlaylistSong;
import com.peldabex.xxvideoplayerxxmusicplayer.MusicActivity;
import com.peldabex.xxvideoplayerxxmusicplayer.R;

import java.util.ArrayList;

public class PlaylistFragement extends Fragment {
    SharedPreferences sharedPreferences;

    public static ArrayList<PlaylistAlbum> playlistAlbums,playlistSong;
    public static String playlistName=null,playlistSongName;

    public static ListView lst_playlist;
    PlaylistAdapter playlistAdapter; DataBaseHelper dataBaseHelper;
    FrameLayout frameLayout; public static int playlist_id; int musicPos;
    String musicImage,musicPath;
    PopupWindow pwindo;

    public PlaylistFragement() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.playlist_fragement,container,false);
        frameLayout=(FrameLayout)view.findViewById(R.id.replace);
        lst_playlist=(ListView)view.findViewById(R.id.lst_playlist);
        // This must run after lst_playlist is found, because getPlaylist sets the adapter on it.
        getPlaylist();

        lst_playlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The name comes from MusicActivity.playlistAlbums at the tapped index, not from
                // this fragment's own list.
                playlistName=MusicActivity.playlistAlbums.get(i).getPlaylistName();
               Intent intent=new Intent(getActivity(),ListAllPlaylistSong.class);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.putExtra("tblName",playlistName);
               startActivity(intent);
            }
        });
        return view;
    }
    public void getPlaylist() {
        try {
            dataBaseHelper=new DataBaseHelper(getActivity());
            dataBaseHelper.createDatabase();
            dataBaseHelper.openDatabase();
            Cursor c=dataBaseHelper.getAllPlaylist();
            // With zero rows no adapter is set, so the list keeps whatever adapter it already had.
            if(c != null && c.getCount()>0){
                playlistAlbums=new ArrayList<PlaylistAlbum>();
                c.moveToFirst();
                do{
                 // Column 1 holds the playlist name. After the loop, the static playlistName holds
                 // the last row's name.
                 playlistName=c.getString(1);
                    PlaylistAlbum playAlbum=new PlaylistAlbum(playlistName);
                    playlistAlbums.add(playAlbum);
                }while(c.moveToNext());
                playlistAdapter=new PlaylistAdapter(getActivity(),playlistAlbums);
                playlistAdapter.notifyDataSetChanged();
                lst_playlist.setAdapter(playlistAdapter);
            }
            c.close();
            dataBaseHelper.closeDataBase();
        }catch (Exception e){
            // Any failure while opening, querying or closing is shown only as a toast carrying the
            // exception message.
            Toast.makeText(getActivity(),e.getMessage(),2000).show();
        }
    }
}
