/*
 * A sectioned-list entry that is either a header row with a title or a row holding one song.
 */
package com.ezen.ehshig.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.ezen.ehshig.model.song.SongModel

class SimilarSectionModel :  SectionEntity<SongModel>  {

    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    constructor(song: SongModel) : super(song)
}
