/*
 * Shows the files of one video folder: each row's name comes from the Videoname items and its
 * thumbnail from the MediaObject at the same index. The two lists run in parallel, and the row
 * count comes from videoNames alone. mediaObjects must therefore be at least as long as
 * videoNames, or getView throws IndexOutOfBoundsException for the extra rows.
 */
package com.peldabex.adapter;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.peldabex.model.MediaObject;
import com.peldabex.model.Videoname;
import com.peldabex.xxvideoplayerxxmusicplayer.R;

import java.util.ArrayList;

/**
 * One row per file of a video folder: its name, and the thumbnail of the media row at the same
 * position.
 */
public class GridAdapter extends ArrayAdapter<Videoname> {
    /**
     * Read only by position, and only for each row's _ID.
     */
    ArrayList<MediaObject> mediaObjects;
    ImageLoader imgLoader;

    public GridAdapter(Context context, ArrayList<MediaObject> mediaObjects, ArrayList<Videoname> videoNames,
            ImageLoader imgLoader) {
        super(context, R.layout.media_row, videoNames);
        this.mediaObjects = mediaObjects;
        this.imgLoader = imgLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.media_row, parent, false);
        ((TextView) row.findViewById(R.id.name)).setText(getItem(position).getVideoname());
        // Builds the thumbnail from the row's MediaStore _ID. An id of 42, for example, gives the
        // external video content URI followed by /42, and the ImageLoader is handed that as a
        // string.
        Uri thumbnail = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                String.valueOf(mediaObjects.get(position).getId()));
        imgLoader.displayImage(thumbnail.toString(), (ImageView) row.findViewById(R.id.thumbnail));
        return row;
    }
}
