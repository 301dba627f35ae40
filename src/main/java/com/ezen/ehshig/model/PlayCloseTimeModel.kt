/*
 * Holds two integer values, settingTime and continueTime, both zero by default.
 */
package com.ezen.ehshig.model

data class PlayCloseTimeModel(
    var settingTime: Int = 0,
    var continueTime: Int = 0
)
