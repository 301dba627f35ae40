/*
 * Section entries for a friend list: header rows are built from a title string, and content rows
 * wrap a FriendInfoModel.
 */
package com.ezen.ehshig.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.ezen.ehshig.model.FriendInfoModel

class FriendSectionModel : SectionEntity<FriendInfoModel> {

  constructor(isHeader : Boolean, header : String) : super(isHeader, header)

  constructor(friendInfo : FriendInfoModel) : super(friendInfo)
}
