/*
 * Shows the songs of the playlist named by the "tblName" extra and offers a popup to play a song,
 * delete it, or remove the whole playlist. getSinglePlaylistSong fills the static playlistSong
 * list and the parallel playlistId list from the database. A row tap stores that row's path, image
 * and index in fields, and the popup buttons then read those fields. Both delete actions stop the
 * shared FileUtils.mPlayer, write to the database and start MusicActivity with "playlist" set to
 * true. The back action starts that same activity too.
 */
package com.peldabex.xxvideoplayerxxmusicplayer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.peldabex.adapter.SinglePlaylistAdapter;
import com.peldabex.database.DataBaseHelper;
import com.peldabex.model.PlaylistAlbum;
import com.peldabex.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ListAllPlaylistSong extends Activity {
    ListView lstPlaylistSong;
    DataBaseHelper dataBaseHelper;
    ImageView back;
    /**
     * These are database ids kept in the same order as playlistSong. This lets musicPos map a list
     * row to the id that Playlist_Remove_song needs.
     */
    ArrayList<Integer> playlistId;
    public static String playlistName,playlistSongName;
    public static ArrayList<PlaylistAlbum> playlistSong;
    SinglePlaylistAdapter singlePlaylistAdapter;
    /**
     * These are set by a row tap. The loading loop in getSinglePlaylistSong also assigns them, so
     * until a tap they hold the last loaded row's image and path.
     */
    String musicImage,musicPath;
    int musicPos;
    PopupWindow pwindo;
    /**
     * The root layout serves as the anchor that the popup is shown against.
     */
    LinearLayout layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.list_all_playlistsong);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        layout=(LinearLayout)findViewById(R.id.playlstLayout);
        back=(ImageView)findViewById(R.id.back);
        lstPlaylistSong=(ListView)findViewById(R.id.playlistSong);
        if(getIntent()!=null) {
           getSinglePlaylistSong(getIntent().getStringExtra("tblName"));
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        lstPlaylistSong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // playlistSong is the list the adapter shows, so row i here is the tapped song.
                musicPath=playlistSong.get(i).getAlbumSongPath();
                musicImage=playlistSong.get(i).getAlbumImg();
                musicPos=i;
                popup();
            }
        });
    }

    /**
     * Loads playlist tblName from cursor columns 0 id, 1 name, 2 image and 3 path. An empty playlist
     * gives empty lists. Errors are shown as a toast.
     */
    public void getSinglePlaylistSong(String tblName) {
        try {
            dataBaseHelper=new DataBaseHelper(this);
            dataBaseHelper.createDatabase();
            dataBaseHelper.openDatabase();
            Cursor c=dataBaseHelper.getSinglePlaylistSongs(tblName);
            // Fresh lists replace the static one on every load. A reload after a delete therefore
            // drops the removed row instead of appending to it.
            playlistSong=new ArrayList<PlaylistAlbum>();
            playlistId=new ArrayList<Integer>();
            if(c != null && c.getCount()>0){
                c.moveToFirst();
                do{
                    int pId=c.getInt(0);
                    playlistSongName=c.getString(1);
                    musicImage=c.getString(2);
                    musicPath=c.getString(3);

                    PlaylistAlbum playAlbum=new PlaylistAlbum(playlistSongName,musicImage,musicPath);
                    playlistSong.add(playAlbum);
                    // The id is added in the same step as the song, keeping both lists aligned by
                    // index.
                    playlistId.add(pId);
                }while(c.moveToNext());
            }
            c.close();
            dataBaseHelper.closeDataBase();
            // The adapter is set even when no rows came back, so the list empties after the last
            // song is deleted.
            singlePlaylistAdapter=new SinglePlaylistAdapter(this,playlistSong);
            lstPlaylistSong.setAdapter(singlePlaylistAdapter);
        }catch (Exception e){
            Toast.makeText(this,e.getMessage(),2000).show();
        }
    }
    protected void popup() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.option,
                null);
        // The popup fills the screen and is focusable, so it receives touches ahead of the list
        // behind it.
        pwindo = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        pwindo.setContentView(layout);

        // A background drawable is set because PopupWindow needs one on older Android versions to
        // react to outside touches. The transparent color keeps the option layout's own look.
        pwindo.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pwindo.setOutsideTouchable(true);
        // The local variable layout shadows the field, so this.layout names the activity's root
        // layout to center the popup on.
        pwindo.showAtLocation(this.layout, Gravity.CENTER, 0, 0);
        ImageView imgPlay=(ImageView)layout.findViewById(R.id.playlist_play);
        ImageView imgDelete=(ImageView)layout.findViewById(R.id.playlist_delete);
        ImageView imgRemove=(ImageView)layout.findViewById(R.id.remove_playlist);

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback starts only when both path and image are non-null. A song whose image
                // column is null cannot be started from here.
                if(musicPath!=null &&  musicImage!=null) {
                    Intent intent = new Intent(ListAllPlaylistSong.this, PlayMusicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("musicPath", musicPath);
                    intent.putExtra("musicImage", musicImage);
                    intent.putExtra("musicPos", musicPos);
                    // The name sent is the file name of the path. For example, "/music/a.mp3"
                    // gives "a.mp3".
                    intent.putExtra("songname", new File(musicPath).getName());
                    intent.putExtra("album", "Playlist");
                    startActivity(intent);
                    pwindo.dismiss();
                }
            }

        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // playlistId turns the tapped row index into the database id. The list is then
                // reloaded from the database so it no longer shows the removed song.
                RemoveSinglePlaylist(playlistId.get(musicPos));
                getSinglePlaylistSong(getIntent().getStringExtra("tblName"));
                // The shared player is stopped no matter which song is playing.
                FileUtils.mPlayer.stop();
                pwindo.dismiss();
                Intent intent=new Intent(ListAllPlaylistSong.this,MusicActivity.class);
                intent.putExtra("playlist",true);
                startActivity(intent);
            }
        });

        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FileUtils.mPlayer.stop();
                // The whole playlist is dropped using the same "tblName" extra that loaded this
                // screen.
                Removelist(getIntent().getStringExtra("tblName"));
                pwindo.dismiss();
                Intent intent=new Intent(ListAllPlaylistSong.this,MusicActivity.class);
                intent.putExtra("playlist",true);
                startActivity(intent);
            }
        });



    }
    /**
     * Any exception is shown as a toast, and the database is closed.
     */
    public void RemoveSinglePlaylist(int songId) {
        try {
            dataBaseHelper=new DataBaseHelper(this);
            dataBaseHelper.createDatabase();
            dataBaseHelper.openDatabase();
            // The table name comes from the launching intent's "tblName" extra, not from a
            // parameter.
            dataBaseHelper.Playlist_Remove_song(getIntent().getStringExtra("tblName"), songId);
            dataBaseHelper.closeDataBase();
        }catch (Exception ex){
            Toast.makeText(this,ex.getMessage(),2000).show();
            dataBaseHelper.closeDataBase();
        }
    }

    /**
     * Drops the playlist tblName through Playlist_Remove. Errors appear as a toast, and the helper
     * is still closed.
     */
    public void Removelist(String tblName) {
        try {
            dataBaseHelper=new DataBaseHelper(this);
            dataBaseHelper.createDatabase();
            dataBaseHelper.openDatabase();
            dataBaseHelper.Playlist_Remove(tblName);
            dataBaseHelper.closeDataBase();
        }catch (Exception e){
            Toast.makeText(this,e.getMessage(),2000).show();
            dataBaseHelper.closeDataBase();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts MusicActivity with "playlist" set to true, so leaving reopens it
        // rather than only finishing.
        Intent intent=new Intent(ListAllPlaylistSong.this,MusicActivity.class);
        intent.putExtra("playlist",true);
        startActivity(intent);
     // This finishes the activity only after the new MusicActivity has been started.
     super.onBackPressed();
    }
}
