/*
 * Lists Playlist_Master rows in the platform's one-line layout, replacing ArrayAdapter's default
 * toString() text with each playlist's name.
 */
package com.peldabex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peldabex.model.Playlist_Master;

import java.util.ArrayList;

/**
 * One row per playlist name in the add-to-playlist popup.
 */
public class PlaylistMasterAdapter extends ArrayAdapter<Playlist_Master> {

    public PlaylistMasterAdapter(Context context, ArrayList<Playlist_Master> tableList) {
        super(context, android.R.layout.simple_list_item_1, tableList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1's root is a TextView, so super's reused or inflated row can be cast
        // and its text overwritten.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getPlaylistName());
        return row;
    }
}
