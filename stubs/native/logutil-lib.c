/*
 * Stand-in for the app's native library "logutil-lib" (com.ezen.ehshig.util.LogUtil), whose binary is
 * not part of the sources: it holds the access keys of the log service, which can't be had here, so
 * both keys are empty.
 * Built by build/prepare.py into the library path of the tests and the start command.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_ezen_ehshig_util_LogUtil_getAccessKeyId(JNIEnv *env, jclass cls, jobject context) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ezen_ehshig_util_LogUtil_getAccessKeySecret(JNIEnv *env, jclass cls, jobject context) {
    return (*env)->NewStringUTF(env, "");
}
