/*
 * Fetches the lyric text for a track over Volley and broadcasts it. It falls back to a copy saved
 * on external storage when the request fails. startLoad turns the track URL into a ".txt" name,
 * stores the URL-encoded form in lrcUrl as the local file name, and queues a request under the
 * "lrc" tag. A successful response is broadcast, kept in LrcStr and written to that file. A later
 * failed request for the same track reads the file back instead.
 */
package com.ezen.ehshig.server.play;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.widget.volley.StringRequestUtf8;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// 搜索歌词
public class SearchLrcController {
	private Context context;

	/**
	 * Holds "load" while a request is pending, "" after a failed request with no saved file, and
	 * otherwise the lyric text.
	 */
	private String LrcStr = "";// 歌词文本
	private String lrcUrl;

	public SearchLrcController(Context context) {
		this.context = context;
	}

	/**
	 * 搜索歌词
	 * 
	 * @param _url
	 */
	public void startLoad(String _url) {
		if (_url.endsWith(".mp3")) {
			_url = _url.substring(0, _url.length() - 4);
		}
		// Keeps only the name after the last '/' or '\'. For example, ".../dir/My Song.mp3"
		// becomes "My%20Song.txt".
		_url = _url.substring(_url.lastIndexOf("/") + 1, _url.length());
		_url = _url.substring(_url.lastIndexOf("\\") + 1, _url.length())
				.replaceAll(" ", "%20");
		_url = _url + ".txt";
		lrcUrl = _url;

		try {
			// Encoding turns "%" into "%25", so the local file name for that example is
			// "My%2520Song.txt". The unencoded name is the one passed to getLrcUrl.
			lrcUrl = URLEncoder.encode(lrcUrl, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String lrcPath = EhshigApp.getLrcUrl(_url);

		LrcStr = "load";
		sendMsg("LRCLOADING", null);
		StringRequestUtf8 stringRequest = new StringRequestUtf8(lrcPath, listener, errorListener);
		// Cancels any earlier lyric request first, so only the latest track's response arrives.
		HomeApplication.getInstance().cancelPendingRequests("lrc");
		HomeApplication.getInstance().addToRequestQueue(stringRequest, "lrc");

	}

	private Listener<String> listener = new Listener<String>() {
		@Override
		public void onResponse(String response) {

			sendMsg("LRCLOADCOMPLATE", response);
			LrcStr = response;

			try {
				// The encoded name is used here, and it is the same name the error listener looks
				// for.
				saveLrcTxt(response, lrcUrl);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

	private ErrorListener errorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// 如果文件存在
			if (isFileExist(lrcUrl)) {
				String lrcText = loadFileLrc(lrcUrl);
				sendMsg("LRCLOADCOMPLATE", lrcText);
				LrcStr = lrcText;
			} else {
				sendMsg("LRCLOADERR", null);
				LrcStr = "";
			}
		}
	};

	// 保存下载的歌词到sd卡
	private void saveLrcTxt(String _txt, String lrcPath) throws IOException {
		creatSDDir(EhshigApp.getLrcPath());
		createFileInSDCard(lrcPath, EhshigApp.getLrcPath());
		OutputStream _os = new FileOutputStream(EhshigApp.getLrcPath() + lrcPath);
		try {
			// Both the write here and the read in loadFileLrc use the platform default charset.
			_os.write(_txt.getBytes());
			_os.flush();
		} finally {
			_os.close();
		}
	}

	// --------------------------消息广播---------------------------------
	/**
	 * 通知播放界面
	 * 
	 * @param action
	 * @param lrc
	 */
	private void sendMsg(String action, String lrc) {
		Intent intent = new Intent();
		intent.setAction(action);
		// The "lrc" extra is attached only when there is text, so the loading and error broadcasts
		// carry none.
		if (lrc != null)
			intent.putExtra("lrc", lrc);
		context.sendBroadcast(intent);
	}

	private File createFileInSDCard(String fileName, String dir) throws IOException {
		File file = new File(dir + File.separator + fileName);
		file.createNewFile();
		return file;
	}

	private File creatSDDir(String dir) {
		File dirFile = new File(dir);
		System.out.println(dirFile.mkdirs());
		return dirFile;
	}

	// 判断文件是否存在
	private boolean isFileExist(String path) {
		// The name is appended directly to the lyric directory, the same way saveLrcTxt builds its
		// output path.
		File file = new File(EhshigApp.getLrcPath() + path);
		return file.exists();
	}

	// 从本地文件读取歌词
	private String loadFileLrc(String _lrcUrl) {
		File _lrcFile = new File(EhshigApp.getLrcPath() + _lrcUrl);
		if (_lrcFile != null) {
			try {
				StringBuffer sBuffer = new StringBuffer();
				InputStream is = new FileInputStream(_lrcFile);
				InputStreamReader isr = new InputStreamReader(is);
				char[] buf = new char[1024];
				try {
					// Reads in chunks of 1024 characters until read returns -1. The method returns
					// "" if reading fails or the file cannot be opened.
					while (true) {
						int temp = isr.read(buf);
						if (temp != -1) {
							sBuffer.append(buf, 0, temp);
						} else {
							String lrc = sBuffer.toString();
							return lrc;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (isr != null) {
						try {
							isr.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}
		return "";
	}

	public String getLrcStr() {
		return LrcStr;
	}
}
