/*
 * Contract each home module view meets: minimum height, data binding, click callback.
 */
package com.ezen.ehshig.view.home.new_

import com.ezen.ehshig.model.home.HomeListNewModel

interface IHomeView {
    fun getGetViewMinHeight(): Int
    fun setDate(data: HomeListNewModel)
    fun setOnClickHomeView(onClick: IOnClickHomeView)
}
