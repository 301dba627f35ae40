package com.ezen.ehshig.adapter

import com.ezen.ehshig.model.home.HomeListNewModel

/**
 * Same as HomeRectangleImageAdapter, with its two size arguments fixed at 300 and 100.
 */
class HomeFlatRectangleImageAdapter(homeModel: HomeListNewModel) :
    HomeRectangleImageAdapter(homeModel,300,100)
