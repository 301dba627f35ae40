package com.ezen.ehshig.server.play;

// 歌词加载状态
public interface ILrcLoadState {

}
