/*
 * Category with name_mn and name_cn names and a nullable FaqItemModel list.
 */
package com.ezen.ehshig.model

class FaqCategoryModel {
    var id: String? = null
    var name_mn: String? = null
    var name_cn: String? = null
    var items: List<FaqItemModel>? = null
}
