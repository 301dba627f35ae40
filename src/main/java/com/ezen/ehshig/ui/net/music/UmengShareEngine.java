/*
 * Shares a song through the Umeng social SDK. shareMusic reduces the singer photo path and the
 * music URL to bare file names, builds a sharing-page link with these names and the song and
 * singer ids as query parameters, and passes everything to openSharePage. openSharePage
 * URL-encodes the name, builds the mp3 URL under EhshigApp.ShareMusicUrl, wraps it in a UMusic and
 * opens a share panel with six platforms. Callers obtain the single instance through
 * getUmengShare. changeBigImg is a static helper that callers can use without the instance.
 */
package com.ezen.ehshig.ui.net.music;

import android.app.Activity;
import android.content.Context;

import com.ezen.ehshig.base.EhshigApp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UmengShareEngine {
	/**
	 * Created on the first getUmengShare call and returned to every later caller.
	 */
	private static UmengShareEngine UmengShare;
	/**
	 * Holds the activity only while shareMusic runs; it is set back to null after openSharePage
	 * returns.
	 */
	private Activity _context;
	/**
	 * Attached to every share action; all three callbacks are empty, so results, errors and
	 * cancels are not acted on.
	 */
	private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
	
	public static UmengShareEngine getUmengShare(Context con) {
		if(UmengShare == null) {
			UmengShare = new UmengShareEngine(con);
		}
		return UmengShare;
	}
	
	private UmengShareEngine(Context con) {
	}
	
	public void shareMusic(NetMusicData song, Activity context) {
		    _context = context;
	    	String singerImgPath = song.getSingerPhotos();
	        // Keeps only the text after the last '/'; for example, "img/singer/ab12x.jpg" becomes
	        // "ab12x.jpg". With no '/', lastIndexOf gives -1 and +1 gives 0, so the string is kept
	        // whole.
	        singerImgPath = singerImgPath.substring(singerImgPath.lastIndexOf("/") + 1, singerImgPath.length());
	        singerImgPath = singerImgPath.substring(singerImgPath.lastIndexOf("\\") + 1, singerImgPath.length());
	        // Removes the five characters "x.jpg", so "ab12x.jpg" becomes "ab12".
	        if(singerImgPath.endsWith("x.jpg")) {
	        	singerImgPath = singerImgPath.substring(0, (singerImgPath.length() - 5));
	        }
	        String musicName = song.getMusicUrl();
	        musicName = musicName.substring(musicName.lastIndexOf("/") + 1, musicName.length());
	        musicName = musicName.substring(musicName.lastIndexOf("\\") + 1, musicName.length()); 
	        // Removes the extension, so "music/my song.mp3" ends up as "my song"; the link below
	        // adds ".mp3" back.
	        if(musicName.endsWith(".mp3")) {
	        	musicName = musicName.substring(0, (musicName.length() - 4));
	        }
	        String mediaUrl = "http://www.music-share.example/sharing.html?musicurl="+ musicName + ".mp3&singerimg=" + singerImgPath + "&musicId=" + song.getId() + "&singerId=" + song.getSingerId();
	        // The thumbnail gets the full singer photo path, not the file name stripped above.
	        openSharePage(musicName, song.getSingerPhotos(), mediaUrl, context);
	        _context = null;
	}
	
	private void openSharePage(String name, String img, String link, Activity context) {
        String path = name;
        try {
        	// URLEncoder writes spaces as '+', so these are turned into %20; for example, "my
        	// song" becomes "my%20song".
        	path = URLEncoder.encode(path, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Restores ':' and '/' after encoding, so a name that contains them keeps them as they
        // were.
        path = path.replaceAll("%3A",":").replaceAll("%2F","/");
		 // For example, this gives ShareMusicUrl + "/smallmp3file/my%20song.mp3".
		 path = EhshigApp.ShareMusicUrl + "/smallmp3file/" + path + ".mp3";
		 UMusic uMusic = new UMusic(path);
		 uMusic.setTargetUrl(link);
		 uMusic.setTitle(name);
		 uMusic.setAuthor("ehshig");
		 uMusic.setThumb(img);
		 SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
			        {	SHARE_MEDIA.WEIXIN,
			    		SHARE_MEDIA.WEIXIN_CIRCLE,
			    		SHARE_MEDIA.WEIXIN_FAVORITE,
			    		SHARE_MEDIA.FACEBOOK,
						SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE
			        };

        new ShareAction(context).setDisplayList( displaylist )
	        .withTitle(name)
	        .withTargetUrl(link)
	        .withExtra(new UMImage(context, img))
	        .withMedia(uMusic)
	        .setListenerList(umShareListener)
	        .open();
    }
	
	/**
	 * Maps a name ending in "x.jpg" to the same name ending in ".jpg" ("ab12x.jpg" becomes
	 * "ab12.jpg") and returns any other name unchanged; img must not be null.
	 */
	public static String changeBigImg(String img) {
		if(img.endsWith("x.jpg")) {
        	img = img.substring(0, (img.length() - 5));
        	img+=".jpg";
        }
		return img;
	}
	
}
