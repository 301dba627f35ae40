/*
 * Backs a personal profile screen by joining local tables with server data. Login state and cached
 * user fields come from the first row of a config table, and download and listing counts come from
 * two other databases. Profile counters and album sections come from the API. The view model
 * observes its own login flag forever from init, and each change calls refresh. Refresh fetches
 * user info, writes the user back to the config table (which re-emits user), then reloads
 * albumSections. Delete, add and reorder each wait on a dialog choice, get a login map and call
 * the API, and delete and add then reload albumSections, which albums flattens.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import cn.nekocode.rxactivityresult.RxActivityResult
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.AlbumListOrderActivity
import com.ezen.ehshig.data.database.DownloadDatabase
import com.ezen.ehshig.data.database.NewListingDatabase
import com.ezen.ehshig.data.database.NewLoginDataBase
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.ListDialog
import com.ezen.ehshig.model.ConfigModel
import com.ezen.ehshig.model.LoginUserModel
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.model.album.AlbumSectionModel
import com.ezen.ehshig.util.IntentUtil
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineViewModel(app: Application) : BaseViewModel(app), Observer<Boolean> {
    /***
     * 用户是否vip，接口获取,保存在类里
     */
    private var isVip = 0
    /**
     * True only when the config table has a first row whose c field is not empty;
     * distinctUntilChanged stops repeated table emissions from re-running refresh.
     */
    private val _isLogin: LiveData<Boolean>
    val user: LiveData<LoginUserModel?>
    val like = MutableLiveData<AlbumModel>(null)
    val downloadCount: LiveData<Int>
    val favorites = MutableLiveData(0)
    val shorts = MutableLiveData(0)
    val goods = MutableLiveData(0)
    val guests = MutableLiveData(0)
    val listingCount: LiveData<Int>
    val albumSections = MutableLiveData<List<AlbumSectionModel>>()
    /**
     * Flat list of every album in albumSections, each tagged with its section; built in init.
     */
    val albums: LiveData<List<AlbumModel>>
    /**
     * Value is non-null, so the check means logged out: VIP, like and sections are cleared before
     * refresh, and refresh runs for both states.
     */
    override fun onChanged(value: Boolean) {
        if (true != value) {
            this.isVip = 0
            like.value = null
            albumSections.value = emptyList()
        }
        Log.d(TAG, "onChanged: $value")
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not tied to a lifecycle, so without this removal the database LiveData
        // would keep calling a cleared view model.
        _isLogin.removeObserver(this)
    }

    /***
     * 刷新数据，用户信息、歌单
     */
    fun refresh() {
        loadingModel.value = true
        viewModelScope.launchSafe {
            // a failed id lookup only skips the user info request
            val idModel: Map<String, String>? = try {
                getUserIdsOb(LinkedHashMap()).invoke()
            } catch (e: Throwable) {
                null
            }
            // A getUserInfo failure is logged and rethrown, which ends this block before the album
            // list request.
            if (idModel != null) {
                try {
                    val data = Api().getUserInfo(idModel).invoke()
                    if (data.user != null) {
                        this@MineViewModel.isVip = data.user.vip
                        saveUser(data.user)
                        this@MineViewModel.favorites.value = data.favorites
                        this@MineViewModel.shorts.value = data.shorts
                        this@MineViewModel.goods.value = data.goods
                        this@MineViewModel.guests.value = data.guests
                    }
                    if (data.like != null) {
                        like.value = data.like
                    }
                } catch (e: Throwable) {
                    Log.e("MIneViewModel", "getUserInfo error: $e")
                    throw e
                }
            }
            try {
                val userid = idModel?.get("userid")
                // Only userid is forwarded, e.g. {"userid":"42", ...} becomes {"userid":"42"}; a
                // missing or empty id sends an empty map.
                val listModel = if (userid.isNullOrEmpty()) mutableMapOf() else mutableMapOf("userid" to userid)
                albumSections.value = Api().getMyAlbumList(listModel).invoke().list
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            loadingModel.value = false
        }
    }

    /**
     * Runs on IO; writing the row makes configDao.all emit again, which rebuilds user and may flip
     * _isLogin.
     */
    private fun saveUser(user: LoginUserModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val model = ConfigModel()
            // Field a holds the save time in epoch milliseconds as a string.
            model.a = Date().time.toString()
            model.b = user.name
            model.c = user.id
            model.d = user.uuid
            model.e = user.photos
            model.f = user.sex
            model.g = user.homedown
            model.h = user.bgphotos
            model.i = user.pn
            val dao = NewLoginDataBase.getInstance(getApplication<Application>()).configDao
            // Inserts only when the update changed no rows, so the table gets a row on first save
            // without a second one being added.
            if (dao.update(model) == 0) {
                dao.insert(model)
            }
        }
    }

    /***
     * 往albumSection里面删除album
     */
    fun deleteAlbum(album: AlbumModel): Boolean {
        // Only sections of type 0 or 1 are handled; true means the confirm dialog was shown, not
        // that the album was deleted, since deletion runs later in the coroutine.
        val activity = ActivityUtils.getTopActivity()
        val sectionType = album.sectionType
        when (sectionType) {
            0, 1 -> {
                val listDialog = ListDialog(activity)
                listDialog.setList(arrayListOf(activity.getString(R.string.delete_album_sure)))
                listDialog.setTitle(activity.getString(R.string.delete_album))
                listDialog.show()
                viewModelScope.launch {
                    try {
                        // Suspends until the single confirm item is chosen; nothing below runs
                        // before that.
                        listDialog.observable.invoke()
                        Log.d(TAG, "deleteAlbum")
                        val idModel = getLoginMapOb(activity, mutableMapOf("albumid" to album.id))
                            .invoke()
                        loadingModel.value = true
                        // Type 0 deletes the album itself, type 1 removes it from the collection.
                        if (sectionType == 0)
                            Api().deleteAlbum(idModel).invoke()
                        else Api().removeCollectAlbum(idModel).invoke()

                        // The same login map is reused for the list reload, so the album id must
                        // not be sent with it.
                        idModel.remove("albumid")
                        albumSections.value = Api().getMyAlbumList(idModel).invoke().list
                    } catch (e: Throwable) {
                        handleException(e)
                    } finally {
                        loadingModel.value = false
                    }
                }
                return true
            }
        }
        return false
    }

    /***
     * 新增歌单
     */
    fun addNewAlbum() {
        val activity = ActivityUtils.getTopActivity()
        viewModelScope.launch {
            try {
                // The login map is obtained before the dialog, so the dialog only appears once
                // this call succeeds.
                val idModel = getLoginMapOb(activity, LinkedHashMap()).invoke()
                val listDialog = ListDialog(activity)
                listDialog.setList(arrayListOf(activity.getString(R.string.add_album)))
                listDialog.setTitle(activity.getString(R.string.add_album))
                listDialog.show()
                listDialog.observable.invoke()

                val intent = IntentUtil.getKeyboardIntent(getApplication<Application>())
                intent.putExtras(bundleOf("str" to ""))
                // take(1) turns the result stream into one awaited value; request code 3 is
                // checked again on the next line.
                val activityResult = RxActivityResult.startActivityForResult(activity, intent, 3).take(1).invoke()
                val resultIntent = if (activityResult.requestCode == 3) activityResult.data else null
                val nickname = resultIntent?.getStringExtra("str")
                // A cancelled or blank entry ends the flow quietly; finally still resets
                // loadingModel.
                if (nickname.isNullOrBlank()) return@launch
                // The name stays in idModel, so the album list request below is sent with it too.
                idModel["name"] = nickname
                loadingModel.value = true
                Api().addAlbum(idModel).invoke()
                Log.d(TAG, "addNewAlbum")
                albumSections.value = Api().getMyAlbumList(idModel).invoke().list
            } catch (e: Throwable) {
                handleException(e)
            } finally {
                loadingModel.value = false
            }
        }
    }

    /***
     * 选择歌单分组并调整其顺序
     */
    fun orderAlbum() {
        // Only sections of type 0 or 1 can be reordered; with none loaded the method returns
        // before any dialog or login step.
        val supportSections = albumSections.value
            ?.filter { it.type == 0 || it.type == 1 }
            .orEmpty()
        if (supportSections.isEmpty()) return
        val act = ActivityUtils.getTopActivity()
        viewModelScope.launch {
            try {
                getLoginMapOb(act, LinkedHashMap()).invoke()
                val listDialog = ListDialog(act)
                listDialog.setList(ArrayList(supportSections.map { it.title }))
                listDialog.setTitle(act.getString(R.string.set_album_order))
                listDialog.show()
                // which indexes supportSections directly, because the dialog list was built from
                // it in the same order.
                val which = listDialog.observable.invoke()
                val item = supportSections[which]
                // The chosen section's type tells the order screen which group to load.
                gotoActivity(AlbumListOrderActivity::class.java, bundleOf("type" to item.type))
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }

    init {
        _isLogin = NewLoginDataBase.getInstance(getApplication<Application>()).configDao.all.map {
            it?.isNotEmpty() == true && !it[0].c.equals("", true)
        }.distinctUntilChanged()
        user = NewLoginDataBase.getInstance(getApplication<Application>()).configDao.all.map { list ->
            list.firstOrNull()?.let {
                LoginUserModel().also { m ->
                    m.name = it.b
                    m.id = it.c
                    m.uuid = it.d
                    m.photos = it.e
                    m.sex = it.f
                    m.homedown = it.g
                    m.bgphotos = it.h
                    m.pn = it.i
                    // isVip is read when the table emits; refresh sets it before saveUser writes,
                    // so the re-emitted user carries the new VIP value.
                    m.vip = this.isVip
                }
            }
        }.distinctUntilChanged()
        downloadCount = DownloadDatabase.getInstance(getApplication<Application>())
            .downloadSongDao().songCountLive()
        listingCount = NewListingDatabase.getInstance(getApplication<Application>())
            .listingSongDao().allCount()
        // Albums are mutated in place with their section data, which deleteAlbum later reads
        // through sectionType. E.g. sections [A type 0 with 2 albums, B type 1 with 1 album] give
        // 3 albums with section indexes 0, 0, 1.
        albums = albumSections.switchMap { sections ->
            val list = ArrayList<AlbumModel>()
            sections.forEachIndexed { index, section ->
                Log.d(TAG, "section index: $index")
                list += section.list.map {
                    it.sectionIndex = index
                    it.sectionType = section.type
                    it.sectionTitle = section.title
                    it
                }
            }
            MutableLiveData(list)
        }
        // Registered last, after every field onChanged and refresh touch has been assigned.
        _isLogin.observeForever(this)
    }

    companion object {
        private const val TAG = "MineViewModel"
    }
}
