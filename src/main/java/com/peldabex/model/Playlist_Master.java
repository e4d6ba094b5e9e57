package com.peldabex.model;

/**
 * One row of the playlist master table, as listed in the add-to-playlist popup.
 */
public class Playlist_Master {
    private String playlistName;

    public Playlist_Master(String playlistName) {
        this.playlistName = playlistName;
    }

    public String getPlaylistName() {
        return playlistName;
    }
}
