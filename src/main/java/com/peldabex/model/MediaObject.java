package com.peldabex.model;

/**
 * One MediaStore row: its _ID, which names its thumbnail, and its file path.
 */
public class MediaObject {
    private long id;
    private String path;
    public final MediaType mediaType;

    public MediaObject(long id, String path, MediaType mediaType) {
        this.id = id;
        this.path = path;
        this.mediaType = mediaType;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
