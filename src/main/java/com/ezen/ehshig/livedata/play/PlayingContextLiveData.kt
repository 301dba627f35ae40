package com.ezen.ehshig.livedata.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.ezen.ehshig.model.PlayingContext
import com.ezen.ehshig.model.song.SongModel

/**
 * Starts from an empty context, not null, so value is set before the first update.
 */
object PlayingContextLiveData :
    MutableLiveData<PlayingContext>(
        PlayingContext(
            emptyList(),
            emptyList(),
            0
        )
    ) {
    /**
     * Re-emits the song on every context update, even an unchanged one; the DistinctUntilChanged
     * variants skip repeats.
     */
    val playingSongData: LiveData<SongModel?> = this.switchMap {
        MutableLiveData<SongModel?>(it.playingSong)
    }

    /**
     * The context of the list manager now in charge (song list or radio): switching to it shows
     * its context here, and every later update here is passed on to it.
     */
    var actual: PlayingContextLiveDataActual? = null
        set(value) {
            field = value
            value?.value?.let { super.setValue(it) }
        }

    override fun setValue(value: PlayingContext?) {
        super.setValue(value)
        actual?.value = value
    }

    val playingSong: SongModel?
        get() = value?.playingSong


    val playingSongId: String?
        get() = playingSong?.id

    /**
     * 노래가 바뀐 경우에만 옵저버에게 전달되는 playingSong.
     */
    fun playingSongDistinctUntilChanged(): LiveData<SongModel?> = playingSongData.distinctUntilChanged()

    /**
     * 노래가 바뀐 경우에만 옵저버에게 전달되는 playingSong의 id.
     * nullable 형태로만 사용 가능함.
     */
    fun playingSongIdDistinctUntilChanged(): LiveData<String?> =
        playingSongData.map { it?.id }.distinctUntilChanged()
}
