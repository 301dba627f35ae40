/*
 * Lists the download history in the shared edit-song layout and lets the user download chosen
 * songs again. The history view model loads the list and emits the songs to download; the download
 * view model starts them and signals when this screen should close.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ezen.ehshig.R
import com.ezen.ehshig.viewmodel.DownloadHistoryViewModel
import com.ezen.ehshig.viewmodel.DownloadViewModel
import com.ezen.ehshig.viewmodel.EditSongViewModel

class DownloadHistoryActivity : BaseEditSongActivity() {
  private val downloadViewModel: DownloadViewModel by viewModels()
  private val _viewModel: DownloadHistoryViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_edit_song)
    initView()
  }

  private fun initView() {
    // The shared layout's delete button is hidden here.
    findViewById<View>(R.id.edit_song_delete_btn).visibility = View.GONE
    _viewModel.loadDownloadHistory()
  }

  override fun getViewModel(): EditSongViewModel = _viewModel

  override fun listingViewModel() {
    super.listingViewModel()
    // Each list the history view model emits is handed straight to the download view model with
    // this activity.
    _viewModel.performDownloadLiveData.observe(this) {
      downloadViewModel.startDownloadList(it, this, false)
    }
    downloadViewModel.finishModel.observe(this) {
      // finishModel can hold null, so only an explicit true closes the screen.
      if (null != it && it) {
        finish()
      }
    }
  }
}
