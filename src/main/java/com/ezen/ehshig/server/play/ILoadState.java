package com.ezen.ehshig.server.play;

// 获取加载状态
public interface ILoadState {
	public int getDuration();// 获取加载长度

	/**
	 * Buffered percentage of the current track, as reported while loading.
	 */
	public int getLoadingNum();// 获取加载进度
}
