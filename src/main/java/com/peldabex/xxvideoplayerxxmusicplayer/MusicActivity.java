/*
 * Shows the music library as four swipeable pages (songs, album, artist, playlist) under a row of
 * four tab labels. FindByID wires the labels and must run before setViewPager, which colours them
 * and listens for page changes. Clicking a label or swiping keeps the label colours in step with
 * the page. Selecting the playlist page reloads the playlists from DataBaseHelper into a new
 * PlaylistAdapter on PlaylistFragement.lst_playlist. The static fields hold this state so other
 * classes can reach it.
 */
package com.peldabex.xxvideoplayerxxmusicplayer;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldabex.adapter.PlaylistAdapter;
import com.peldabex.adapter.ViewPagerAdapter;
import com.peldabex.database.DataBaseHelper;
import com.peldabex.fragement.PlaylistFragement;
import com.peldabex.model.PlaylistAlbum;

import java.util.ArrayList;

/**
 * This MusicActivity used to show audio files list in Album wise, Artist wise, Song wise and playlist wise
 */

public class MusicActivity extends FragmentActivity
{

	/**
	 * Replaced with a new adapter on each getPlayList run.
	 */
	public static PlaylistAdapter playlistAdapter;
	/**
	 * Rebuilt by getPlayList; one entry per playlist row in the database.
	 */
	public static ArrayList<PlaylistAlbum> playlistAlbums;
	public static ArrayList<Integer> playlistId;
	public static int playlist_id;
	public static ArrayList<PlaylistAlbum> playlistSong;

	/**
	 * Static, so the current page can be read or changed from outside this activity.
	 */
	public static ViewPager pager;

	ViewPagerAdapter viewPagerAdapter;

	LayoutInflater inflater;
	ImageView back;

	TextView tvSongs, tvAlbum, tvArtist, tvPlaylists;

