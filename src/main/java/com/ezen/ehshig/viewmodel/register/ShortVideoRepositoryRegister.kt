/*
 * Shares ShortVideoRepository instances across the process in a singleton map keyed by integer;
 * registering an existing key replaces the earlier instance.
 */
package com.ezen.ehshig.viewmodel.register

import com.ezen.ehshig.repository.ShortVideoRepository

object ShortVideoRepositoryRegister {

    private val repository = mutableMapOf<Int, ShortVideoRepository>()

    fun register(key: Int, viewModel: ShortVideoRepository) {
        repository[key] = viewModel
    }

    fun unRegister(key: Int) {
        repository.remove(key)
    }

    /**
     * Call only after register with the same key; otherwise this throws NullPointerException.
     */
    fun get(key: Int): ShortVideoRepository {
        return repository[key]!!
    }
}
