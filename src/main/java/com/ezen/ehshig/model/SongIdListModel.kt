/*
 * Wraps a list of song ids, with each id held in a nested SongIdModel.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class SongIdListModel(val list: List<SongIdModel>) : BaseModel() {
    data class SongIdModel(val id: String)
}
