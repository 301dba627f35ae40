/*
 * Process-wide MutableLiveData of String that starts with a non-null empty string.
 */
package com.ezen.ehshig.livedata.collection

import androidx.lifecycle.MutableLiveData

object UpdateCollectionLiveData : MutableLiveData<String>("")
