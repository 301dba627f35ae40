/*
 * Adds two helpers to BaseViewModel: a launcher that runs a block in viewModelScope with default
 * finish and failure handlers tied to the view model's loading state, and a reader that turns the
 * stored login record into a LoginUserModel.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import com.ezen.ehshig.data.database.NewLoginDataBase
import com.ezen.ehshig.model.LoginUserModel
import com.ezen.ehshig.util.launchSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.viewModelScope

fun BaseViewModel.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    showFailedMsg: Boolean = true,
    function: (suspend CoroutineScope.() -> Unit)? = null,
    failed: (suspend CoroutineScope.() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The default function clears loadingModel and listLoading, and the default failed posts
    // Failed with an empty list to loadingEnd; passing either parameter replaces that default.
    return viewModelScope.launchSafe(context, start, showFailedMsg, function = function ?: {
        loadingModel.value = false
        listLoading = false
    }, failed ?: {
        loadingEnd.value = LoadingEnd.Failed(emptyList())
    }, block)
}

fun BaseViewModel.getUser(): LoginUserModel? {
    val user = NewLoginDataBase.getInstance(getApplication<Application>()).configDao.get()
    // Returns null when the dao holds no record.
    if (user != null) {
        return LoginUserModel().apply {
            name = user.b
            id = user.c
            uuid = user.d
            photos = user.e
            sex = user.f
            homedown = user.g
            bgphotos = user.h
            pn = user.i
        }
    }
    return null
}
