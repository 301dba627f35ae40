package com.ezen.ehshig.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.model.song.ListingSongGroupModel;

import java.util.List;

/**
 * The saved play list groups (at most a few are kept; their songs are in PlayListDao).
 */
@Dao
public interface ListingGroupDao {

    @Insert
    long insertOne(ListingSongGroupModel group);

    @Update
    int update(ListingSongGroupModel group);

    @Query("DELETE FROM listing_group WHERE id = :id")
    void delete(int id);

    @Query("SELECT COUNT(*) FROM listing_group")
    int count();

    @Query("SELECT id FROM listing_group ORDER BY listingTime ASC LIMIT 1")
    long oldestGroupID();

    @Query("SELECT * FROM listing_group ORDER BY listingTime DESC")
    List<ListingSongGroupModel> groups();

    @Query("SELECT * FROM listing_group ORDER BY listingTime DESC LIMIT 1")
    ListingSongGroupModel lastGroup();

    /**
     * The group saved last, or a new empty group (no id, no data) when none is stored.
     */
    static ListingSongGroupModel listingGroupCompat() {
        ListingSongGroupModel group = AppDatabase.getInstance(HomeApplication.getInstance())
                .getListingGroupDao().lastGroup();
        return group != null ? group : new ListingSongGroupModel();
    }
}
