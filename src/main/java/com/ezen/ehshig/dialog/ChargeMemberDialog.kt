/*
 * Shows a paid card's image in a dialog with a transparent window and reports page start and end
 * to DialogUmengPageManager while the dialog is resumed. The card comes from the "card" Parcelable
 * argument. Its image is requested through Glide when the view is created, waited for on the IO
 * dispatcher, then shown with a one-second flip-in animation. A per-instance id is made in
 * onCreate and kept in saved state, so a recreated dialog reports the same id to the manager.
 */
package com.ezen.ehshig.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ezen.ehshig.databinding.DialogChargeMemberBinding
import com.ezen.ehshig.fragment.DialogUmengPageManager
import com.ezen.ehshig.model.DidPayCardModel
import com.ezen.ehshig.util.launchSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class ChargeMemberDialog : DialogFragment(), DialogUmengPageManager.DialogUniqueId {

    private lateinit var binding: DialogChargeMemberBinding

    /**
     * Set by the caller; as a plain property it is not restored when the system recreates the
     * dialog.
     */
    var onDismissListener: (() -> Unit)? = null

    private lateinit var uniqueId: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Clears the default window background so only the inflated layout is drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here before onViewCreated and the animation read it; the view is not attached
        // to the container because the fragment adds the root view itself.
        binding = DialogChargeMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the saved id after recreation; otherwise builds one from the class's simple name
        // and a random UUID, e.g. ChargeMemberDialog_ followed by the UUID.
        uniqueId = savedInstanceState?.getString(KEY_DIALOG_UNIQUE_ID)
            ?: "${this.javaClass.simpleName}_${UUID.randomUUID()}"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DIALOG_UNIQUE_ID, uniqueId)
    }

    override fun getUniqueId(): String {
        return uniqueId
    }

    override fun getParentActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun getParentPageName(): String {
        return DialogUmengPageManager.getParentPageNameFromFragment(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each resumed stretch is reported as one start and
        // one end.
        DialogUmengPageManager.onPageStart(this)
    }

    override fun onPause() {
        super.onPause()
        DialogUmengPageManager.onPageEnd(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the dialog has no arguments; a missing "card" entry gives
        // null, and the null image is passed on to Glide.
        val card = requireArguments().getParcelable<DidPayCardModel>("card")
        // submit() starts the load at original size and returns a future; with(this) ties the
        // request to this fragment.
        val future = Glide
            .with(this)
            .load(card?.img)
            .submit()

        lifecycleScope.launchSafe {
            // future.get() blocks, so it waits on the IO dispatcher; the image is then set and
            // animated back on lifecycleScope's main thread.
            val drawable = withContext(Dispatchers.IO) { future.get() }
            binding.cardView.setImageDrawable(drawable)
            startEnterAnimation()
        }
    }

    /**
     * Sets the start state first so the card is not seen at full size: over 1000 ms it fades from
     * 0 to 1, scales from 0.7 to 1 and turns from 180 to 0 degrees about Y, all at once with
     * ease-in-out timing.
     */
    private fun startEnterAnimation() {
        binding.cardView.apply {
            alpha = 0f
            scaleX = 0.7f
            scaleY = 0.7f
            rotationY = 180f
        }
        val alphaAnimator = ObjectAnimator.ofFloat(binding.cardView, View.ALPHA, 0f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.cardView, View.SCALE_X, 0.7f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.cardView, View.SCALE_Y, 0.7f, 1f)
        val rotationYAnimator = ObjectAnimator.ofFloat(binding.cardView, View.ROTATION_Y, 180f, 0f)
        val animatorSet = AnimatorSet().apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator, rotationYAnimator)
            duration = 1000L
            interpolator = AccelerateDecelerateInterpolator()
        }
        animatorSet.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class's dismissal handling has finished.
        onDismissListener?.invoke()
    }

    companion object {
        /**
         * The same key is used for the save in onSaveInstanceState and the restore in onCreate.
         */
        private const val KEY_DIALOG_UNIQUE_ID = "dialog_umeng_unique_id"
    }
}
