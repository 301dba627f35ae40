/*
 * Base-model response mapping string keys to hook models, empty by default.
 */
package com.ezen.ehshig.model.home

import com.ezen.base.model.BaseModel
import com.ezen.ehshig.model.song.HookModel

class RecommendHookModel: BaseModel() {
    var songs: Map<String, HookModel> = mapOf()
}
