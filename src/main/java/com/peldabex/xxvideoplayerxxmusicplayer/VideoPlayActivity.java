/*
 * Plays one video file full screen and lays player controls and an equalizer over it. onCreate
 * binds the views and click handlers in FindView, reads the path from the launching Intent and
 * calls initVideo. The prepared callback in initVideo sets the seek bar range to the duration in
 * milliseconds and starts seekrunnable, which re-posts itself every half second on the shared
 * handler; pausing and completion remove it. Each control button flips one boolean field, and that
 * field picks the button's next action. The equalizer popup builds a fresh Equalizer on audio
 * session 0 that the band bars, master bar and preset spinner all write into, and onDestroy
 * unmutes the sound and releases it.
 */
package com.peldabex.xxvideoplayerxxmusicplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.peldabex.adapter.EqulizerDataAdapter;
import com.peldabex.equlizer.TouchChangeListener;
import com.peldabex.equlizer.VerticalSeekBar;
import com.peldabex.utils.Utils1;

import java.util.concurrent.TimeUnit;

/**
 * Serves as its own SeekBar listener for the equalizer popup's bars, so onProgressChanged below
 * tells them apart by view id; the TouchChangeListener callback TouchUP does nothing.
 */
public class VideoPlayActivity extends Activity implements SeekBar.OnSeekBarChangeListener, TouchChangeListener {
    int startVTime = 0, endVTime = 0;
    /**
     * Video length in milliseconds, filled in onPrepared. It is also the seek bar maximum, so bar
     * progress and playback position share one unit.
     */
    int duration=0;

    /**
     * Each flag records the current state of one toggle, and its click handler reads it, acts on
     * it, then inverts it. isPlay starts true, matching initVideo starting playback at once;
     * isVolume true means sound is on.
     */
    boolean isPlay=true,isRotate=false,isVolume=true,isMode=false,isLock=false;
    ImageView ivPlayVideo,ivScreenRotation,ivVolume,ivMode,ivLock,ivSize,ivEqualizer,btnBack,ivNext,ivPrev;
    BitmapDrawable bitmapDrawable;
    String videoPath;
    VideoView videoView;
    /**
     * Read from the Intent with a default of 0.
     */
    int pos;
    SeekBar seekVideo;
    PopupWindow pwindo;
    Handler handler = new Handler();
    /**
     * Step of the size cycle, 0 to 3; the next tap on the size button uses it to pick 25, 50, 75
     * or 100 percent.
     */
    int count = 0;
    int video_width, video_height;
    String videoName;

    /**
     * band holds the band count the Equalizer reports; mineq and maxeq are the lower and upper
     * band level limits, in millibels, used to map bar progress to levels and back.
     */
    short band;
    short maxeq;
    /**
     * Scratch array for the five levels read back after a preset is applied.
     */
    int[] bandValue;
    short mineq;

    String equalizer_Mode;
    String[] equalizerMode = {"Normal", "Classic", "Dance", "Flat", "Folk",
            "HeavyMetal", "HipHop", "Jazz", "Pop", "Rock"};

    /**
     * Created anew on each opening of the popup and shared by all its listeners; onDestroy
     * releases the last one. It is null until the popup first opens, and the bar listeners that
     * use it are attached only inside popup, after it is created.
     */
    Equalizer equalizer;
    SeekBar seekbar;
    VerticalSeekBar seekbar1, seekbar2, seekbar3, seekbar4, seekbar5;
    RelativeLayout relativeLayout;
    LinearLayout l_Layout;

    Spinner equalizerSpinner ;
    TextView txtVideoTitle,tvStartVideo,tvEndVideo;
    EqulizerDataAdapter dataAdapter;
    /**
     * false while the overlay controls are shown; each tap on the video area flips it.
     */
    boolean onoff=false;

