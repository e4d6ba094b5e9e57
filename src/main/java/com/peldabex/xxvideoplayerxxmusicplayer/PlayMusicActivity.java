/*
 * Plays one audio file picked by the caller. The user can seek, pause, step through the list the
 * song came from, and add the song to a stored playlist. onCreate reads the intent extras into
 * musicPath, musicImage, songname and musicPos, loads album art, and calls MusicPlay, which
 * rebuilds the shared player in FileUtils.mPlayer. seekrunnable reposts itself on the handler
 * every 100 ms while the player plays, keeping the seek bar and elapsed label current, and the
 * play, back and track buttons post or remove it. The two playlist popups open a DataBaseHelper,
 * scan for songname, and either insert the song or show a toast, with isplay carrying the
 * duplicate result from scan to insert.
 */
package com.peldabex.xxvideoplayerxxmusicplayer;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.peldabex.adapter.PlaylistMasterAdapter;
import com.peldabex.database.DataBaseHelper;
import com.peldabex.fragement.AlbumFragement;
import com.peldabex.fragement.AllSongsFragement;
import com.peldabex.fragement.ArtistFragement;
import com.peldabex.model.Playlist_Master;
import com.peldabex.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PlayMusicActivity extends Activity {

	LinearLayout l_Layout;
	/**
	 * cancelPlaylist is bound by both popup() and add_popup(), so it refers to whichever popup was
	 * inflated last.
	 */
	ImageView back, iv_playlist, musicPrev, musicPlay, musicNext,
			ivPlayMusic, btnAddPlaylist, btnPlaylist, cancelPlaylist;
	SeekBar musicSeekBar;
	/**
	 * musicPath is handed to setDataSource, musicImage becomes the id segment of the album-art
	 * URI, and songname is what the duplicate scans compare against column 1; the three
	 * playlistSong fields are overwritten on every scanned row.
	 */
	String musicPath, musicImage, songname, tbl_name, album,playlistSongName,playlistSongImage,playlistSongPath;
	TextView error, leftStart, rightEnd;
	EditText edtPlaylist;
	/**
	 * Index into the list of the current source; next and prev only change it while it stays
	 * between 0 and that list's size minus one.
	 */
	int musicPos;
	/**
	 * popupWindow holds the new-playlist dialog from add_popup, and pwindo holds the playlist
	 * chooser from popup.
	 */
	PopupWindow popupWindow,pwindo;
	PlaylistMasterAdapter playlistMasterAdapter;
	ArrayList<Playlist_Master> tableList;
	DataBaseHelper dataBaseHelper;
	ListView lstPlaylist;
	/**
	 * Created with the activity on the main thread, so seekrunnable runs there and may update
	 * views directly.
	 */
	Handler handler = new Handler();
	/**
	 * isplay is set when the current song is found in the scanned rows; it is reset before each
	 * scan and after each track change.
	 */
	boolean insert=true,isplay=false,click=false;

	Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen awake and hides the status bar while this screen is shown.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.play_music_activity);
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must follow setContentView, because findViewById resolves against the inflated layout
		// and the Glide call below needs ivPlayMusic.
		FindId();

		// The album extra names the source list ("Song", "Album", "Artist" or "Playlist") that
		// next and prev read from later.
		album = getIntent().getStringExtra("album");

		if (getIntent() != null) {

			// Every branch reads the same four extras; musicPos falls back to 0 when it is absent.
			if (album.equals("Song")) {

				musicPath = getIntent().getStringExtra("musicPath");
				musicImage = getIntent().getStringExtra("musicImage");
				songname = getIntent().getStringExtra("songname");
				musicPos = getIntent().getIntExtra("musicPos", 0);

			} else if (album.equals("Album")) {

				musicPath = getIntent().getStringExtra("musicPath");
				musicImage = getIntent().getStringExtra("musicImage");
				songname = getIntent().getStringExtra("songname");
				musicPos = getIntent().getIntExtra("musicPos", 0);

			} else if (album.equals("Artist")) {

				musicPath = getIntent().getStringExtra("musicPath");
				musicImage = getIntent().getStringExtra("musicImage");
				musicPos = getIntent().getIntExtra("musicPos", 0);
				songname = getIntent().getStringExtra("songname");

			}
			else if (album.equals("Playlist")) {

				musicPath = getIntent().getStringExtra("musicPath");
				musicImage = getIntent().getStringExtra("musicImage");
				musicPos = getIntent().getIntExtra("musicPos", 0);
				songname = getIntent().getStringExtra("songname");

			}
			
			uri = Uri.parse("content://media/external/audio/media/"
					+ musicImage + "/albumart");
			// Glide cross-fades the art in, caches it on disk, scales it to 150 by 150, and shows
			// music_player if the load fails.
			Glide.with(this).load(uri).crossFade()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(R.drawable.music_player).override(150, 150)
					.into(ivPlayMusic);
		}
		MusicPlay();

		musicSeekBar
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// setProgress from seekrunnable also fires this callback with fromUser
						// false; without the check, every tick would seek the player back to its
						// own position.
						if (fromUser) {
							// progress goes straight to seekTo as milliseconds, which matches only
							// while the bar's max holds the duration in milliseconds, as the
							// prepared listener sets it.
							FileUtils.mPlayer.seekTo(progress);
							try {
								leftStart.setText(formatTimeUnit(progress));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Binds the main layout's views and wires its five click listeners; the popup views live in
	 * their own layouts and are bound when each popup opens.
	 */
	public void FindId() {
		l_Layout = (LinearLayout) findViewById(R.id.l_layout);
		back = (ImageView) findViewById(R.id.back);
		error = (TextView) findViewById(R.id.error);
		ivPlayMusic = (ImageView) findViewById(R.id.ivPlayMusic);
		musicPrev = (ImageView) findViewById(R.id.musicPrev);
		musicPlay = (ImageView) findViewById(R.id.musicPlay);
		musicNext = (ImageView) findViewById(R.id.musicNext);
		leftStart = (TextView) findViewById(R.id.leftStart);
		rightEnd = (TextView) findViewById(R.id.rightEnd);
		iv_playlist = (ImageView) findViewById(R.id.playlist);
		musicSeekBar = (SeekBar) findViewById(R.id.musicSeekBar);
		back.setOnClickListener(onClickBack);
		musicPlay.setOnClickListener(onClickMusicPlay);
		musicNext.setOnClickListener(onClickMusicNext);
		musicPrev.setOnClickListener(onClickMusicPrev);
		iv_playlist.setOnClickListener(onClickPlaylist);
	}

	/**
	 * Replaces the shared player with a fresh one for musicPath, prepares it synchronously
	 * (blocking the UI thread until ready), starts it, and starts the position ticks; any failure
	 * is printed and leaves the new player unstarted.
	 */
	public void MusicPlay() {
		try {
			if (FileUtils.mPlayer.isPlaying()) {
				FileUtils.mPlayer.stop();
			}
			// The player lives in the static FileUtils.mPlayer, so it outlives this activity. Back
			// and finish only pause it, and the next MusicPlay call releases it and replaces it
			// with a new instance. A player that is already paused is released without stop.
			FileUtils.mPlayer.release();
			FileUtils.mPlayer = new MediaPlayer();
			// A missing or unreadable path throws here, skipping prepare, start and the first
			// tick.
			FileUtils.mPlayer.setDataSource(musicPath);
			FileUtils.mPlayer.prepare();
			FileUtils.mPlayer.start();
			// The first tick comes 100 ms after start, when isPlaying is already true, so the
			// chain of reposts begins.
			handler.postDelayed(seekrunnable, 100);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Registered after prepare() has returned, on whichever player instance FileUtils.mPlayer
		// now holds.
		FileUtils.mPlayer.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {

				// Moves playback 100 ms in, then the bar and left label are reset to zero.
				mp.seekTo(100);
				musicSeekBar.setProgress(0);
				leftStart.setText("00:00");
				// Setting max to the duration puts the bar and the player's position on the same
				// millisecond scale.
				musicSeekBar.setMax(mp.getDuration());
				try {
					rightEnd.setText(formatTimeUnit(mp.getDuration()));
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Each tick copies the player position into the bar and left label, then schedules the next
	 * tick in 100 ms.
	 */
	Runnable seekrunnable = new Runnable() {

		@Override
		public void run() {
			if (FileUtils.mPlayer!= null && FileUtils.mPlayer.isPlaying()) {
				// Update Seek Bar value Continuously
				int mCurrentPosition = FileUtils.mPlayer.getCurrentPosition();
				musicSeekBar.setProgress(mCurrentPosition);
				try {
					leftStart.setText(formatTimeUnit(mCurrentPosition));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The repost sits inside the isPlaying check, so the chain ends on its own once
				// playback pauses or ends, and play must post it again.
				handler.postDelayed(seekrunnable, 100);
			}
		}
	};

	/**
	 * Whole minutes come first, then seconds minus those minutes: 125000 ms gives 2 and 125 - 120
	 * = 5, so "02:05"; minutes are not wrapped into hours, so 3725000 ms gives "62:05".
	 */
	private String formatTimeUnit(long millis) throws ParseException {
		// Converting milliseconds into minute:seconds format.
		return String
				.format("%02d:%02d",
						TimeUnit.MILLISECONDS.toMinutes(millis),
						TimeUnit.MILLISECONDS.toSeconds(millis)
								- TimeUnit.MINUTES
										.toSeconds(TimeUnit.MILLISECONDS
												.toMinutes(millis)));
	}

	/**
	 * Same steps as onBackPressed; removing seekrunnable ensures no queued tick touches this
	 * screen's views after finish.
	 */
	View.OnClickListener onClickBack = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (FileUtils.mPlayer != null && FileUtils.mPlayer.isPlaying()) {
				FileUtils.mPlayer.pause();
				musicPlay.setImageResource(R.drawable.music_play);
				handler.removeCallbacks(seekrunnable);
			}
			finish();
		}
	};

	/**
	 * Finishes directly rather than through super, after pausing playback if it is running.
	 */
	@Override
	public void onBackPressed() {
		if (FileUtils.mPlayer != null && FileUtils.mPlayer.isPlaying()) {
			FileUtils.mPlayer.pause();
			musicPlay.setImageResource(R.drawable.music_play);
			handler.removeCallbacks(seekrunnable);
		}
		finish();
	}

	/**
	 * Opens the chooser listing existing playlists.
	 */
	View.OnClickListener onClickPlaylist = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			popup();
		}
	};

	/**
	 * Toggles playback; music_play is the icon while paused and music_push while playing.
	 */
	View.OnClickListener onClickMusicPlay = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (FileUtils.mPlayer != null) {
				if (FileUtils.mPlayer.isPlaying()) {
					FileUtils.mPlayer.pause();
					musicPlay.setImageResource(R.drawable.music_play);
					handler.removeCallbacks(seekrunnable);
				} else {
					// start after pause resumes from the paused position, and the tick is posted
					// again because the chain stopped while paused.
					FileUtils.mPlayer.start();
					musicPlay.setImageResource(R.drawable.music_push);
					handler.postDelayed(seekrunnable, 100);
				}
			}
		}
	};

	/**
	 * Moves to the following entry of the source named by album; at the last index nothing
	 * changes, for example size 5 and musicPos 4 fails 4 < 4.
	 */
	View.OnClickListener onClickMusicNext = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (album.equals("Song")) {

				if (musicPos< AllSongsFragement.list_path.size() -1) {
					musicPos =musicPos + 1;
					// The Song source keeps two parallel lists, so one index selects both the path
					// and the media id.
					musicPath = AllSongsFragement.list_path.get(musicPos);
					musicImage = AllSongsFragement.list_music_id.get(musicPos);
					File file = new File(musicPath);
					// songname becomes the last path segment including its extension, for example
					// "/sdcard/Music/a.mp3" gives "a.mp3", and the duplicate scans compare against
					// this form.
					songname = file.getName();
					String path = "content://media/external/audio/media/"
							+ musicImage + "/" + "albumart";
					uri = Uri.parse(path);
					Glide.with(PlayMusicActivity.this).load(uri).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_launcher).override(150, 150)
							.into(ivPlayMusic);
					// Restart playback first, then show the icon for the playing state.
					MusicPlay();
					musicPlay.setImageResource(R.drawable.music_push);
					// Clears the duplicate flag for the newly loaded song.
					isplay=false;
				}

			} else if (album.equals("Album")) {
				if (musicPos<AlbumFragement.singleAlbums.size() - 1) {
					musicPos =musicPos + 1;
					// For album entries, getAlbumSongName holds the path that MusicPlay passes to
					// setDataSource.
					musicPath = AlbumFragement.singleAlbums
							.get(musicPos).getAlbumSongName();
					File file = new File(musicPath);
					songname = file.getName();
					musicImage = AlbumFragement.singleAlbums
							.get(musicPos).getAlbumImg();
					String path = "content://media/external/audio/media/"
							+ musicImage + "/" + "albumart";
					uri = Uri.parse(path);
					Glide.with(PlayMusicActivity.this).load(uri).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_launcher).override(150, 150)
							.into(ivPlayMusic);
					MusicPlay();
					musicPlay.setImageResource(R.drawable.music_push);
					isplay=false;
				}

			} else if (album.equals("Artist")) {

				if (musicPos < ArtistFragement.artistsingleAlbum.size() - 1) {
					musicPos =musicPos+ 1;
					// Artist entries also supply the playable path through getAlbumSongName.
					musicPath = ArtistFragement.artistsingleAlbum
							.get(musicPos).getAlbumSongName();
					musicImage = ArtistFragement.artistsingleAlbum
							.get(musicPos).getAlbumImg();
					File file = new File(musicPath);
					songname = file.getName();
					String path = "content://media/external/audio/media/"
							+ musicImage + "/" + "albumart";
					uri = Uri.parse(path);
					Glide.with(PlayMusicActivity.this).load(uri).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_launcher).override(150, 150)
							.into(ivPlayMusic);
					MusicPlay();
					musicPlay.setImageResource(R.drawable.music_push);
					isplay=false;
				}
			}
			else if (album.equals("Playlist")) {

				if (musicPos < ListAllPlaylistSong.playlistSong.size() - 1) {
					musicPos =musicPos+ 1;
					// Playlist entries supply the path through getAlbumSongPath instead.
					musicPath = ListAllPlaylistSong.playlistSong.get(musicPos).getAlbumSongPath();
					musicImage = ListAllPlaylistSong.playlistSong.get(musicPos).getAlbumImg();
					File file = new File(musicPath);
					songname = file.getName();
					String path = "content://media/external/audio/media/"
							+ musicImage + "/" + "albumart";
					uri = Uri.parse(path);
					Glide.with(PlayMusicActivity.this).load(uri).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_launcher).override(150, 150)
							.into(ivPlayMusic);
					MusicPlay();
					musicPlay.setImageResource(R.drawable.music_push);
					isplay=false;
				}
			}
		}
	};

	/**
	 * Moves to the preceding entry of the current source; at index 0 the current track keeps
	 * playing and nothing is reloaded.
	 */
	View.OnClickListener onClickMusicPrev = new View.OnClickListener() {
		public void onClick(View v) {
			if (album.equals("Song")) {
				if(musicPos > 0) {
					musicPos = musicPos - 1;
					musicPath = AllSongsFragement.list_path.get(musicPos);
					musicImage = AllSongsFragement.list_music_id.get(musicPos);
					File file = new File(musicPath);
					songname = file.getName();
					String path = "content://media/external/audio/media/"
							+ musicImage + "/" + "albumart";
					uri = Uri.parse(path);
					Glide.with(PlayMusicActivity.this).load(uri).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_launcher).override(150, 150)
							.into(ivPlayMusic);
					MusicPlay();
					musicPlay.setImageResource(R.drawable.music_push);
					isplay=false;
				} else {
					// Leaves musicPos at the first entry.
					musicPos = 0;
				}

			} else if (album.equals("Album")) {

				if(musicPos > 0) {
					musicPos = musicPos - 1;
					musicPath = AlbumFragement.singleAlbums
							.get(musicPos).getAlbumSongName();
					File file = new File(musicPath);
					songname = file.getName();

					musicImage = AlbumFragement.singleAlbums
							.get(musicPos).getAlbumImg();
					String path = "content://media/external/audio/media/"
							+ musicImage + "/" + "albumart";
					uri = Uri.parse(path);
					Glide.with(PlayMusicActivity.this).load(uri).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_launcher).override(150, 150)
							.into(ivPlayMusic);
					MusicPlay();
					musicPlay.setImageResource(R.drawable.music_push);
					isplay=false;
				} else {
					musicPos = 0;
				}

			} else if (album.equals("Artist")) {

				if (musicPos> 0) {
					musicPos = musicPos- 1;
					musicPath = ArtistFragement.artistsingleAlbum
							.get(musicPos).getAlbumSongName();
					File file = new File(musicPath);
					songname = file.getName();
					musicImage = ArtistFragement.artistsingleAlbum
							.get(musicPos).getAlbumImg();
					String path = "content://media/external/audio/media/"
							+ musicImage + "/" + "albumart";
					uri = Uri.parse(path);
					Glide.with(PlayMusicActivity.this).load(uri).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_launcher).override(150, 150)
							.into(ivPlayMusic);
					MusicPlay();
					musicPlay.setImageResource(R.drawable.music_push);
					isplay=false;
				} else {
					musicPos = 0;
				}
			}
			else if (album.equals("Playlist")) {

				if(musicPos> 0) {
					musicPos = musicPos-1;
					musicPath = ListAllPlaylistSong.playlistSong.get(musicPos).getAlbumSongPath();
					File file = new File(musicPath);
					songname = file.getName();
					musicImage = ListAllPlaylistSong.playlistSong.get(musicPos).getAlbumImg();
					String path = "content://media/external/audio/media/"
							+ musicImage + "/" + "albumart";
					uri = Uri.parse(path);
					Glide.with(PlayMusicActivity.this).load(uri).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_launcher).override(150, 150)
							.into(ivPlayMusic);
					MusicPlay();
					musicPlay.setImageResource(R.drawable.music_push);
					isplay=false;
				} else {
					musicPos = 0;
				}
			}

		}
	};

	/**
	 * Shows a 900 by 700 pixel focusable dialog so the EditText can take the keyboard, with a
	 * transparent background and outside touches enabled.
	 */
	protected void add_popup() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.add_in_playlist, null);

		popupWindow = new PopupWindow(popupView, 900, 700, true);
		
		popupWindow.setContentView(popupView);

		popupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);

		popupWindow.showAtLocation(l_Layout, Gravity.CENTER, 0, 0);

		edtPlaylist = (EditText) popupView
				.findViewById(R.id.playlist_name);

		btnAddPlaylist = (ImageView) popupView
				.findViewById(R.id.add_playlist);
		
		cancelPlaylist = (ImageView) popupView
				.findViewById(R.id.cancleInplaylist);

		
		btnAddPlaylist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The typed name is stored unchanged in the static FileUtils.tblName, which the
				// insert calls below read.
				FileUtils.tblName = edtPlaylist.getText().toString();

				isplay = false;
				try{
					// First pass scans the rows returned by getAllSong for songname; each use of
					// the helper calls createDatabase before openDatabase.
					dataBaseHelper = new DataBaseHelper(PlayMusicActivity.this);
					dataBaseHelper.createDatabase();
					dataBaseHelper.openDatabase();
					Cursor c1= dataBaseHelper.getAllSong();
					// Any stored row whose name equals songname sets isplay.
					if (c1 != null && c1.getCount() > 0)
					{
						c1.moveToFirst();
						do {
							playlistSongName = c1.getString(1);
							playlistSongImage = c1.getString(2);
							playlistSongPath = c1.getString(3);
							if(songname.equals(playlistSongName))
							{
								isplay = true;
							}
						}while (c1.moveToNext());
					}
					c1.close();
				}catch (Exception e)
				{
					e.printStackTrace();
				}
				// Closed after the scan whether or not it threw.
				dataBaseHelper.closeDataBase();
				// On a duplicate the insert below is skipped and the dialog stays open.
				if (isplay)
				{
					Toast.makeText(PlayMusicActivity.this,
							"You have already add Playlist...!",
							2000).show();
				}
				
				try {
					// An empty name is rejected even after a duplicate toast, so both toasts can
					// appear.
					if (FileUtils.tblName.equals("")) {
						Toast.makeText(PlayMusicActivity.this, "Please enter playlist name...!",
								2000).show();

					} else if (!isplay) {
						
						dataBaseHelper = new DataBaseHelper(
								PlayMusicActivity.this);
						dataBaseHelper.createDatabase();
						dataBaseHelper.openDatabase();
						// Creates the table, records its name in the master list that popup()
						// reads back, then inserts name, image and path in the order the scans
						// read columns 1, 2 and 3.
						dataBaseHelper.Create_PlayList(FileUtils.tblName);
						dataBaseHelper
								.Add_PlaylistInMaster(FileUtils.tblName);
						dataBaseHelper.Playlist_Insert(FileUtils.tblName,
								songname, musicImage, musicPath);
						Toast.makeText(PlayMusicActivity.this,
								"You have add song in playlist...!",
								2000).show();
						// A failure goes to the catch, which shows the exception message and
						// closes the helper too.
						dataBaseHelper.closeDataBase();
						// The dialog closes only after a successful insert.
						popupWindow.dismiss();
					}
				} catch (Exception e) {
					Toast.makeText(PlayMusicActivity.this, e.getMessage(),
							2000).show();
					dataBaseHelper.closeDataBase();
				}

			}
		});
		// Dismisses without saving anything.
		cancelPlaylist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	/**
	 * Lists saved playlists from the master list, one Playlist_Master per row built from column 1.
	 * Tapping one adds the current song unless it is already there; the create button switches to
	 * add_popup.
	 */
	protected void popup() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.create_playlist_popup,
				null);

		pwindo = new PopupWindow(popupView, 900, 700, true);
		
		pwindo.setContentView(popupView);

		pwindo.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pwindo.setOutsideTouchable(true);

		pwindo.showAtLocation(l_Layout, Gravity.CENTER, 0, 0);

		lstPlaylist = (ListView) popupView.findViewById(R.id.all_playlist);
		btnPlaylist = (ImageView) popupView.findViewById(R.id.create_playlist);
		cancelPlaylist = (ImageView) popupView.findViewById(R.id.cancle_playlist);

		try {
			dataBaseHelper = new DataBaseHelper(PlayMusicActivity.this);
			dataBaseHelper.createDatabase();
			dataBaseHelper.openDatabase();
			Cursor cursor = dataBaseHelper.get_PlaylistInMaster();
			// With no rows the list is neither shown nor given an adapter.
			if (cursor != null && cursor.getCount() > 0) {
				lstPlaylist.setVisibility(View.VISIBLE);
				tableList = new ArrayList<Playlist_Master>();
				cursor.moveToFirst();
				do {
					tbl_name = cursor.getString(1);

					Playlist_Master table = new Playlist_Master(tbl_name);
					tableList.add(table);

				} while (cursor.moveToNext());
			}
			if (cursor.getCount() > 0) {
				playlistMasterAdapter = new PlaylistMasterAdapter(
						PlayMusicActivity.this, tableList);
				lstPlaylist.setAdapter(playlistMasterAdapter);
			}
			cursor.close();

		} catch (Exception e) {
			Toast.makeText(PlayMusicActivity.this, e.getMessage(), 2000)
					.show();
		}
		// The helper is closed once the list is loaded, and each click opens its own helper.
		dataBaseHelper.closeDataBase();

		lstPlaylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes tableList, which has the adapter's row order.
				FileUtils.tblName = tableList.get(position).getPlaylistName();
				if (FileUtils.tblName.equals(FileUtils.tblName)) {

					isplay = false;
					try{
						dataBaseHelper = new DataBaseHelper(PlayMusicActivity.this);
						dataBaseHelper.createDatabase();
						dataBaseHelper.openDatabase();
						// Only the chosen playlist is scanned here, so one song can be added to
						// several playlists.
						Cursor c2= dataBaseHelper.getSinglePlaylistSongs(FileUtils.tblName);
						if (c2 != null && c2.getCount() > 0)
						{
							c2.moveToFirst();
							do {
								playlistSongName = c2.getString(1);
								playlistSongImage = c2.getString(2);
								playlistSongPath = c2.getString(3);
								if(songname.equals(playlistSongName))
								{
									isplay = true;
								}
							}while (c2.moveToNext());
						}
						c2.close();
					}catch (Exception e)
					{
						e.printStackTrace();
					}
					dataBaseHelper.closeDataBase();
					// A duplicate closes the chooser after the toast.
					if (isplay)
					{
						Toast.makeText(PlayMusicActivity.this,
								"You have already add Playlist...!",
								2000).show();
						pwindo.dismiss();
					}
					else{
						
						try {
							dataBaseHelper = new DataBaseHelper(
									PlayMusicActivity.this);
							dataBaseHelper.createDatabase();
							dataBaseHelper.openDatabase();
							// No table is created here, since the chosen name already exists in
							// the master list.
							dataBaseHelper.Playlist_Insert(FileUtils.tblName,
									songname, musicImage, musicPath);
							Toast.makeText(PlayMusicActivity.this,
									"You have add song in playlist...!",
									2000).show();
							dataBaseHelper.closeDataBase();
							pwindo.dismiss();

						} catch (Exception e) {
							Toast.makeText(PlayMusicActivity.this,
									e.getMessage(), 2000).show();
							dataBaseHelper.closeDataBase();
						}
					}
				}
			}
		});

		// The chooser is dismissed before add_popup opens, so only one popup is shown at a time.
		btnPlaylist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pwindo.dismiss();
				add_popup();

			}
		});
		// cancelPlaylist now refers to this popup's cancel button.
		cancelPlaylist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pwindo.dismiss();
			}
		});
	}

}
