package com.peldabex.model;

/**
 * The file name shown for one row of a video folder.
 */
public class Videoname {
    private String videoname;

    public Videoname(String videoname) {
        this.videoname = videoname;
    }

    public String getVideoname() {
        return videoname;
    }
}
