package com.peldabex.fragement;

import android.provider.MediaStore;

import com.peldabex.model.SingleAlbum;

import java.util.ArrayList;

/**
 * Lists the artists, and works as AlbumFragement does for the songs of the artist tapped.
 */
public class ArtistFragement extends AlbumFragement {
    /**
     * The songs of the artist opened last: path as getAlbumSongName(), audio _ID as getAlbumImg().
     */
    public static ArrayList<SingleAlbum> artistsingleAlbum;

    public ArtistFragement() {
        column = MediaStore.Audio.Media.ARTIST;
        album = "Artist";
    }

    @Override
    void keep(ArrayList<SingleAlbum> songs) {
        artistsingleAlbum = songs;
    }
}
