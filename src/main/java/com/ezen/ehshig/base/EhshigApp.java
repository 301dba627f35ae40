/*
 * Central place for server addresses and local storage paths. Each URL getter appends a fixed path
 * and its arguments to one of several host bases without any encoding. Each path getter builds a
 * folder under an "ehshig" directory on external storage. Three static strings are public and
 * mutable and are left for other code to assign.
 */
package com.ezen.ehshig.base;

import android.os.Environment;

import com.ezen.ehshig.data.net.BackendAddress;

import java.io.File;

public class EhshigApp {
	
	/**
	 * Each host base is passed through BackendAddress.of at class load, and every URL getter
	 * starts from one of these results.
	 */
	public static final String Dounmin = BackendAddress.of("http://www.music-app.example/");
	
	/**
	 * The value is computed once at class load, for example "<external root>/ehshig/", and it ends
	 * with a separator so subfolders can be appended directly.
	 */
	public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ehshig" + File.separator;
	
	public static String SongDomin;
	public static String NetMusicImageUrl;
	
	public static String ShareMusicUrl;
	
	
	
	private static final String JsonDomin = BackendAddress.of("http://json.music-app.example/");
	private static final String XmlDomin = BackendAddress.of("http://txt.music-app.example/xmls/");
	private static final String StaDomin = BackendAddress.of("http://sta.music-app.example/");
	private static final String ImgDomin = BackendAddress.of("http://img.music-app.example/");
	
	private static final String LrcDomin = BackendAddress.of("http://www.music-app.example/lrc/");
	
	
	public static String getAllSingerUrl() {
		return XmlDomin + "android/duuchin/1";//歌手的接口
	}
	
	public static String getCHAGANTOLGOIToUrl(String _c) {
		return XmlDomin + "android/duuchin/"+_c+"/1";//筛选歌手的内容
	}
	
	/**
	 * For example, the id "42" gives the XmlDomin base followed by "android/duu/42/1".
	 */
	public static String getMusicUrlToSingerId(String _id) {
		return XmlDomin + "android/duu/"+_id+"/1";//歌手下的歌曲
	}
	
	/**
	 * The search returns the first page only, with up to 200 results; the search text is appended
	 * as given.
	 */
	public static String getSearchMusicUrl(String _str) {
		return Dounmin + "findMusicBySearchName.hongor?pageSize=200&pageNow=1&keys=" + _str;
	}
	public static String getMusicToActivity(String _id) {
		return XmlDomin + "activity/"+_id;//活动加载
	}
	
	public static String getAdurl(){
		return XmlDomin+"photos/ad_photos.xml";
	}
	
	public static String getThemeurl(){
		return XmlDomin+"activity/activity";
	}
	
	public static String getAdPhotoUrl(String _photoUrl){
		return Dounmin+"photos/"+_photoUrl;
	}
	
	/**
	 * Like the other folder paths, this ends with a separator so a file name can be appended, e.g.
	 * SDPATH + "singerimage/" + name.
	 */
	public static String singerImagePath() {
		return  SDPATH + "singerimage" + File.separator;//歌手的图片
	}
	public static String getLrcPath() {
		return  SDPATH + "lrc" + File.separator;//歌词的路径
	}
	public static String LoadedMusidPath() {
		return  SDPATH + "duu" + File.separator;//歌曲的路径
	}
	
	public static String HomePhotoPath() {
		return  SDPATH + "home" + File.separator;//缓存地址
	}
	public static String getMusicListImageXMLUrl(){
		return XmlDomin+"photos/ehshig/list_ad_config.xml";				//音乐上的广告图片
	}
	
	public static String getLrcUrl(String ids){
		return LrcDomin+ids;//歌词
	}
	
	public static String getSingerImg(String ids){
		return ImgDomin+"singerphoto/"+ids;//头像图片
	}
	
	public static String getAlbumImg(String ids){
		return ImgDomin+"albumimg/"+ids;//大专辑图
	}
	
	public static String getBigSingerImg(String ids){
		
		return ImgDomin+"singerhdphoto/"+ids;//大图片
	}
	
	/**
	 * For example, app "x" and version 3 give the JsonDomin base followed by
	 * "getDefault.hongor?app=x&version=3".
	 */
	public static String getConfigUrl(String app,int version){
		return JsonDomin + "getDefault.hongor?app=" + app + "&version=" + version;
	}
	
	/**
	 * Combines the music id, ids and token into a query on the statistics host.
	 */
	public static String getPlayNumUrl(String musicId,String ids,String token){
		return StaDomin + "Admin/checking?musicId=" + musicId + "&ids="
				+ ids + "&token=" + token;
	}
	
	public static String getSearchListUrl(String searchStr,String toKen){
		return JsonDomin + "findBySearchStr.hongor?wd=" + searchStr+ "&token="+toKen;
	}
}
