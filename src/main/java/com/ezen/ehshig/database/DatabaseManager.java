/*
 * Reads and writes the player's music database: the my_musics library with its favorite flag, the
 * setup row for lyric size and singer-photo visibility, and the download_music list. Each method
 * opens its own Database helper on EhshigApp.SDPATH plus ehshig.db, runs its queries and closes
 * the database before returning, so no connection is held between calls. Read methods map cursor
 * rows into NetMusicData or DownloadNetMusicData and reverse the list before returning it.
 * Deleting a download sends a changeDownloadNum broadcast.
 */
package com.ezen.ehshig.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.ui.net.music.DownloadNetMusicData;
import com.ezen.ehshig.ui.net.music.NetMusicData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseManager {
	/**
	 * Action of the broadcast sent by deleteDownloadSong, including when insertDownloadSong
	 * replaces an existing row.
	 */
	public static String changeDownloadNum="changeDownloadNum";
	private static final DatabaseManager databaseManager = new DatabaseManager();
	
	/**
	 * The static field is set when the class loads, so each call returns the same instance.
	 */
	public static DatabaseManager getManager() {
		return databaseManager == null ? new DatabaseManager() : databaseManager;
	}

	private DatabaseManager() {
	}
	
	/**
	 * Does not check for an existing id, so calling it twice adds two rows; isSongExsits lets
	 * callers check first. New rows start with is_favorite_music 0.
	 */
	public void insertSong(Context mcontext,NetMusicData song){
		System.out.println("in insertsong");
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		contentValue.put("id", song.getId());
		contentValue.put("name", song.getMusicName());
		
		String songName = song.getMusicUrl();
		songName = songName.substring(songName.lastIndexOf("/")+1, songName.length());
		songName = songName.substring(songName.lastIndexOf("\\")+1, songName.length());
		songName = EhshigApp.LoadedMusidPath()
				+ songName;
		// Dropping exactly 4 characters fits an extension like .mp3; a name ending in .flac would
		// keep its dot.
		songName = (songName.substring(0, songName.length() - 4))
				.replaceAll(" ", "%20");
		contentValue.put("path", songName);
		
		contentValue.put("singer", song.getSingerName());
		contentValue.put("singer_id", song.getSingerId());
		contentValue.put("singer_photo", song.getSingerPhotos());
		contentValue.put("is_favorite_music", 0);
		contentValue.put("big_img", song.getBigPhotos());
		db.insert("my_musics", null, contentValue);
		db.close();
		databaseHelper.close();
	}
	
	/**
	 * Returns every my_musics row, with null singer_photo and big_img turned into empty strings
	 * and the favorite flag as the string form of its int.
	 */
	public List<NetMusicData> getSongs(Context mcontext){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("my_musics", new String[]{"id","name","path","singer","singer_id","singer_photo","is_favorite_music","big_img"},
				null, null, null, null, null);
		List<NetMusicData> my_musics = new ArrayList<NetMusicData>();
		while(cursor.moveToNext()){
			NetMusicData my_music = new NetMusicData();
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			String singer_id = cursor.getString(cursor.getColumnIndex("singer_id"));
			String singerName = cursor.getString(cursor.getColumnIndex("singer"));
			String singerImg = cursor.getString(cursor.getColumnIndex("singer_photo"));
			if(null==singerImg){
				singerImg = "";
			}
			String bigImg = cursor.getString(cursor.getColumnIndex("big_img"));
			if(null==bigImg){
				bigImg = "";
			}
			int is_favorite_music = cursor.getInt(cursor.getColumnIndex("is_favorite_music"));
			my_music.setId(id);
			my_music.setMusicName(name);
			my_music.setMusicUrl(path);
			my_music.setSingerId(singer_id);
			my_music.setSingerName(singerName);
			my_music.setSingerPhotos(singerImg);
			my_music.setIsFavorite(String.valueOf(is_favorite_music));
			my_music.setBigPhotos(bigImg);
			my_musics.add(my_music);
		}
		cursor.close();
		db.close();
		// The query has no ORDER BY; reversing the cursor order puts the rows read last at the top
		// of the list.
		Collections.reverse(my_musics);
		return my_musics;
	}

	/**
	 * Sets the flag on every row with this id; an unknown id updates nothing and raises no error.
	 */
	public void moveToFavorite(Context mcontext,String id){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		contentValue.put("is_favorite_music", 1);
		db.update("my_musics", contentValue, "id=?", new String[]{id});
		db.close();
		databaseHelper.close();
		
	}
	/**
	 * Removes all rows with this id from the library only; download_music is untouched.
	 */
	public void deleteSong(Context mcontext,String id){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		db.delete("my_musics", "id=?", new String[]{id});
		db.close();
		databaseHelper.close();
		
	}
	
	public void deleteFromFavorite(Context mcontext,String id){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		contentValue.put("is_favorite_music", 0);
		db.update("my_musics", contentValue, "id=?", new String[]{id});
		db.close();
		databaseHelper.close();
	}
	
	/**
	 * Returns only rows whose is_favorite_music is 1, mapped like getSongs except that the
	 * favorite flag is not copied into the result.
	 */
	public List<NetMusicData> getFavoriteSongs(Context mcontext){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("my_musics", new String[]{"id","name","path","singer_id","singer","singer_photo","is_favorite_music","big_img"},
				"is_favorite_music=?", new String[]{"1"}, null, null, null);
		List<NetMusicData> my_musics = new ArrayList<NetMusicData>();
		while(cursor.moveToNext()){
			NetMusicData my_music = new NetMusicData(null, null, null, null, null,null,null, null);
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			String singerName = cursor.getString(cursor.getColumnIndex("singer"));
			String singer_id = cursor.getString(cursor.getColumnIndex("singer_id"));
			String singerImg = cursor.getString(cursor.getColumnIndex("singer_photo"));
			if(null==singerImg){
				singerImg = "";
			}
			String bigImg = cursor.getString(cursor.getColumnIndex("big_img"));
			if(null==bigImg){
				bigImg = "";
			}
			my_music.setId(id);
			my_music.setMusicName(name);
			my_music.setMusicUrl(path);
			my_music.setSingerName(singerName);
			my_music.setSingerId(singer_id);
			my_music.setSingerPhotos(singerImg);
			my_music.setBigPhotos(bigImg);
			my_musics.add(my_music);
		}
		cursor.close();
		db.close();
		Collections.reverse(my_musics);
		return my_musics;
		
	}
	
	/**
	 * The loop keeps the last row's value. With the single seeded row this is the stored lrc_size,
	 * and with no rows the result is null.
	 */
	public String getLrcSize(Context mcontext){
		String lrc_size=null;
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("setup", new String[]{"lrc_size"},
				null, null, null, null, null);
		while(cursor.moveToNext()){
			lrc_size = cursor.getString(cursor.getColumnIndex("lrc_size"));
		}
		cursor.close();
		db.close();
		databaseHelper.close();
		return lrc_size;
	}
	
	public void setLrcSize(Context mcontext,String lrc_size){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		contentValue.put("lrc_size", lrc_size);
		// Updates the row named a that onCreate seeds; if that row is missing, nothing changes.
		db.update("setup", contentValue, "name=?", new String[]{"a"});
		db.close();
		databaseHelper.close();
	}

	/**
	 * True only when the stored value equals 1, ignoring case. With no setup row, lrc_size stays
	 * null and equalsIgnoreCase throws NullPointerException.
	 */
	public boolean isPhotoVisible(Context mcontext){
		String lrc_size=null;
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("setup", new String[]{"is_show_singerphoto"},
				null, null, null, null, null);
		while(cursor.moveToNext()){
			lrc_size = cursor.getString(cursor.getColumnIndex("is_show_singerphoto"));
		}
		cursor.close();
		db.close();
		databaseHelper.close();
		return lrc_size.equalsIgnoreCase("1");
	}
	
	/**
	 * Callers pass the text to store; isPhotoVisible treats only the value 1 as visible.
	 */
	public void setPhotoVisibility(Context mcontext,String visibility){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		contentValue.put("is_show_singerphoto", visibility);
		db.update("setup", contentValue, "name=?", new String[]{"a"});
		db.close();
		databaseHelper.close();
	}
	
	/**
	 * Empties the library table; setup and download_music keep their rows.
	 */
	public void deleteAllSongs(Context mcontext){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		db.delete("my_musics", null,null);
		db.close();
		databaseHelper.close();
	}
	

	
	public boolean isSongExsits(Context mcontext, String _id){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("my_musics", new String[]{"id"},
				"id=?", new String[]{_id}, null, null, null);
		// moveToNext is true when at least one row has this id.
		Boolean isExsitsBoolean = cursor.moveToNext();
		cursor.close();
		db.close();
		return isExsitsBoolean;
	}
	
	/**
	 * An existing row with the same id is deleted first, which also sends the changeDownloadNum
	 * broadcast, so each id appears at most once in download_music when written through here.
	 * download_num and downloading are not set and stay null.
	 */
	public void insertDownloadSong(Context mcontext,NetMusicData song, int position){
		if(isDownloadSongExsits(mcontext, song.getId()))
			deleteDownloadSong(mcontext, song.getId());
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		contentValue.put("id", song.getId());
		contentValue.put("name", song.getMusicName());
		// Only spaces are encoded as %20; unlike insertSong, the URL is kept whole, extension
		// included.
		String songName = song.getMusicUrl().replaceAll(" ", "%20");
		contentValue.put("path", songName);
		contentValue.put("singer", song.getSingerName());
		contentValue.put("singer_id", song.getSingerId());
		contentValue.put("singer_photo", song.getSingerPhotos());
		contentValue.put("big_img", song.getBigPhotos());
		db.insert("download_music", null, contentValue);
		db.close();
		databaseHelper.close();
	}
	private boolean isDownloadSongExsits(Context mcontext, String _id){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("download_music", new String[]{"id"},
				"id=?", new String[]{_id}, null, null, null);
		Boolean isExsitsBoolean = cursor.moveToNext();
		cursor.close();
		db.close();
		return isExsitsBoolean;
	}
	
	/**
	 * The broadcast is sent after the delete whether or not a row matched.
	 */
	public void deleteDownloadSong(Context mcontext, String id){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		db.delete("download_music", "id=?", new String[] { id });
		db.close();
		databaseHelper.close();
		Intent intent = new Intent();
		intent.setAction(changeDownloadNum);
		mcontext.sendBroadcast(intent);
	}
	
	/**
	 * Unlike getSongs, null big_img values are passed through as null, and download_num is read as
	 * stored text.
	 */
	public List<DownloadNetMusicData> getDownloadSongs(Context mcontext){
		Database databaseHelper = new Database(mcontext, 
				EhshigApp.SDPATH+"ehshig.db");
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("download_music", new String[]{"id","name","path","singer","singer_id","download_num","big_img"},
				null, null, null, null, null);
		List<DownloadNetMusicData> my_musics = new ArrayList<DownloadNetMusicData>();
		while(cursor.moveToNext()){
			DownloadNetMusicData my_music = new DownloadNetMusicData();
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			String singer_id = cursor.getString(cursor.getColumnIndex("singer_id"));
			String singerName = cursor.getString(cursor.getColumnIndex("singer"));
			String downloadNum = cursor.getString(cursor.getColumnIndex("download_num"));
			String bigImg = cursor.getString(cursor.getColumnIndex("big_img"));
			
			my_music.setId(id);
			my_music.setMusicName(name);
			my_music.setMusicUrl(path);
			my_music.setSingerId(singer_id);
			my_music.setSingerName(singerName);
			my_music.setDownloadNum(downloadNum);
			my_music.setBigPhotos(bigImg);
			my_musics.add(my_music);
		}
		cursor.close();
		db.close();
		Collections.reverse(my_musics);
		return my_musics;
	}
}