    /**
     * Formats milliseconds as minutes and seconds, both zero-padded to two digits. For 125000 ms,
     * toMinutes gives 2 and toSeconds gives 125, and 125 minus 2*60 leaves 5, so the result is
     * "02:05". Minutes are not capped, so 6000000 ms gives "100:00", and any fraction of a second
     * is dropped.
     */
    public static String formatTimeUnit(long timeInMilliseconds)
            throws ParseException {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS
                .toMinutes(timeInMilliseconds),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes(timeInMilliseconds)));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake during playback and hides the status bar; both flags are set
        // before setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_play_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before initVideo, which uses videoView, seekVideo and the time labels found
        // here.
        FindView();
        // Extras are read only when a path is present. Without one, videoPath stays null and
        // initVideo still runs with it.
        if (getIntent().getStringExtra("videopath") != null) {
            videoPath = getIntent().getStringExtra("videopath");
            pos = getIntent().getIntExtra("pos", 0);
            videoName = getIntent().getStringExtra("videoName");
            txtVideoTitle.setText(videoName);

        }
        initVideo();
        btnBack=(ImageView)findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayActivity.this.finish();
            }
        });
    }
    /**
     * Loads videoPath and starts it at once; the listeners set here drive the seek bar from
     * preparation to completion. Called from onCreate and again from onActivityResult.
     */
    public void initVideo()
    {
        videoView.setVideoPath(videoPath);
        videoView.start();
        // Returning true marks any playback error as handled, so MediaPlayer does not go on to
        // call the completion listener for it.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Setting the bar max to the duration in ms lets onProgressChanged pass progress
                // straight to seekTo. A 90000 ms clip gives max 90000 and the end label "01:30".
                duration =videoView.getDuration();
                seekVideo.setMax(duration);
                tvStartVideo.setText("00:00");
                try {
                    tvEndVideo.setText(formatTimeUnit(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The first progress update runs half a second after the video is prepared, and
                // seekrunnable keeps re-posting itself from there.
                handler.postDelayed(seekrunnable, 500);

            }
        });
        // At the end the clip is rewound to 0 and shown as paused, and isPlay false makes the next
        // tap on the play button start it again. The runnable is removed so a pending run cannot
        // move the bar back to the end.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                ivPlayVideo.setImageResource(R.drawable.play);
                videoView.seekTo(0);
                seekVideo.setProgress(0);
                tvStartVideo.setText("00:00");
                handler.removeCallbacks(seekrunnable);
                isPlay=false;
            }
        });

    }
    /**
     * Looks up the controls and attaches the click listener fields. Those fields are initialised
     * when the activity is constructed, so they already exist when this runs in onCreate.
     */
    public void FindView()
    {
        l_Layout=(LinearLayout)findViewById(R.id.l_layout);
        relativeLayout=(RelativeLayout)findViewById(R.id.r_layout);
        txtVideoTitle=(TextView)findViewById(R.id.txtVideoName);
        tvStartVideo=(TextView)findViewById(R.id.txtLeft);
        tvEndVideo=(TextView)findViewById(R.id.txtRight);
        ivScreenRotation=(ImageView)findViewById(R.id.screen_rotation);

        ivVolume=(ImageView)findViewById(R.id.volume);
        ivMode=(ImageView)findViewById(R.id.mode);
        ivEqualizer=(ImageView)findViewById(R.id.equalizer);
        videoView = (VideoView) findViewById(R.id.videoView);
        seekVideo = (SeekBar) findViewById(R.id.videoSeekBar);
        ivPlayVideo = (ImageView) findViewById(R.id.pause);
        ivLock = (ImageView) findViewById(R.id.lockunlock);
        ivSize = (ImageView) findViewById(R.id.size);
        ivEqualizer = (ImageView) findViewById(R.id.equalizer);
        ivPlayVideo.setOnClickListener(onclickplayvideo);
        ivScreenRotation.setOnClickListener(onclickRotateVideo);
        ivVolume.setOnClickListener(onclickVolumeVideo);
        ivMode.setOnClickListener(onclickModeVideo);
        ivLock.setOnClickListener(onclickLockVideo);
        ivSize.setOnClickListener(onclickSizeVideo);
        ivEqualizer.setOnClickListener(onclickEqualizerVideo);
        // Tapping the video area hides every overlay control if they are shown, and shows them all
        // if they are hidden.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onoff) {
                    txtVideoTitle.setVisibility(View.GONE);
                    tvStartVideo.setVisibility(View.GONE);
                    tvEndVideo.setVisibility(View.GONE);
                    ivScreenRotation.setVisibility(View.GONE);
                    ivVolume.setVisibility(View.GONE);
                    ivMode.setVisibility(View.GONE);
                    ivEqualizer.setVisibility(View.GONE);
                    seekVideo.setVisibility(View.GONE);
                    ivPlayVideo.setVisibility(View.GONE);
                    ivLock.setVisibility(View.GONE);
                    ivSize.setVisibility(View.GONE);
                    ivEqualizer.setVisibility(View.GONE);
                } else {
                    txtVideoTitle.setVisibility(View.VISIBLE);
                    tvStartVideo.setVisibility(View.VISIBLE);
                    tvEndVideo.setVisibility(View.VISIBLE);
                    ivScreenRotation.setVisibility(View.VISIBLE);
                    ivVolume.setVisibility(View.VISIBLE);
                    ivMode.setVisibility(View.VISIBLE);
                    ivEqualizer.setVisibility(View.VISIBLE);
                    seekVideo.setVisibility(View.VISIBLE);
                    ivPlayVideo.setVisibility(View.VISIBLE);
                    ivLock.setVisibility(View.VISIBLE);
                    ivSize.setVisibility(View.VISIBLE);
                    ivEqualizer.setVisibility(View.VISIBLE);

                }
                onoff = !onoff;
            }
        });
        // Only user drags seek. The fromUser check keeps seekrunnable's own setProgress calls from
        // seeking the video to where it already is.
        seekVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(progress);

                }
            }
        });

    }
    /**
     * Starting clears the view's background and posts seekrunnable again, since pausing and
     * completion removed it. Pausing removes it first, so it cannot run while paused and move the
     * bar to the end.
     */
    View.OnClickListener onclickplayvideo = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!isPlay) {
                videoView.start();
                videoView.setBackgroundDrawable(null);
                handler.postDelayed(seekrunnable, 500);
                ivPlayVideo.setImageResource(R.drawable.push);
            } else {
                handler.removeCallbacks(seekrunnable);
                videoView.pause();
                ivPlayVideo.setImageResource(R.drawable.play);

            }
            isPlay = !isPlay;

        }
    };
    /**
     * isRotate false asks for landscape and true for portrait; each tap alternates.
     */
    View.OnClickListener onclickRotateVideo = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!isRotate) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            isRotate=!isRotate;
        }
    };
    /**
     * Mutes or unmutes the system and music streams together through AudioManager and swaps the
     * button background; isVolume true means the next tap mutes.
     */
    View.OnClickListener onclickVolumeVideo = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!isVolume) {
                AudioManager audioManager = (AudioManager) getApplicationContext()
                        .getSystemService(AUDIO_SERVICE);
                audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                ivVolume.setBackgroundResource(R.drawable.speaker_unpresed);
            }
            else
            {
                AudioManager audioManager = (AudioManager) getApplicationContext()
                        .getSystemService(AUDIO_SERVICE);
                audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                ivVolume.setBackgroundResource(R.drawable.speaker_presed);
            }
            isVolume=!isVolume;
        }
    };
    /**
     * Brightness 0 dims only this window to its lowest level, and BRIGHTNESS_OVERRIDE_NONE hands
     * control back to the system setting.
     */
    View.OnClickListener onclickModeVideo = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!isMode) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.screenBrightness = 0;
                getWindow().setAttributes(layoutParams);
                ivMode.setBackgroundResource(R.drawable.nightmood);
            }
            else
            {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                getWindow().setAttributes(layoutParams);
                ivMode.setBackgroundResource(R.drawable.daymood);
            }
            isMode=!isMode;
        }
    };
    /**
     * Locking hides only the play, equalizer and size buttons and changes the lock icon; the other
     * controls stay as they are.
     */
    View.OnClickListener onclickLockVideo = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!isLock) {
                ivPlayVideo.setVisibility(View.GONE);
                ivEqualizer.setVisibility(View.GONE);
                ivSize.setVisibility(View.GONE);
                ivLock.setBackgroundResource(R.drawable.loack);
            }
            else
            {
                ivPlayVideo.setVisibility(View.VISIBLE);
                ivEqualizer.setVisibility(View.VISIBLE);
                ivSize.setVisibility(View.VISIBLE);
                ivLock.setBackgroundResource(R.drawable.unloack);
            }
            isLock=!isLock;
        }
    };
    View.OnClickListener onclickEqualizerVideo = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            popup();

        }
    };
    /**
     * Runs on the main handler every 500 ms while the video plays, moving the bar and start label
     * to the current position; at 30500 ms the bar gets 30500 and the label "00:30". If the
     * position equals duration exactly, it resets to 0. If playback is no longer running, it moves
     * the bar and label to the full duration. Either way it stops re-posting, so starting and
     * onPrepared must post it again.
     */
    Runnable seekrunnable = new Runnable() {
        @Override
        public void run() {

            if(videoView.isPlaying())
            {
                int milCurrent=videoView.getCurrentPosition();
                seekVideo.setProgress(milCurrent);
                try {
                    tvStartVideo.setText(formatTimeUnit(milCurrent));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(milCurrent==duration)
                {
                    seekVideo.setProgress(0);
                    tvStartVideo.setText("00:00");
                    handler.removeCallbacks(seekrunnable);
                }else {
                    handler.postDelayed(seekrunnable, 500);
                }
            }else
            {
                seekVideo.setProgress(duration);
                try {
                    tvStartVideo.setText(formatTimeUnit(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(seekrunnable);
            }

        }
    };

    /**
     * Each tap sizes the video, centred, to the next step of 25, 50, 75 and 100 percent of the
     * width and height Utils1 returns. The divide by 100 comes first and truncates, so a width of
     * 1080 gives 10*25 = 250 pixels at the first step, not 270.
     */
    View.OnClickListener onclickSizeVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (count == 0) {
                int width = Utils1.getScreenWidth();
                int height = Utils1.getScreenHeight();
                video_width = width / 100 * 25;
                video_height = height / 100 * 25;
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                        video_width, video_height);
                parms.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(parms);
                count++;
            } else if (count == 1) {
                int width = Utils1.getScreenWidth();
                int height = Utils1.getScreenHeight();
                video_width = width / 100 * 50;
                video_height = height / 100 * 50;
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                        video_width, video_height);
                parms.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(parms);
                count++;
            } else if (count == 2) {
                int width = Utils1.getScreenWidth();
                int height = Utils1.getScreenHeight();
                video_width = width / 100 * 75;
                video_height = height / 100 * 75;
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                        video_width, video_height);
                parms.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(parms);
                count++;
            } else if (count == 3) {
                int width = Utils1.getScreenWidth();
                int height = Utils1.getScreenHeight();
                video_width = width / 100 * 100;
                video_height = height / 100 * 100;
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                        video_width, video_height);
                parms.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(parms);
                // Wraps the cycle so the next tap starts again at 25 percent.
                count = 0;
            }
        }
    };
    /**
     * Builds the equalizer popup: a focusable PopupWindow 700 pixels high, a new Equalizer, five
     * vertical band bars, one master bar and a preset spinner, all wired to shared fields.
     */
    protected void popup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.equalizer, null);
        pwindo = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, 700, true);
        // A new Equalizer is created on each opening of the popup, with priority 0 on audio
        // session 0. The one of the last opening is released first.
        if (equalizer != null)
            equalizer.release();
        equalizer = new Equalizer(0, 0);
        equalizer.setEnabled(true);
        band = equalizer.getNumberOfBands();

        // The Equalizer reports its level range as a two-element array, lower limit first and
        // upper limit second.
        mineq = equalizer.getBandLevelRange()[0];
        maxeq = equalizer.getBandLevelRange()[1];
        pwindo.setContentView(layout);
        // Fixed at five entries; the bars, the readback loop and onProgressChanged all use bands 0
        // to 4.
        bandValue = new int[5];
        equalizerSpinner = (Spinner) layout.findViewById(R.id.videoMode);
        seekbar = (SeekBar) layout.findViewById(R.id.seekbar);
        seekbar1 = (VerticalSeekBar) layout.findViewById(R.id.seekBar1);
        seekbar2 = (VerticalSeekBar) layout.findViewById(R.id.seekBar2);
        seekbar3 = (VerticalSeekBar) layout.findViewById(R.id.seekBar3);
        seekbar4 = (VerticalSeekBar) layout.findViewById(R.id.seekBar4);
        seekbar5 = (VerticalSeekBar) layout.findViewById(R.id.seekBar5);
        // Each band bar runs from 0 to maxeq - mineq, with progress = level - mineq. With a range
        // of -1500 to 1500 the max is 3000, and a flat level of 0 shows as 1500.
        seekbar1.setMax(maxeq - mineq);
        seekbar1.setProgress(equalizer.getBandLevel((short) 0)-mineq);
        seekbar2.setMax(maxeq - mineq);
        seekbar2.setProgress(equalizer.getBandLevel((short) 1)-mineq);

        seekbar3.setMax(maxeq - mineq);
        seekbar3.setProgress(equalizer.getBandLevel((short) 2)-mineq);

        seekbar4.setMax(maxeq - mineq);
        seekbar4.setProgress(equalizer.getBandLevel((short) 3)-mineq);

        seekbar5.setMax(maxeq - mineq);
        seekbar5.setProgress(equalizer.getBandLevel((short) 4)-mineq);

        pwindo.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // The transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        pwindo.setOutsideTouchable(true);
        pwindo.showAtLocation(l_Layout, Gravity.CENTER, 0, 0);
        // Listeners are attached only after the initial progress values are set, so that setup
        // does not pass back through onProgressChanged into the Equalizer.
        seekbar.setOnSeekBarChangeListener(this);
        seekbar1.setOnSeekBarChangeListener(this);
        seekbar2.setOnSeekBarChangeListener(this);
        seekbar3.setOnSeekBarChangeListener(this);
        seekbar4.setOnSeekBarChangeListener(this);
        seekbar5.setOnSeekBarChangeListener(this);

        // Spinner entries come from the R.array.equ resource, and the handler below matches them
        // by their text.
        dataAdapter=new EqulizerDataAdapter(this, getResources().getStringArray(R.array.equ));
        equalizerSpinner.setAdapter(dataAdapter);
        equalizerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Maps the selected name to preset indices 0 to 9, in the order of the
                // equalizerMode names. A name that matches none leaves the current levels
                // unchanged, but the readback below still runs.
                equalizer_Mode = equalizerSpinner.getSelectedItem().toString();
                if (equalizer_Mode.equals("Normal")) {
                    equalizer.usePreset((short) 0);
                } else if (equalizer_Mode.equals("Classic")) {
                    equalizer.usePreset((short) 1);
                } else if (equalizer_Mode.equals("Dance")) {
                    equalizer.usePreset((short) 2);
                } else if (equalizer_Mode.equals("Flat")) {
                    equalizer.usePreset((short) 3);
                } else if (equalizer_Mode.equals("Folk")) {
                    equalizer.usePreset((short) 4);
                } else if (equalizer_Mode.equals("HeavyMetal")) {
                    equalizer.usePreset((short) 5);
                } else if (equalizer_Mode.equals("HipHop")) {
                    equalizer.usePreset((short) 6);
                } else if (equalizer_Mode.equals("Jazz")) {
                    equalizer.usePreset((short) 7);
                } else if (equalizer_Mode.equals("Pop")) {
                    equalizer.usePreset((short) 8);
                } else if (equalizer_Mode.equals("Rock")) {
                    equalizer.usePreset((short) 9);
                }
                // Reads back the levels the preset produced so the band bars can show them.
                for (int i = 0; i < 5; i++) {
                    bandValue[i] = equalizer.getBandLevel((short) i);
                }
                // progress = level - mineq, in step with the setMax span above.
                seekbar1.setProgress(bandValue[0]-mineq);
                seekbar2.setProgress(bandValue[1]-mineq);
                seekbar3.setProgress(bandValue[2]-mineq);
                seekbar4.setProgress(bandValue[3]-mineq);
                seekbar5.setProgress(bandValue[4]-mineq);
                seekbar1.updateThumb();
                seekbar2.updateThumb();
                seekbar3.updateThumb();
                seekbar4.updateThumb();
                seekbar5.updateThumb();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * For request code 2191 it resets the bar, reloads the same videoPath through initVideo, which
     * starts playback again, and shows the play icon. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==2191) {
            seekVideo.setProgress(0);
            initVideo();
            ivPlayVideo.setImageResource(R.drawable.play);
        }

    }
    /**
     * Turns bar progress back into a level by adding mineq, the reverse of the mapping in popup;
     * with mineq -1500, progress 2000 sets level 500. Bars are told apart by view id, and any
     * other id does nothing.
     */
    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

        switch (seek.getId()) {
            case R.id.seekBar1:
                equalizer.setBandLevel((short) 0, (short) (mineq + progress));
                break;
            case R.id.seekBar2:
                equalizer.setBandLevel((short) 1, (short) (mineq + progress));
                break;
            case R.id.seekBar3:
                equalizer.setBandLevel((short) 2, (short) (mineq + progress));
                break;
            case R.id.seekBar4:
                equalizer.setBandLevel((short) 3, (short) (mineq + progress));
                break;
            case R.id.seekBar5:
                equalizer.setBandLevel((short) 4, (short) (mineq + progress));
                break;
            case R.id.seekbar:
                // The master bar drives every band; bands 1, 2 and 4 get a third of the level
                equalizer.setBandLevel((short) 0, (short) (mineq + progress));
                // Integer division truncates toward zero. With mineq + progress at 500, bands 0
                // and 3 get 500 and bands 1, 2 and 4 get 166; at -500 they get -166.
                equalizer.setBandLevel((short) 1, (short) ((mineq + progress)/3));
                equalizer.setBandLevel((short) 2, (short) ((mineq + progress)/3));
                equalizer.setBandLevel((short) 3, (short)(mineq + progress));
                equalizer.setBandLevel((short) 4, (short) ((mineq + progress)/3));
                break;

        }
    }
    /**
     * Leaving the player gives the device its sound back and releases the equalizer.
     */
    @Override
    protected void onDestroy() {
        // A muted state is undone by running the volume click handler once, which unmutes both
        // streams and flips isVolume back.
        super.onDestroy();
        if (!isVolume)
            onclickVolumeVideo.onClick(ivVolume);
        if (equalizer != null)
            equalizer.release();
    }
    /**
     * Required by TouchChangeListener; nothing happens on touch release.
     */
    @Override
    public void TouchUP() {
    }
    /**
     * The start and stop tracking callbacks are left empty; only progress changes act on the
     * Equalizer.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }



}
