/*
 * Shows PlaylistAlbum items in the platform's one-line list row. Each row's text comes from
 * text(), so a subclass can show another field without touching getView.
 */
package com.peldabex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peldabex.model.PlaylistAlbum;

import java.util.ArrayList;

/**
 * One row per playlist name.
 */
public class PlaylistAdapter extends ArrayAdapter<PlaylistAlbum> {

    public PlaylistAdapter(Context context, ArrayList<PlaylistAlbum> playlistAlbums) {
        super(context, android.R.layout.simple_list_item_1, playlistAlbums);
    }

    /**
     * The text shown for one row.
     */
    protected String text(PlaylistAlbum album) {
        return album.getPlaylistName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1 has a TextView as its root, so this cast holds. super has already
        // written the item's toString() there, and the next line replaces it.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(text(getItem(position)));
        return row;
    }
}
