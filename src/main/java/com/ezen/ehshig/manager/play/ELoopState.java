package com.ezen.ehshig.manager.play;

/**
 * LOOP is the default, set by PlayLoopLiveData's constructor.
 */
public enum ELoopState {
       LOOP,ONE,RANDOM
       //전체반복 한곡반복 랜덤재생

}
