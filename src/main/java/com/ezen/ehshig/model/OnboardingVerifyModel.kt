/*
 * A BaseModel reply holding five nullable Strings, each of them null until set.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class OnboardingVerifyModel : BaseModel() {
    var authorid: String? = null
    var token: String? = null
    var name: String? = null
    var photos: String? = null
    var message: String? = null
}
