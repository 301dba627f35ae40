package com.ezen.ehshig.livedata.play;

import androidx.lifecycle.LiveData;

/**
 * 현재 플레이어의 상태를 반환하는 LiveData
 */

public class PlayStateLiveData extends LiveData<PlayStateLiveData.PlayerState> {

    //전역불변객체 LIVEDATA
    private static final PlayStateLiveData sInstance = new PlayStateLiveData();

    private PlayStateLiveData() {
        // Starts at sourceInit so every observer receives a state immediately, before any source
        // is requested.
        setValue(PlayerState.sourceInit);
    }

    //변경되었을 때, 그 setValue값 전달받아서 super.setValue해주겠다!
    public void putValues(PlayerState values) {
        // LiveData.setValue asserts the main thread, so background callers must switch threads
        // first.
        super.setValue(values);
    }

    public static PlayStateLiveData get() {
        return sInstance;
    }

    public enum PlayerState {

        sourceInit,             // 해당 playlistNo의 URL Source가 없습니다.
        sourceLoading,          // 해당 playlistNo의 URL을 요청합니다.
        sourceError,            // 해당 playlistNo의 URL을 가져오지 못하였습니다.
        playerPreparing,        // Play 준비를 합니다.
        playerFailed,           // Player를 시작할 수 없습니다.
        playerBuffering,        // Play Buffering 상태 입니다.
        playerPlaying,          // Play 상태 입니다.
        playerPaused,           // Pause 재생 중지 상태 입니다.(일시 중지)
        playerStopped          // Stop 상태 입니다.

    }

}
