package com.peldabex.xxvideoplayerxxmusicplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peldabex.stubs.MediaStoreStub;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The stand-in phone for the tests: media files, taps, and the screens that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Makes the files, each newer than the one before, installs the media store over them and
     * grants the app's permissions.
     */
    File media(String... paths) throws Exception {
        long time = 1500000000000L;
        for (String path : paths) {
            File file = new File(folder.getRoot(), path);
            file.getParentFile().mkdirs();
            file.createNewFile();
            file.setLastModified(time += 60000);
        }
        MediaStoreStub.install(folder.getRoot());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        return folder.getRoot();
    }

    String path(String file) {
        return new File(folder.getRoot(), file).getPath();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
            idle();
        }
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    static void tap(ListView list, int position) {
        list.performItemClick(null, position, position);
        idle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View inPopup(int id) {
        return popup().getContentView().findViewById(id);
    }

    /**
     * Starts the screen that the intent names, as the phone would.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The intent of the screen that the app started last.
     */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Starts the screen that the app started last.
     */
    <T extends Activity> T next() throws Exception {
        return start(started());
    }

    /**
     * Starts the video list and waits for it to load.
     */
    static MainActivity videoList() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((ListView) main.findViewById(R.id.gridAlbum)).getAdapter() != null);
        return main;
    }
}
