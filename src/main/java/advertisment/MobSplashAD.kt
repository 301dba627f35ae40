/*
 * A stub that never shows anything and always returns false.
 */
package advertisment

import com.ezen.base.advertisment.AD

class MobSplashAD : AD {
    override suspend fun show(adid:String, extra: String): Boolean {
        return false
    }
}
