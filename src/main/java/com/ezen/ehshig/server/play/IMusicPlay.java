package com.ezen.ehshig.server.play;

// 音乐播放监听器
public interface IMusicPlay {

	/**
	 * Listener contract: one callback for normal end, one for failure.
	 */
	public void playComplate();// 播放完成回调

	public void playErr();// 播放失败回调

}
