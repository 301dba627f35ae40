/*
 * Shows a bottom sheet listing the singers of one song, read from SongExtraMessageManager's cache
 * for the song id passed to newInstance. The rows are built when UpdateCollectionLiveData emits.
 * Each emission clears the container and rebuilds one vertical column per singer, holding a
 * SingersView above the singer's name. Tapping a column or its singer view opens
 * SingerResumeActivity with the singer's murl. The follow action asks the manager to favorite or
 * unfavorite the singer, then redraws that view.
 */
package com.ezen.ehshig.dialog

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.SingerResumeActivity
import com.ezen.ehshig.fragment.BaseBottomSheetDialogFragment
import com.ezen.ehshig.livedata.collection.UpdateCollectionLiveData
import com.ezen.ehshig.manager.SongExtraMessageManager
import com.ezen.ehshig.model.singer.NetSingerModel
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.view.SingersView
import net.studymongolian.mongollibrary.MongolTextView

class SingersSheet : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * This factory puts songId into the arguments Bundle, which onViewCreated reads back.
         */
        fun newInstance(songId: String): SingersSheet {

            val bundle = Bundle()
            bundle.putString("songId", songId)
            val singersSheet = SingersSheet()
            singersSheet.arguments = bundle

            return singersSheet
        }
    }

    /**
     * This falls back to an empty string when no "songId" argument was given.
     */
    private var songId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.layout_singers_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        songId = arguments?.getString("songId") ?: ""


        // The fragment is the lifecycle owner, so updates stop once it is destroyed. LiveData also
        // delivers an existing value when the observer becomes active, and each delivery rebuilds
        // the list from the cache.
        UpdateCollectionLiveData.observe(this) { refreshSingers() }


    }

    private fun refreshSingers() {

        // The method returns without touching the views when the song has no cached entry, lyric
        // model or singer list, which leaves any earlier rows in place.
        val singers = SongExtraMessageManager.getCache(songId)?.lrcModel?.singerlist ?: return
        setupSingers(requireView(), singers)

    }

    private fun setupSingers(view: View, singers: List<NetSingerModel>) {

        val container = view.findViewById<LinearLayout>(R.id.singers_container)
        // The container is cleared first so repeated refreshes don't append duplicate columns.
        container.removeAllViews()

        for (singer in singers) {


            val singerContainer = LinearLayout(requireContext())

            val outValue = TypedValue()
            // The theme's selectable item background is resolved so the column shows touch
            // feedback when tapped.
            requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            singerContainer.setBackgroundResource(outValue.resourceId)

            val padding = getDp(2.5)
            singerContainer.setPadding(padding, padding, padding, padding)
            singerContainer.orientation = LinearLayout.VERTICAL
            singerContainer.gravity = Gravity.CENTER_HORIZONTAL
            // Each column wraps its width and is fixed at 300 dp tall.
            singerContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getDp(300))


            val singersView = SingersView(requireContext())

            singersView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Each SingersView receives a one-item list holding only this singer.
            singersView.setSingers(listOf(singer))
            // The favorite call is chosen from isfavorite as it stands at the moment of the tap.
            // The view is then redrawn from the same singer object.
            singersView.onFollowClickListener = {

                if (singer.isfavorite == "0") {

                    SongExtraMessageManager.unFavoriteSinger(singer.id)
                } else {

                    SongExtraMessageManager.favoriteSinger(singer.id)
                }

                singersView.setSingers(listOf(singer))

            }
            // The inner view and the whole column both open the same activity and pass the
            // singer's murl under "murl".
            singersView.onSingerClickListener = {

                val i = Intent(requireContext(), SingerResumeActivity::class.java)
                val b = Bundle()
                b.putString("murl", it.murl)
                i.putExtras(b)
                startActivity(i)
            }


            singerContainer.addView(singersView)


            // The name is shown in a MongolTextView at 16 sp, with the appText color resolved
            // against the current theme.
            val tv = MongolTextView(requireContext())
            tv.text = singer.name
            tv.textSize = 16f
            tv.setTextColor(ResourcesCompat.getColor(requireContext().resources, R.color.appText, requireContext().theme))

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = getDp(10)
            tv.layoutParams = params

            singerContainer.addView(tv)



            singerContainer.setOnClickListener {

                val i = Intent(requireContext(), SingerResumeActivity::class.java)
                val b = Bundle()
                b.putString("murl", singer.murl)
                i.putExtras(b)
                startActivity(i)
            }
            // Columns are appended in the order of the singer list.
            container.addView(singerContainer)
        }
    }
}
