/*
 * Gives the pager its four music pages by position. FragmentPagerAdapter calls getItem only when a
 * position has no fragment yet, so each call builds a fresh one.
 */
package com.peldabex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldabex.fragement.AlbumFragement;
import com.peldabex.fragement.AllSongsFragement;
import com.peldabex.fragement.ArtistFragement;
import com.peldabex.fragement.PlaylistFragement;

/**
 * The music tabs in order: 0 Songs, 1 Album, 2 Artist, 3 Playlist.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 2 lands on the playlist page. Since getCount is 4, only 3 ever
        // reaches it.
        switch (position) {
            case 0:
                return new AllSongsFragement();
            case 1:
                return new AlbumFragement();
            case 2:
                return new ArtistFragement();
            default:
                return new PlaylistFragement();
        }
    }

    @Override
    public int getCount() {
        // Must agree with the cases above. A larger count without new cases would make each extra
        // page another PlaylistFragement.
        return 4;
    }
}
