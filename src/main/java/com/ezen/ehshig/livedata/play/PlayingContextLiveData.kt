package com.ezen.ehshig.livedata.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
    val playingSongData: LiveData<SongModel> = Transformations.switchMap(this) {
        MutableLiveData(it.playingSong)
    }

    val playingSong: SongModel?
        get() = value?.playingSong


    val playingSongId: String?
        get() = playingSong?.id

    /**
     * 노래가 바뀐 경우에만 옵저버에게 전달되는 playingSong.
     */
    fun playingSongDistinctUntilChanged(): LiveData<SongModel> = Transformations.distinctUntilChanged(playingSongData)

    /**
     * 노래가 바뀐 경우에만 옵저버에게 전달되는 playingSong의 id.
     * nullable 형태로만 사용 가능함.
     */
    fun playingSongIdDistinctUntilChanged(): LiveData<String?> =
        Transformations.distinctUntilChanged(Transformations.map(playingSongData) { it?.id })
}
