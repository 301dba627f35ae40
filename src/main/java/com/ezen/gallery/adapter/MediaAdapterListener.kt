/*
 * Callbacks for taps on a MediaSmallHolder or on its checkbox.
 */
package com.ezen.gallery.adapter

import com.ezen.gallery.holder.MediaSmallHolder

interface MediaAdapterListener {
    fun onHolderClick(holder: MediaSmallHolder)

    fun onCheckBoxClick(holder: MediaSmallHolder)
}
