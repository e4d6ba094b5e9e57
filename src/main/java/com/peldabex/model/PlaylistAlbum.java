/*
 * Holds one playlist entry in one of two shapes. The one-argument constructor sets only a playlist
 * name. The three-argument constructor sets a song's name, image and path. Fields the chosen
 * constructor leaves out stay null until a setter fills them.
 */
package com.peldabex.model;

public class PlaylistAlbum {
    /**
     * The fields are public as well as exposed through accessors, so callers can write them
     * directly.
     */
    public String playlistName,albumSongName,albumImg,albumSongPath;

   public PlaylistAlbum(String playlistName){
        this.playlistName=playlistName;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public String getAlbumSongName() {
        return albumSongName;
    }

    public void setAlbumSongName(String albumSongName) {
        this.albumSongName = albumSongName;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public String getAlbumSongPath() {
        return albumSongPath;
    }

    public void setAlbumSongPath(String albumSongPath) {
        this.albumSongPath = albumSongPath;
    }

    public PlaylistAlbum(String albumSongName,String albumImg,String albumSongPath){
        this.albumSongName=albumSongName;
        this.albumImg=albumImg;
        this.albumSongPath=albumSongPath;
    }
}
