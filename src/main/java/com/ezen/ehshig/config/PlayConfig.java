/*
 * Holds shared constants: string state keys for playback, notification buttons and lyrics, each
 * equal to its own name, and int codes for modes and commands.
 */
package com.ezen.ehshig.config;

//handler所用状态值
public class PlayConfig {
	//播放和暂停
	public static final String LOADING="LOADING";				//歌曲加载中
	public static final String STOPING="STOPING";
	public static final String PLAYING="PLAYING";				//歌曲播放中
	public static final String LOADNUM="LOADNUM";				//歌曲第X首
	public static final String PAUSEING="PAUSEING";				//播放暂停
	public static final String PLAYINGCOMPLATE="PLAYINGCOMPLATE";//歌曲播放完毕
	public static final String PLAYERR="PLAYERR";				//歌曲播放错误
	public static final String EXIT="EXIT";
	
	//通知栏按钮的播放和暂停
	public static final String NOTI_NEXT="NOTI_NEXT";
	public static final String NOTI_PAUSE="NOTI_PAUSE";
	public static final String NOTI_PLAY="NOTI_PLAY";
	public static final String NOTI_CLOSE="NOTI_CLOSE";
	
	//歌词
	public static final String LRCLOADING="LRCLOADING";			//歌词加载中
	public static final String LRCLOADCOMPLATE="LRCLOADCOMPLATE";//歌词加载完毕
	public static final String LRCLOADERR="LRCLOADERR";			//歌词出错
	
	/**
	 * The int codes repeat across groups, with ONE and LOAD both 2 and RANDOM and PROGRESS_CHANGE
	 * both 3, so a value only has meaning against the group it is compared with.
	 */
	public static final int LOAD=2;
	public static final int LOOP=1;
	public static final int RANDOM=3;
	public static final int ONE=2;
	
	public static final int PAUSE=1;
	public static final int PLAY=0;
	
	public static final int PROGRESS_CHANGE=3;
}
