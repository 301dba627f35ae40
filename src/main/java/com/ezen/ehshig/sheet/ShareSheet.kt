/*
 * Bottom sheet for picking a share target. A tap stamps the chosen sharingMode onto the song model
 * and dismisses the sheet, and onDismiss hands the model to whoever subscribed to getObservable,
 * then completes. Set the model before the view is created so the mini option's visibility is
 * right. Subscribe before dismissal, since the emitter only exists after a subscription.
 */
package com.ezen.ehshig.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ezen.base.model.ESharingMode
import com.ezen.base.model.SharingSongModel
import com.ezen.ehshig.databinding.SheetShareBinding
import com.ezen.ehshig.fragment.BaseBottomSheetDialogFragment
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class ShareSheet: BaseBottomSheetDialogFragment(), View.OnClickListener {

    // Settable from outside as a property too; the JVM name keeps it apart from setSharingSongModel below.
    @set:JvmName("assignSharingSongModel")
    var sharingSongModel: SharingSongModel? = null
    /**
     * Filled on subscription; each new subscriber replaces it, so only the latest one receives the
     * result.
     */
    private var emitter: ObservableEmitter<SharingSongModel>? = null
    private lateinit var binding: SheetShareBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SheetShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.wechatContainer.setOnClickListener(this)
        binding.momentContainer.setOnClickListener(this)
        binding.miniContainer.setOnClickListener(this)
        binding.collectionContainer.setOnClickListener(this)
        binding.otherContainer.setOnClickListener(this)
        // The mini-program entry is shown only when ismini is 1.
        binding.miniContainer.visibility = if (sharingSongModel?.ismini == 1) View.VISIBLE else View.GONE
    }

    fun getObservable(): Observable<SharingSongModel> {
        // 新建
        val observable = Observable.create<SharingSongModel> {
            emitter = it // 发射
        }
        return observable
    }

    fun setSharingSongModel(sharingSongModel: SharingSongModel?) {
        this.sharingSongModel = sharingSongModel
    }

    override fun onClick(v: View?) {
        // With a null model the assignment is skipped but the sheet still closes; otherContainer
        // falls through to more.
        sharingSongModel?.sharingMode = when(v) {
            binding.wechatContainer -> ESharingMode.wechat
            binding.momentContainer -> ESharingMode.wechatLine
            binding.collectionContainer -> ESharingMode.wechatFavorite
            binding.miniContainer -> ESharingMode.wechatMini
            else -> ESharingMode.more
        }
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs when the sheet is closed without a tap, emitting the model with its earlier
        // sharingMode. A null model returns before both onNext and onComplete.
        emitter?.onNext(sharingSongModel ?: return)
        emitter?.onComplete()
    }

}
