/*
 * Callback that receives a Bitmap once a download finishes.
 */
package com.ezen.ehshig.util;

import android.graphics.Bitmap;

public interface IDownloadFinish {
	/**
	 * 下载完成
	 */
	void finish(Bitmap obj);
}
