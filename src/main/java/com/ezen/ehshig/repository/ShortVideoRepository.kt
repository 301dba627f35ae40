/*
 * Holds short-video state as plain fields: observable sts info and video list, a loading flag, and
 * a page counter starting at 1.
 */
package com.ezen.ehshig.repository

import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.model.ShortVideoModel
import com.ezen.ehshig.viewmodel.LoadingEnd
import com.ezen.ehshig.viewmodel.ShortVideoViewModel

class ShortVideoRepository {
    var sts = MutableLiveData<ShortVideoViewModel.StsInfo>()
    var loading = false
    var page = 1
    val videos = MutableLiveData<LoadingEnd<ShortVideoModel>>()

}
