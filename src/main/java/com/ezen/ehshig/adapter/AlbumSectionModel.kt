/*
 * Section entry for album lists: one constructor builds a header row with its title, the other
 * builds an album row.
 */
package com.ezen.ehshig.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.ezen.ehshig.model.album.AlbumModel

class AlbumSectionModel: SectionEntity<AlbumModel> {
	constructor(isHeader: Boolean, header: String?) : super(isHeader, header)

	constructor(albumModel: AlbumModel?) : super(albumModel)
}
