/*
 * Keeps PlaylistAdapter's row handling and changes only the text, to each item's song name, so a
 * playlist's songs show where the base class shows playlist names.
 */
package com.peldabex.adapter;

import android.content.Context;

import com.peldabex.model.PlaylistAlbum;

import java.util.ArrayList;

/**
 * One row per song name of a playlist.
 */
public class SinglePlaylistAdapter extends PlaylistAdapter {

    public SinglePlaylistAdapter(Context context, ArrayList<PlaylistAlbum> playlistSong) {
        super(context, playlistSong);
    }

    @Override
    protected String text(PlaylistAlbum album) {
        return album.getAlbumSongName();
    }
}
