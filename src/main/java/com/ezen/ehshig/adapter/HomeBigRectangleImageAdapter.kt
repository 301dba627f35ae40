/*
 * Reuses HomeRectangleImageAdapter unchanged, passing the size pair 300 and 168.
 */
package com.ezen.ehshig.adapter

import com.ezen.ehshig.model.home.HomeListNewModel

class HomeBigRectangleImageAdapter(homeModel: HomeListNewModel) :
    HomeRectangleImageAdapter(homeModel,300,168)
