/*
 * Stand-in for the app's native library "NdkJniDemo" (com.ezen.ehshig.util.NdlUtil), whose binary is not
 * part of the sources: it holds a service key that can't be had here, so the key is empty.
 * Built by build/prepare.py into the library path of the tests and the start command.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_ezen_ehshig_util_NdlUtil_getKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
