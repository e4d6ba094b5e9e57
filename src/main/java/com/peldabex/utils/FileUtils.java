/*
 * Holds app-wide static state that any class can read or change without an instance.
 */
package com.peldabex.utils;

import android.media.MediaPlayer;

import com.peldabex.model.MediaObject;

import java.util.ArrayList;

public class FileUtils {
	public static String appFontTitle = "AVENIRLTSTD-MEDIUM.OTF";
	public static boolean  playlist= false;
  	public static String music_id = null,tblName=null;
	public static ArrayList<MediaObject> cursorData = new ArrayList<>();
	public static int Title_index;
	/**
	 * A single player exists for the whole process. ListAllPlaylistSong stops it before returning
	 * to MusicActivity.
	 */
	public static MediaPlayer mPlayer = new MediaPlayer();

}
