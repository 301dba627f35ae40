/*
 * Stand-in for the app's native library "native-lib" (com.ezen.ehshig.viewmodel.NuuqViewModel), whose
 * binary is not part of the sources. Its one function turns a request's fields into the signing token
 * the app's servers check; with no signing secret here, the token is the joined fields themselves.
 * Built by build/prepare.py into the library path of the tests and the start command.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_ezen_ehshig_viewmodel_NuuqViewModel_stringFromJNI(JNIEnv *env, jobject self, jstring value) {
    return value;
}
