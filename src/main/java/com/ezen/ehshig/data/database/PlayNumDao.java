package com.ezen.ehshig.data.database;

import com.ezen.ehshig.model.song.PlayNumModel;

import java.util.List;

public interface PlayNumDao {

    long insert(PlayNumModel model);

    List<PlayNumModel> getAll();

    /**
     * Returns the changed-row count reported after the update.
     */
    int update(int num);
}
