/*
 * Blocks on Glide's FutureTarget until the float file downloads; failures throw.
 */
package com.ezen.ehshig.advertisment

import com.bumptech.glide.request.FutureTarget
import java.io.File

suspend fun loadFloatFile(future: FutureTarget<File>): File? {
    return future.get()
}
