/*
 * Builds a full-screen, always-on list of videos from the shared FileUtils.cursorData. Each entry
 * is paired with a display name taken from the last segment of its path. Both lists and the
 * configured image loader go to GridAdapter, so initImageLoader has to run before the adapter is
 * built. A tap passes the video's name, path and index to VideoPlayActivity, and the back icon
 * only finishes this activity.
 */
package com.peldabex.xxvideoplayerxxmusicplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldabex.adapter.GridAdapter;
import com.peldabex.model.Videoname;
import com.peldabex.utils.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the videos of the folder that contains the path passed as "AlubumName", which MainActivity
 * has loaded into FileUtils.cursorData. Tapping a row opens it in VideoPlayActivity.
 */
public class GallaryPhotosActivity extends Activity {

    public static ArrayList<Videoname> videoName;
    ListView GridViewPhoto;
    TextView textViewTitle;
    ImageView imageViewBack;
    GridAdapter adapter2;
    String albumName;

    public static ImageLoader imgLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_gallary_photos);
        // The static list is replaced on each creation, so names from an earlier visit do not pile
        // up ahead of the current rows.
        videoName = new ArrayList<Videoname>();
        initImageLoader();

        // The launching intent must carry extras. Without them getExtras returns null and this
        // line throws.
        albumName = getIntent().getExtras().getString("AlubumName");

        GridViewPhoto = (ListView) findViewById(R.id.GridViewPhoto);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);

        // A transparent selector hides the default highlight on pressed rows.
        GridViewPhoto.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // One row per video of the folder, named from the same rows that give the paths, so the
        // two lists line up row for row.
        for (int i = 0; i < FileUtils.cursorData.size(); i++) {
            // getName keeps only the last path segment. For example, "/sdcard/Movies/clip.mp4"
            // gives "clip.mp4".
            Videoname videoname = new Videoname(new File(FileUtils.cursorData.get(i).getPath()).getName());
            videoName.add(videoname);

        }

        // imgLoader is the static instance that initImageLoader configured just above.
        adapter2 = new GridAdapter(GallaryPhotosActivity.this, FileUtils.cursorData, videoName, imgLoader);
        GridViewPhoto.setAdapter(adapter2);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GallaryPhotosActivity.this.finish();

            }
        });

        GridViewPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes both videoName and cursorData. The extra "pos" is that
                // index within cursorData.
                String VideoName = videoName.get(position).getVideoname();
                String VideoPath = FileUtils.cursorData.get(position).getPath();
                Intent i = new Intent(getApplicationContext(), VideoPlayActivity.class);
                i.putExtra("videoName", VideoName);
                i.putExtra("videopath", VideoPath);
                i.putExtra("pos", position);
                startActivity(i);
            }
        });
    }
    private void initImageLoader() {
        imgLoader = ImageLoader.getInstance();
        // Images are cached in memory and on disc. Resetting the view before loading keeps a
        // recycled row from showing the previous thumbnail while the new one loads.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions).build();
        imgLoader.init(config);

    }
}
