/*
 * Holds one album entry as an id, a song name and an image string, all set by the constructor.
 */
package com.peldabex.model;

public class SingleAlbum {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unlike id, these two fields are public, so callers can bypass the setters.
     */
    public String albumSongName,albumImg;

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

    public SingleAlbum(String id,String albumSongName, String albumImg){
        this.id=id;
        this.albumSongName =albumSongName;
        this.albumImg=albumImg;
    }
}
