/*
 * Serializable pair of a PlayingSongModel list and a PlayNumModel, both null until their setters
 * run; it carries no Room annotations of its own.
 */
package com.ezen.ehshig.model.song;

import java.io.Serializable;
import java.util.List;

public class RestoreModel implements Serializable {
    private List<PlayingSongModel> list;
    private PlayNumModel playNumModel;

    public List<PlayingSongModel> getList() {
        return list;
    }

    public void setList(List<PlayingSongModel> list) {
        this.list = list;
    }

    public PlayNumModel getPlayNumModel() {
        return playNumModel;
    }

    public void setPlayNumModel(PlayNumModel playNumModel) {
        this.playNumModel = playNumModel;
    }
}
