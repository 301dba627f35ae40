/*
 * Shows a custom splash overlay built from a FirstAdModel on the current top activity and returns
 * the view's result. The view is added to the activity's decor view on the main dispatcher, kept
 * there while its show call runs, and then removed.
 */
package com.ezen.ehshig.advertisment

import android.util.Log
import android.view.ViewGroup
import com.ezen.base.advertisment.AD
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.model.FirstAdModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomSplashAD(private val adModel : FirstAdModel) :AD {

    override suspend fun show(adid:String,extra:String)  :Boolean{
        // Splash view is laid over the decor view of the current top activity
        val activity = ActivityUtils.getTopActivity()
        val container = activity.window.decorView as ViewGroup
        val customSplashView = CustomSplashView(activity)
        Log.d("CustomSplashAD", "show: thread: " + Thread.currentThread())
        return withContext(Dispatchers.Main){
            container.addView(customSplashView)
            val viewResult = customSplashView.show(adModel)
            // The view is removed only after show returns, so the overlay stays up for the whole
            // display.
            container.removeView(customSplashView)
            viewResult
        }

    }

}
