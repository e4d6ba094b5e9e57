/*
 * Lists the device's video folders and opens one folder's videos on tap. onCreate sets up the
 * window and the shared image loader, then either asks for storage permission or starts loadVideo
 * right away; a grant in onRequestPermissionsResult starts the same task. loadVideo runs
 * getPhotoList off the UI thread to fill the static arrayGridAlbums, then binds that list to the
 * ListView on the UI thread. A tap fills FileUtils.cursorData with that folder's videos through
 * initPhotoImages before GallaryPhotosActivity starts. The overflow icon opens a popup that
 * switches between this screen and MusicActivity.
 */
package com.peldabex.xxvideoplayerxxmusicplayer;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peldabex.adapter.GallarylistAdapter;
import com.peldabex.model.GalleryPhotoAlbum;
import com.peldabex.model.MediaType;
import com.peldabex.model.Utils;
import com.peldabex.utils.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class MainActivity extends Activity
{
	ListView gridView, listView;
	ImageView more;

	public static Uri images;
	/**
	 * Static, so the list adapter and other screens reach the same loader configured in
	 * initImageLoader.
	 */
	public static ImageLoader imgLoader;
	/**
	 * Static and replaced by a new list on every getPhotoList run; one entry per named video
	 * folder.
	 */
	public static ArrayList<GalleryPhotoAlbum> arrayGridAlbums;
	public static String[] drawerListString =
	{ "Video", "Audio" };

	ProgressDialog pd = null;

	boolean click = true;
	PopupWindow pwindo;
	LinearLayout l_Layout;
	DrawerLayout drawerLayout;

	GallarylistAdapter adapter;

	/**
	 * The order matters: onCreate checks only index 0, and onRequestPermissionsResult reads
	 * grantResults[0], which follows this order.
	 */
	String[] PERMISSIONS =
	{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		l_Layout = (LinearLayout) findViewById(R.id.layout);
		more = (ImageView) findViewById(R.id.more);
		gridView = (ListView) findViewById(R.id.gridAlbum);
		more.setOnClickListener(onClickIvMore);
		initImageLoader();
		// Only READ_EXTERNAL_STORAGE is checked, but all three are requested together under
		// request code 1. When it is already granted, loading starts at once without a prompt.
		if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED)
			ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
		else
			new loadVideo().execute();
	}

	View.OnClickListener onClickIvMore = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			popup();

		}
	};

	private void initImageLoader()
	{
		imgLoader = ImageLoader.getInstance();
		// Thumbnails are cached in memory and on disk, and each image view is cleared before a new
		// load so a recycled row does not briefly show an old image.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.resetViewBeforeLoading(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options)
				.build();
		imgLoader.init(config);
	}

	/**
	 * The dialog is shown before the query and dismissed after it; it can't be cancelled, so the
	 * screen is blocked until the folder list is ready.
	 */
	private class loadVideo extends AsyncTask<Void, Void, Boolean>
	{
		@Override
		protected void onPreExecute()
		{
			pd = new ProgressDialog(MainActivity.this);
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			getPhotoList();
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			pd.dismiss();
			adapter = new GallarylistAdapter(getApplicationContext(), arrayGridAlbums, imgLoader);
			gridView.setAdapter(adapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// initPhotoImages appends with addAll, so without this clear the videos of a
					// folder opened earlier would stay in the list.
					FileUtils.cursorData.clear();
					initPhotoImages(arrayGridAlbums.get(position).getbucket());

					Intent intent = new Intent(getApplicationContext(), GallaryPhotosActivity.class);
					// getdata holds the DATA path of the folder's grouped row, not the folder's
					// display name.
					intent.putExtra("AlubumName", arrayGridAlbums.get(position).getdata());
					startActivity(intent);
				}
			});
		}
	};

	private void getPhotoList()
	{

		String[] projection =
		{ MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID };

		images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

		// The selection closes the WHERE clause early to group the rows by bucket
		Cursor cur = getContentResolver().query(images, projection, "1) GROUP BY 1,(2", null,
				"MAX(" + MediaStore.Video.Media.DATE_TAKEN + ") DESC");

		arrayGridAlbums = new ArrayList<GalleryPhotoAlbum>();
		if (cur.moveToFirst())
		{
			String bucket;
			String date;
			String data;
			long bucketId;
			int thumbId;

			int bucketColumn = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

			int dateColumn = cur.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);

			int dataColumn = cur.getColumnIndex(MediaStore.Video.Media.DATA);
			int bucketIdColumn = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
			int thumbIdColumn = cur.getColumnIndex(MediaStore.Video.Media._ID);
			do
			{
				bucket = cur.getString(bucketColumn);
				date = cur.getString(dateColumn);
				data = cur.getString(dataColumn);
				bucketId = cur.getInt(bucketIdColumn);
				thumbId = cur.getInt(thumbIdColumn);
				// The content URI of one video row in the folder, such as the external video URI
				// ending in /42 for _ID 42.
				Uri thumbnailUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						Integer.toString(thumbId));

				// Rows whose folder name is null or empty are dropped, so the list can be shorter
				// than the cursor.
				if (bucket != null && bucket.length() > 0)
				{
					GalleryPhotoAlbum obj_model = new GalleryPhotoAlbum();
					obj_model.setbucketId(bucketId);
					obj_model.setbucket(bucket);
					obj_model.setdate(date);
					obj_model.setdata(data);
					obj_model.setUri(thumbnailUri.toString());
					// This runs one extra query per folder. Because it matches on display name,
					// two folders sharing a name each get their combined count.
					obj_model.setTotalCount(photoCountByAlbum(bucket));
					arrayGridAlbums.add(obj_model);
				}
			} while (cur.moveToNext());
		}
		cur.close();
	}

	/**
	 * Returns the number of videos whose folder display name equals album, or 0 when there is none
	 * or the query throws; the exception is only printed.
	 */
	private int photoCountByAlbum(String album)
	{
		try
		{
			final String cameraImages = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";

			Cursor imagecursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
					cameraImages, new String[] { album }, MediaStore.Video.Media.DATE_TAKEN + " DESC");
			int count = imagecursor.getCount();
			imagecursor.close();
			if (count > 0)
				return count;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Appends the folder's videos, newest first, to FileUtils.cursorData. On no rows or an
	 * exception it adds nothing, and the caller still starts the next screen.
	 */
	private void initPhotoImages(String album)
	{
		try
		{
			String cameraImages = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
			Cursor imagecursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
					cameraImages, new String[] { album }, MediaStore.Video.Media.DATE_TAKEN + " DESC");
			if (imagecursor.getCount() > 0)
				FileUtils.cursorData.addAll(Utils.extractMediaList(imagecursor, MediaType.VIDEO));
			imagecursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		int id = item.getItemId();

		if (id == R.id.action_settings)
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// After the default back handling, the home screen is brought up and this activity is
		// finished.
		super.onBackPressed();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
		finish();

	}

	protected void popup()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.drawer_list_item, null);
		// 400 by 300 pixels and focusable. The transparent background together with outside touch
		// lets a tap outside the popup close it.
		pwindo = new PopupWindow(layout, 400, 300, true);
		pwindo.setContentView(layout);
		pwindo.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		pwindo.setOutsideTouchable(true);
		// Anchored to the root layout's window, placed from the top-right corner, offset 80 pixels
		// horizontally and 150 vertically.
		pwindo.showAtLocation(l_Layout, Gravity.TOP | Gravity.RIGHT, 80, 150);
		LinearLayout video = (LinearLayout) layout.findViewById(R.id.video);
		LinearLayout audio = (LinearLayout) layout.findViewById(R.id.audio);
		video.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Starts a new copy of this screen, which reloads the video folders.
				Intent intent = new Intent(MainActivity.this, MainActivity.class);
				startActivity(intent);

			}
		});

		audio.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent_music = new Intent(MainActivity.this, MusicActivity.class);
				startActivity(intent_music);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
		// Matches the request code used in onCreate.
		case 1:
			// Only the READ_EXTERNAL_STORAGE result is checked. On a denial nothing is loaded and
			// the list stays empty.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				new loadVideo().execute();
			}

			break;
		}
	}
}