	DataBaseHelper dataBaseHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.music_activity);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Views must be found first, since setViewPager colours the tab labels and the back button
		// is wired just below.
		FindByID();
		setViewPager();

		back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		// The page listener is already registered, so moving to page 3 here also triggers the
		// playlist reload in onPageSelected.
		if (getIntent().getBooleanExtra("playlist", false))

		{
			pager.setCurrentItem(3);
		}

	}

	/**
	 * To init view pager and define initial value
	 */
	private void setViewPager()
	{
		pager = (ViewPager) findViewById(R.id.viewpager);
		viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(viewPagerAdapter);
		pager.setCurrentItem(0);
		// With four pages, a limit of 3 keeps every page alive; from page 0, pages 1 to 3 all fall
		// within the limit.
		pager.setOffscreenPageLimit(3);

		// The colour #21488f marks the selected tab and #2c5db2 marks the others. All labels start
		// with white text.
		tvSongs.setBackgroundColor(Color.parseColor("#21488f"));
		tvSongs.setTextColor(getResources().getColor(R.color.white));
		tvAlbum.setBackgroundColor(Color.parseColor("#2c5db2"));
		tvAlbum.setTextColor(getResources().getColor(R.color.white));
		tvArtist.setBackgroundColor(Color.parseColor("#2c5db2"));
		tvArtist.setTextColor(getResources().getColor(R.color.white));
		tvPlaylists.setBackgroundColor(Color.parseColor("#2c5db2"));
		tvPlaylists.setTextColor(getResources().getColor(R.color.white));

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// This fires for both swipes and setCurrentItem calls, so the label colours follow
				// the page however it was changed.
				if (position == 0)
				{

					tvSongs.setTextColor(getResources().getColor(R.color.white));
					tvSongs.setBackgroundColor(Color.parseColor("#21488f"));
					tvAlbum.setBackgroundColor(Color.parseColor("#2c5db2"));
					tvArtist.setBackgroundColor(Color.parseColor("#2c5db2"));
					tvPlaylists.setBackgroundColor(Color.parseColor("#2c5db2"));
				}

				else if (position == 1)
				{
					tvAlbum.setTextColor(getResources().getColor(R.color.white));
					tvSongs.setBackgroundColor(Color.parseColor("#2c5db2"));
					tvAlbum.setBackgroundColor(Color.parseColor("#21488f"));
					tvArtist.setBackgroundColor(Color.parseColor("#2c5db2"));
					tvPlaylists.setBackgroundColor(Color.parseColor("#2c5db2"));
				}

				else if (position == 2)
				{
					tvArtist.setTextColor(getResources().getColor(R.color.white));
					tvSongs.setBackgroundColor(Color.parseColor("#2c5db2"));
					tvAlbum.setBackgroundColor(Color.parseColor("#2c5db2"));
					tvArtist.setBackgroundColor(Color.parseColor("#21488f"));
					tvPlaylists.setBackgroundColor(Color.parseColor("#2c5db2"));
				}

				else if (position == 3)
				{
					tvPlaylists.setTextColor(getResources().getColor(R.color.white));
					tvSongs.setBackgroundColor(Color.parseColor("#2c5db2"));
					tvAlbum.setBackgroundColor(Color.parseColor("#2c5db2"));
					tvArtist.setBackgroundColor(Color.parseColor("#2c5db2"));
					tvPlaylists.setBackgroundColor(Color.parseColor("#21488f"));

					// Cleared first; getPlayList then gives the list a new adapter, empty when the
					// database holds no playlist.
					if (playlistAlbums != null)
						playlistAlbums.clear();

					// This runs on every visit to page 3, so playlists added since the last visit
					// appear.
					getPlayList();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}
		});
	}

	/**
	 * To handle tab click event
	 */
	View.OnClickListener onclickSong = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			tvSongs.setTextColor(getResources().getColor(R.color.white));
			pager.setCurrentItem(0);

			tvSongs.setBackgroundColor(Color.parseColor("#21488f"));
			tvAlbum.setBackgroundColor(Color.parseColor("#2c5db2"));
			tvArtist.setBackgroundColor(Color.parseColor("#2c5db2"));
			tvPlaylists.setBackgroundColor(Color.parseColor("#2c5db2"));

		}
	};

	View.OnClickListener onclickAlbum = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			tvAlbum.setTextColor(getResources().getColor(R.color.white));
			pager.setCurrentItem(1);
			tvSongs.setBackgroundColor(Color.parseColor("#2c5db2"));
			tvAlbum.setBackgroundColor(Color.parseColor("#21488f"));
			tvArtist.setBackgroundColor(Color.parseColor("#2c5db2"));
			tvPlaylists.setBackgroundColor(Color.parseColor("#2c5db2"));

		}
	};

	View.OnClickListener onclickArtist = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			tvAlbum.setTextColor(getResources().getColor(R.color.white));
			pager.setCurrentItem(2);
			tvSongs.setBackgroundColor(Color.parseColor("#2c5db2"));
			tvAlbum.setBackgroundColor(Color.parseColor("#2c5db2"));
			tvArtist.setBackgroundColor(Color.parseColor("#21488f"));
			tvPlaylists.setBackgroundColor(Color.parseColor("#2c5db2"));

		}
	};

	View.OnClickListener onclickPlaylists = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			tvPlaylists.setTextColor(getResources().getColor(R.color.white));
			// Moving to page 3 also triggers the playlist reload in onPageSelected, unless the
			// pager is already on that page.
			pager.setCurrentItem(3);
			tvSongs.setBackgroundColor(Color.parseColor("#2c5db2"));
			tvAlbum.setBackgroundColor(Color.parseColor("#2c5db2"));
			tvArtist.setBackgroundColor(Color.parseColor("#2c5db2"));
			tvPlaylists.setBackgroundColor(Color.parseColor("#21488f"));

		}
	};

	private void FindByID()
	{
		tvSongs = (TextView) findViewById(R.id.tvSongs);
		tvSongs.setOnClickListener(onclickSong);
		tvAlbum = (TextView) findViewById(R.id.tvAlbum);
		tvAlbum.setOnClickListener(onclickAlbum);
		// The view id is spelled tvArist in the layout.
		tvArtist = (TextView) findViewById(R.id.tvArist);
		tvArtist.setOnClickListener(onclickArtist);
		tvPlaylists = (TextView) findViewById(R.id.tvPlaylists);
		tvPlaylists.setOnClickListener(onclickPlaylists);
		back = (ImageView) findViewById(R.id.back);

		tvSongs.setText("Songs");
		tvAlbum.setText("Album");
		tvArtist.setText("Artist");
		tvPlaylists.setText("Playlist");
	}

	@Override
	public void onBackPressed()
	{
		// Leaving this screen always reopens MainActivity, after the default back handling.
		super.onBackPressed();
		startActivity(new Intent(MusicActivity.this, MainActivity.class));

		finish();

	}

	/**
	 * createDatabase must precede openDatabase. Column 1 of each playlist row is read as its name.
	 * After the loop, PlaylistFragement.playlistName holds the last row's name. The list gets a new
	 * adapter even when there is no row. Any exception is shown as a toast with its message.
	 */
	public void getPlayList()
	{

		try
		{
			dataBaseHelper = new DataBaseHelper(MusicActivity.this);
			dataBaseHelper.createDatabase();
			dataBaseHelper.openDatabase();

			Cursor c = dataBaseHelper.getAllPlaylist();
			playlistAlbums = new ArrayList<PlaylistAlbum>();
			// Reset to an empty list on every load.
			playlistId = new ArrayList<Integer>();

			if (c != null && c.getCount() > 0)
			{
				c.moveToFirst();
				do
				{

					PlaylistFragement.playlistName = c.getString(1);
					PlaylistAlbum album = new PlaylistAlbum(PlaylistFragement.playlistName);
					playlistAlbums.add(album);

				} while (c.moveToNext());
			}
			c.close();
			dataBaseHelper.closeDataBase();

			playlistAdapter = new PlaylistAdapter(MusicActivity.this, playlistAlbums);
			playlistAdapter.notifyDataSetChanged();
			// PlaylistFragement.lst_playlist must already be set by the playlist page. Any error
			// here ends in the toast below instead of a crash.
			PlaylistFragement.lst_playlist.setAdapter(playlistAdapter);

		}
		catch (Exception e)
		{
			Toast.makeText(MusicActivity.this, e.getMessage(), 2000).show();
		}
	}

}
