/*
 * Room access to the location table: an insert replaces any row with a clashing key, and reads
 * return all rows as observable LiveData.
 */
package com.ezen.ehshig.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ezen.ehshig.model.LocationModel

@Dao
interface LocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addLocation(location: LocationModel)

    @Query("SELECT * FROM location")
    fun getAll(): LiveData<List<LocationModel>>
}
