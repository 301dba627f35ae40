/*
 * Square variant of the rectangle card, fixed at 100 by 100.
 */
package com.ezen.ehshig.adapter

import com.ezen.ehshig.model.home.HomeListNewModel

class HomeSquareImageAdapter(homeModel: HomeListNewModel) : HomeRectangleImageAdapter(homeModel, 100, 100)
