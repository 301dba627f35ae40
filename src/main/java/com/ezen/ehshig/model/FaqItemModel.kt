/*
 * Question and answer in _mn and _cn forms, with a hot value and images.
 */
package com.ezen.ehshig.model

class FaqItemModel {
    var id: String? = null
    var question_mn: String? = null
    var question_cn: String? = null
    var answer_mn: String? = null
    var answer_cn: String? = null
    var hot: Int = 0
    var images: List<String>? = null
}
