/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): there is no playback engine here, so a
 * player keeps the state the app gives it and reports through its error listener that the source
 * cannot be played. Only the members the app calls are present.
 */
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;

/** A player over a list of VOD sources, each known by a uid. */
public interface AliListPlayer extends IPlayer {
    void setPreloadCount(int count);

    void addVid(String vid, String uid);

    void removeSource(String uid);

    void setDefinition(String definition);

    void moveTo(String uid, StsInfo stsInfo);
}
