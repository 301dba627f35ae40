/*
 * Two kinds of play list a player can be working from: a list of songs or a radio list.
 */
package com.ezen.ehshig.manager.play;

public enum EPlayListMode {
    songlist,
    radiolist
}
