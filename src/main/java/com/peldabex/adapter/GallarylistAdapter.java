/*
 * Fills a media_row for each GalleryPhotoAlbum, with the bucket name, the total count, and a
 * thumbnail that the caller's ImageLoader fetches from the album's uri. A recycled row keeps
 * whatever its last album put there, so getView sets all three fields again on every call.
 */
package com.peldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.peldabex.model.GalleryPhotoAlbum;
import com.peldabex.xxvideoplayerxxmusicplayer.R;

import java.util.ArrayList;

/**
 * One row per video folder: the thumbnail of its representative video, its name and its count.
 */
public class GallarylistAdapter extends ArrayAdapter<GalleryPhotoAlbum> {
    /**
     * Given by the caller and used only in getView. The adapter never sets it up itself.
     */
    ImageLoader imgLoader;

    public GallarylistAdapter(Context context, ArrayList<GalleryPhotoAlbum> albums, ImageLoader imgLoader) {
        super(context, R.layout.media_row, albums);
        this.imgLoader = imgLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. A new row is inflated with attachToRoot false,
        // because the list view attaches the returned row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.media_row, parent, false);
        GalleryPhotoAlbum album = getItem(position);
        ((TextView) row.findViewById(R.id.name)).setText(album.getbucket());
        ((TextView) row.findViewById(R.id.count)).setText(String.valueOf(album.getTotalCount()));
        // displayImage loads the picture off the main thread. This row may be showing an old
        // thumbnail until the new one arrives.
        imgLoader.displayImage(album.getUri(), (ImageView) row.findViewById(R.id.thumbnail));
        return row;
    }
}
