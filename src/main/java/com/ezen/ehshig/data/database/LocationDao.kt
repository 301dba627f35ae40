package com.ezen.ehshig.data.database

import androidx.lifecycle.LiveData
import com.ezen.ehshig.model.LocationModel

interface LocationDao {
    fun addLocation(location: LocationModel)

    /**
     * Returns LiveData, so callers observe the list instead of reading it once.
     */
    fun getAll(): LiveData<List<LocationModel>>
}
