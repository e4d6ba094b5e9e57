/*
 * Robolectric tests of the video side of the app, built on the Screens helpers: each test lays out
 * media files or opens the player directly, then drives views with clicks and taps and checks
 * adapters, the VideoView shadow, the AudioManager, the window and the equalizer. Navigation
 * follows the app's own intents: a tap in MainActivity's folder list starts GallaryPhotosActivity,
 * and a tap there starts VideoPlayActivity, each reached with next(). Clicks and taps idle the
 * main looper, so checks right after them see the finished result.
 */
package com.peldabex.xxvideoplayerxxmusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.peldabex.equlizer.VerticalSeekBar;
import com.peldabex.utils.Utils1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

public class VideoTest extends Screens {

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if the row has no view with that id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void videoFoldersAreGroupedAndCountedNewestFirst() throws Exception {
        // Old holds the oldest and the newest video; Music holds no video.
        media("Old/a.mp4", "New/b.mp4", "New/notes.txt", "Old/c.mp4", "Music/Ann/First/s.wav");
        ListView list = (ListView) videoList().findViewById(R.id.gridAlbum);
        // Only video extensions become rows, so notes.txt and the .wav under Music add nothing,
        // leaving two folders.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        assertEquals("Old", text(first, R.id.name));
        assertEquals("2", text(first, R.id.count));
        assertEquals("New", text(second, R.id.name));
        assertEquals("1", text(second, R.id.count));
    }

    @Test
    public void asksForPermissionsAndLoadsOnceGranted() throws Exception {
        media("Cam/a.mp4");
        // media() granted this permission, so it is taken back here; the activity then asks with
        // request code 1 and leaves the list without an adapter.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        ListView list = (ListView) main.findViewById(R.id.gridAlbum);
        assertNull(list.getAdapter());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Answers as the system would after the user allows it; loading is then awaited with
        // waitFor, since the adapter is not set by the time this call returns.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void tappedVideoOfTheFolderPlaysWithItsName() throws Exception {
        media("Cam/a.mp4", "Cam/b.mp4", "Cam/c.mp4", "Cam/readme.txt");
        tap((ListView) videoList().findViewById(R.id.gridAlbum), 0);
        GallaryPhotosActivity files = next();
        ListView list = (ListView) files.findViewById(R.id.GridViewPhoto);
        assertEquals(3, list.getAdapter().getCount());
        // Files are made one minute apart in argument order, so c.mp4 is newest and comes first;
        // readme.txt is not a video, which leaves three rows.
        assertEquals("c.mp4", text(list.getAdapter().getView(0, null, list), R.id.name));

        // Row 1 is b.mp4, the order being c, b, a.
        tap(list, 1);
        VideoPlayActivity player = next();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(path("Cam/b.mp4"), video.getVideoPath());
        assertEquals("b.mp4", ((TextView) player.findViewById(R.id.txtVideoName)).getText().toString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // A phone plays the video once it is prepared, which may take longer than half a second.
        VideoView view = (VideoView) player.findViewById(R.id.videoView);
        view.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        video.setDuration(30000);
        video.getOnPreparedListener().onPrepared(null);
        view.start();
        view.seekTo(2000);
        // After the seek to 2000 ms, 600 ms of idling is enough for the player to copy the
        // position to the seek bar and the label, which shows it as "00:02"; the seek bar's
        // maximum is the duration set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SeekBar seekBar = (SeekBar) player.findViewById(R.id.videoSeekBar);
        assertEquals(30000, seekBar.getMax());
        assertEquals(2000, seekBar.getProgress());
        assertEquals("00:02", ((TextView) player.findViewById(R.id.txtLeft)).getText().toString());

        // The pause button toggles: the first click pauses, the second plays again.
        click(player.findViewById(R.id.pause));
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        click(player.findViewById(R.id.pause));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        click(player.findViewById(R.id.btnBack));
        assertTrue(player.isFinishing());
    }

    ActivityController<VideoPlayActivity> controller() {
        return Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(app, VideoPlayActivity.class).putExtra("videopath", path("a.mp4"))).setup();
    }

    VideoPlayActivity player() throws Exception {
        return controller().get();
    }

