package com.ezen.ehshig.server.play;

// 获取播放状态
public interface IPlayState {
	/**
	 * State codes returned by getPlayingState; each value must stay distinct.
	 */
	public static int PLAYSTATE = 0;// 正在播放
	public static int LOADSTATE = 1;// 正在加载
	public static int PAUSESTATE = 2;// 暂停
	public static int STOPSTATE = 3;// 停止

	public int getPlayingState();// 获取播放状态

	public int getCurrentTime();// 获取当前播放时间

	public int getDuration();// 获取播放总时间
}
