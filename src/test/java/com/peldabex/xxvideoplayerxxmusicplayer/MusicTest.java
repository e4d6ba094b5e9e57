/*
 * Drives the music screens under Robolectric and checks both what the user sees and what the
 * shared FileUtils.mPlayer plays. Before each test, three songs and one video are set up through
 * the inherited media helper. Playlists are made either through the player's add-to-playlist popup
 * or directly through DataBaseHelper, and are read back with getSinglePlaylistSongs. The database
 * helpers here each open a fresh DataBaseHelper and close it before returning.
 */
package com.peldabex.xxvideoplayerxxmusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldabex.database.DataBaseHelper;
import com.peldabex.fragement.AlbumFragement;
import com.peldabex.fragement.AllSongsFragement;
import com.peldabex.fragement.ArtistFragement;
import com.peldabex.fragement.PlaylistFragement;
import com.peldabex.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicTest extends Screens {
    /**
     * Sorted by title, the songs list reads a1, a2, b1. The tests expect A1 and A2 to share the
     * album First, and B1 to be by the artist Bob.
     */
    static final String A1 = "Music/Ann/First/a1.wav", A2 = "Music/Ann/First/a2.wav", B1 = "Music/Bob/Second/b1.wav";
    /**
     * Background colour of the selected tab, and of every other tab.
     */
    static final int SELECTED = Color.parseColor("#21488f"), OTHER = Color.parseColor("#2c5db2");

    @Before
    public void songs() throws Exception {
        media(A1, A2, B1, "Cam/v.mp4");
    }

    MusicActivity music(boolean playlist) throws Exception {
        return start(new Intent(app, MusicActivity.class).putExtra("playlist", playlist));
    }

    static Fragment fragment(MusicActivity music, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment the pager made for that position.
        return music.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    static ListView page(MusicActivity music, int position) {
        // Every music page returns its ListView as its root view, so the cast reads the page's
        // list directly.
        return (ListView) fragment(music, position).getView();
    }

    static int colour(TextView tab) {
        return ((ColorDrawable) tab.getBackground()).getColor();
    }

    /** The path the shared player is playing. */
    static String playing() {
        // Asserting isPlaying first makes a stopped player fail here instead of returning the path
        // of a song that is no longer playing.
        assertTrue(FileUtils.mPlayer.isPlaying());
        return shadowOf(FileUtils.mPlayer).getDataSource().toString();
    }

    String file(String path) {
        // Converts the expected path through DataSource so it has the same string form as the
        // shadow's data source in playing().
        return DataSource.toDataSource(path(path)).toString();
    }

    @Test
    public void tabsPageInOrderAndRecolourOnClicksAndSwipes() throws Exception {
        MusicActivity music = music(false);
        ViewPager pager = (ViewPager) music.findViewById(R.id.viewpager);
        Class<?>[] pages = { AllSongsFragement.class, AlbumFragement.class, ArtistFragement.class, PlaylistFragement.class };
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            assertSame(pages[i], fragment(music, i).getClass());
        }
        TextView songs = (TextView) music.findViewById(R.id.tvSongs), artist = (TextView) music.findViewById(R.id.tvArist);
        // Songs starts selected. Clicking Artist must both turn to page 2 and swap the two
        // colours.
        assertEquals(SELECTED, colour(songs));
        click(artist);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(SELECTED, colour(artist));
        assertEquals(OTHER, colour(songs));
        // Changing the page straight on the pager, as a swipe does, must recolour the tabs just as
        // a tab click does.
        pager.setCurrentItem(0);
        idle();
        assertEquals(SELECTED, colour(songs));
        assertEquals(OTHER, colour(artist));
    }

    @Test
    public void tappedSongPlaysAndNextPrevWalkTheSongs() throws Exception {
        ListView songs = page(music(false), 0);
        assertEquals(3, songs.getAdapter().getCount());
        assertEquals("a2.wav", songs.getAdapter().getItem(1));
        // Row 1 is a2.wav, so a tap there starts the player at A2, position 1 of the all-songs
        // list.
        tap(songs, 1);
        PlayMusicActivity player = next();
        assertEquals(file(A2), playing());

        click(player.findViewById(R.id.musicPlay));
        assertFalse(FileUtils.mPlayer.isPlaying());
        click(player.findViewById(R.id.musicPlay));
        // Kept so that, after next, the test can show this player was released (state END), which
        // means a new MediaPlayer serves each song.
        MediaPlayer a2 = FileUtils.mPlayer;
        click(player.findViewById(R.id.musicNext));
        assertEquals(file(B1), playing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a2).getState());
        // From b1, two steps back along the title order reach a1.
        click(player.findViewById(R.id.musicPrev));
        click(player.findViewById(R.id.musicPrev));
        assertEquals(file(A1), playing());
    }

    @Test
    public void albumAndArtistSongsPlayAndNextPrevStopAtTheirEnds() throws Exception {
        MusicActivity music = music(false);
        ListView albums = page(music, 1), artists = page(music, 2);
        assertEquals("First", albums.getAdapter().getItem(0));
        assertEquals("Bob", artists.getAdapter().getItem(1));

        tap(albums, 0);
        // The album popup holds the two songs of First, in title order.
        ListView inAlbum = (ListView) popup().getContentView();
        assertEquals(2, inAlbum.getAdapter().getCount());
        tap(inAlbum, 1);
        assertFalse(popup().isShowing());
        PlayMusicActivity player = next();
        assertEquals(file(A2), playing());
        // A2 is the last song of First, so next leaves it playing. Likewise prev on A1 below stays
        // on A1.
        click(player.findViewById(R.id.musicNext));
        assertEquals(file(A2), playing());
        click(player.findViewById(R.id.musicPrev));
        assertEquals(file(A1), playing());
        click(player.findViewById(R.id.musicPrev));
        assertEquals(file(A1), playing());

        tap(artists, 1);
        tap((ListView) popup().getContentView(), 0);
        player = next();
        assertEquals(file(B1), playing());
        // Bob has one song, so both next and prev keep B1 playing.
        click(player.findViewById(R.id.musicNext));
        click(player.findViewById(R.id.musicPrev));
        assertEquals(file(B1), playing());
    }

    PlayMusicActivity player(String song, String id) throws Exception {
        // Starts the player with the same extras AllSongsFragement.play sends for the Songs list.
        // id goes in as the song's audio _ID.
        return start(new Intent(app, PlayMusicActivity.class).putExtra("album", "Song")
                .putExtra("musicPath", path(song)).putExtra("musicImage", id)
                .putExtra("songname", new File(song).getName()).putExtra("musicPos", 0));
    }

    /** Types a playlist name in the player's add-to-playlist popup and adds the song. */
    static void create(PlayMusicActivity player, String name) {
        // Opens the add-to-playlist popup. The create button then reveals the name field and the
        // add button used next.
        click(player.findViewById(R.id.playlist));
        click(inPopup(R.id.create_playlist));
        ((EditText) inPopup(R.id.playlist_name)).setText(name);
        click(inPopup(R.id.add_playlist));
    }

    DataBaseHelper database() {
        DataBaseHelper db = new DataBaseHelper(app);
        // createDatabase runs before openDatabase so that the master table exists even on a fresh
        // database. Callers must closeDataBase when done.
        db.createDatabase();
        db.openDatabase();
        return db;
    }

    List<String> playlist(String name) {
        DataBaseHelper db = database();
        List<String> songs = new ArrayList<String>();
        Cursor c = db.getSinglePlaylistSongs(name);
        while (c.moveToNext()) {
            // Column 1 holds the song's file name, as Playlist_Insert stores it.
            songs.add(c.getString(1));
        }
        c.close();
        db.closeDataBase();
        return songs;
    }

    @Test
    public void newPlaylistTakesTheSongAndAnEmptyNameIsRefused() throws Exception {
        PlayMusicActivity player = player(A1, "1");
        create(player, "");
        // An empty name is refused with a toast, and nothing is created.
        assertEquals("Please enter playlist name...!", ShadowToast.getTextOfLatestToast());

        // The quotes in the name still work, because DataBaseHelper.table doubles them when naming
        // the table.
        create(player, "Road \"trip\"");
        assertEquals("You have add song in playlist...!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("a1.wav"), playlist("Road \"trip\""));
        // Clears the toasts recorded so far, so showedToast sees only the toasts from the second
        // create.
        ShadowToast.reset();
        create(player, "Road \"trip\"");
        assertTrue(ShadowToast.showedToast("You have already add Playlist...!"));
        click(player.findViewById(R.id.playlist));
        // The repeated name leaves one row in the master table, so the popup lists one playlist.
        assertEquals(1, ((ListView) inPopup(R.id.all_playlist)).getAdapter().getCount());
    }

    @Test
    public void existingPlaylistTakesASongOnce() throws Exception {
        // Mix is made through the popup with a1, and Other through the helper with a2. Master rows
        // come back in insertion order, so Mix is row 0 and Other is row 1.
        create(player(A1, "1"), "Mix");
        playlist("Other", A2);
        PlayMusicActivity player = player(B1, "3");
        for (int i = 0; i < 2; i++) {
            click(player.findViewById(R.id.playlist));
            ListView playlists = (ListView) inPopup(R.id.all_playlist);
            assertEquals(2, playlists.getAdapter().getCount());
            tap(playlists, 0);
        }
        // The second tap on Mix finds b1 already there and refuses it.
        assertEquals("You have already add Playlist...!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("a1.wav", "b1.wav"), playlist("Mix"));
        // Already in Mix, the song still goes into Other.
        click(player.findViewById(R.id.playlist));
        tap((ListView) inPopup(R.id.all_playlist), 1);
        assertEquals(List.of("a2.wav", "b1.wav"), playlist("Other"));
    }

    /** Makes a playlist of the songs, as the player's popup does. */
    void playlist(String name, String... songs) {
        DataBaseHelper db = database();
        db.Create_PlayList(name);
        db.Add_PlaylistInMaster(name);
        for (int i = 0; i < songs.length; i++) {
            // The image column takes i + 1 as the song's audio _ID, and songname takes the file
            // name, which playlist(name) reads back from column 1.
            db.Playlist_Insert(name, new File(songs[i]).getName(), String.valueOf(i + 1), path(songs[i]));
        }
        db.closeDataBase();
    }

    @Test
    public void playlistTabListsPlaylistsAndOpensOne() throws Exception {
        playlist("Mix", B1);
        playlist("Road trip", A1, A2);
        MusicActivity music = music(false);
        click(music.findViewById(R.id.tvPlaylists));
        ListView playlists = PlaylistFragement.lst_playlist;
        assertEquals(2, playlists.getAdapter().getCount());
        // Row 1 is Road trip, because playlists list in the order they were added. The tap passes
        // its name to ListAllPlaylistSong as tblName.
        tap(playlists, 1);
        Intent open = started();
        assertEquals("Road trip", open.getStringExtra("tblName"));
        ListView songs = (ListView) ((ListAllPlaylistSong) start(open)).findViewById(R.id.playlistSong);
        assertEquals(2, songs.getAdapter().getCount());

        // With every playlist gone, the Playlist tab shows none when it comes back.
        DataBaseHelper db = database();
        db.Playlist_Remove("Mix");
        db.Playlist_Remove("Road trip");
        db.closeDataBase();
        // The Playlist tab shows the emptied list only after switching away to Songs and back to
        // Playlists.
        click(music.findViewById(R.id.tvSongs));
        click(music.findViewById(R.id.tvPlaylists));
        assertEquals(0, playlists.getCount());
    }

    @Test
    public void playlistSongPlaysDeletesAndThePlaylistGoes() throws Exception {
        playlist("Road trip", A1, B1, A2);
        playlist("Mix", B1);
        ListAllPlaylistSong list = start(new Intent(app, ListAllPlaylistSong.class).putExtra("tblName", "Road trip"));
        ListView songs = (ListView) list.findViewById(R.id.playlistSong);
        // Songs keep their insertion order a1, b1, a2, and next and prev walk that order.
        tap(songs, 0);
        click(inPopup(R.id.playlist_play));
        PlayMusicActivity player = next();
        assertEquals(file(A1), playing());
        click(player.findViewById(R.id.musicNext));
        assertEquals(file(B1), playing());
        click(player.findViewById(R.id.musicPrev));
        assertEquals(file(A1), playing());

        tap(songs, 1);
        // Deleting b1 leaves a1 and a2, and restarts the list activity with playlist set to true.
        click(inPopup(R.id.playlist_delete));
        assertEquals(List.of("a1.wav", "a2.wav"), playlist("Road trip"));
        assertTrue(started().getBooleanExtra("playlist", false));

        tap(songs, 0);
        // Removing Road trip opens MusicActivity on page 3, where only Mix is left.
        click(inPopup(R.id.remove_playlist));
        MusicActivity music = next();
        assertEquals(3, ((ViewPager) music.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1, PlaylistFragement.lst_playlist.getAdapter().getCount());
        assertEquals("Mix", ((com.peldabex.model.PlaylistAlbum) PlaylistFragement.lst_playlist.getAdapter().getItem(0)).getPlaylistName());
    }

    @Test
    public void backLeadsHomeToVideosAndToThePlaylistTab() throws Exception {
        MainActivity main = videoList();
        main.onBackPressed();
        // Back from the video list asks for the home screen.
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));

        click(music(false).findViewById(R.id.back));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // Back from a playlist's song list goes to MusicActivity on the Playlist tab, page 3.
        click(start(new Intent(app, ListAllPlaylistSong.class).putExtra("tblName", "Mix")).findViewById(R.id.back));
        MusicActivity music = next();
        assertEquals(3, ((ViewPager) music.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