    @Test
    public void controlsToggleAndComeBack() throws Exception {
        VideoPlayActivity player = player();
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        View pause = player.findViewById(R.id.pause), seekBar = player.findViewById(R.id.videoSeekBar);

        // Each control's first click changes a setting and its second click restores it; the mode
        // button is clicked only once, leaving the brightness at 0.
        click(player.findViewById(R.id.screen_rotation));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        click(player.findViewById(R.id.volume));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        click(player.findViewById(R.id.mode));
        assertEquals(0f, player.getWindow().getAttributes().screenBrightness, 0f);
        click(player.findViewById(R.id.lockunlock));
        assertEquals(View.GONE, pause.getVisibility());
        click(player.findViewById(R.id.r_layout));
        assertEquals(View.GONE, seekBar.getVisibility());

        click(player.findViewById(R.id.screen_rotation));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        click(player.findViewById(R.id.volume));
        assertEquals(false, audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Locking hides the pause button and tapping the layout hides the seek bar, so each needs
        // its second click before both are visible again.
        click(player.findViewById(R.id.lockunlock));
        click(player.findViewById(R.id.r_layout));
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.VISIBLE, seekBar.getVisibility());

        // Leaving the player muted gives the phone its sound back.
        ActivityController<VideoPlayActivity> muted = controller();
        click(muted.get().findViewById(R.id.volume));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Runs the rest of the lifecycle; destroying a muted player unmutes both the music and the
        // system streams.
        muted.pause().stop().destroy();
        assertEquals(false, audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(false, audio.isStreamMute(AudioManager.STREAM_SYSTEM));
    }

    @Test
    public void sizeCyclesThroughQuartersOfTheScreen() throws Exception {
        VideoPlayActivity player = player();
        View video = player.findViewById(R.id.videoView);
        // The size button steps through a quarter, a half, three quarters and the full screen,
        // then wraps back to a quarter. The width is divided by 100 before the multiplication, so
        // for a width of 360 px a quarter is 3 * 25 = 75, not 90.
        for (int quarter : new int[] { 25, 50, 75, 100, 25 }) {
            click(player.findViewById(R.id.size));
            assertEquals(Utils1.getScreenWidth() / 100 * quarter, video.getLayoutParams().width);
            assertEquals(Utils1.getScreenHeight() / 100 * quarter, video.getLayoutParams().height);
        }
    }

    @Test
    public void equalizerPresetsMoveTheBarsAndTheBarsSetTheBands() throws Exception {
        ActivityController<VideoPlayActivity> controller = controller();
        VideoPlayActivity player = controller.get();
        // The first click opens the equalizer popup. The second replaces its equalizer and
        // releases the old one, which is why calling getEnabled on that one throws
        // IllegalStateException.
        click(player.findViewById(R.id.equalizer));
        // Opening it again lets go of the first equalizer.
        Equalizer first = player.equalizer;
        click(player.findViewById(R.id.equalizer));
        assertThrows(IllegalStateException.class, first::getEnabled);
        Spinner presets = (Spinner) inPopup(R.id.videoMode);
        // Ten entries, one for each row of EqualizerStub.PRESETS.
        assertEquals(10, presets.getCount());
        presets.setSelection(5);
        idle();
        assertEquals("HeavyMetal", presets.getSelectedItem().toString());
        VerticalSeekBar third = (VerticalSeekBar) inPopup(R.id.seekBar3);
        // Bars show a level plus 1500, so the band range -1500..1500 maps to 0..3000. With preset
        // 5, band 2 is 800 (bar at 2300) and band 4 is 0 (bar at 1500), so the third and fifth
        // bars differ.
        assertEquals(player.equalizer.getBandLevel((short) 2) + 1500, third.getProgress());
        assertEquals(player.equalizer.getBandLevel((short) 0) + 1500,
                ((SeekBar) inPopup(R.id.seekBar1)).getProgress());
        assertTrue(third.getProgress() != ((SeekBar) inPopup(R.id.seekBar5)).getProgress());

        // A touch a quarter down an upright bar gives three quarters of its range.
        third.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, third.getHeight() / 4f, 0));
        // An upright bar counts from the bottom: 3000 * (1 - 1/4) = 2250, and 2250 - 1500 gives
        // band level 750.
        assertEquals(2250, third.getProgress());
        assertEquals(750, player.equalizer.getBandLevel((short) 2));

        ((SeekBar) inPopup(R.id.seekbar)).setProgress(2100);
        // The separate seekbar moves more than one band: at 2100, band 0 reads 600 and band 1
        // reads 200, where the preset had left 400 and 100.
        assertEquals(600, player.equalizer.getBandLevel((short) 0));
        assertEquals(200, player.equalizer.getBandLevel((short) 1));
        Equalizer last = player.equalizer;
        // Destroying the player releases its current equalizer as well.
        controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, last::getEnabled);
    }

    @Test
    public void morePopupSwitchesBetweenVideoAndAudio() throws Exception {
        media("Cam/a.mp4");
        MainActivity main = videoList();
        click(main.findViewById(R.id.more));
        // Each popup item starts a screen. started() pops the intents in the order they were
        // started, so each check sees the intent from the click just before it.
        click(inPopup(R.id.audio));
        assertEquals(MusicActivity.class.getName(), started().getComponent().getClassName());
        click(inPopup(R.id.video));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }
}
