/*
 * Stand-in for the keyboard's native library "ime" (com.ezen.ehshig.NativeLibrary), whose binary is not
 * part of the sources: it converts the typed standard Mongolian codes into the private glyph codes of
 * the app's font. Without its tables, the codes are handed back unchanged.
 * Built by build/prepare.py into the library path of the tests and the start command.
 */
#include <jni.h>

JNIEXPORT jintArray JNICALL Java_com_ezen_ehshig_NativeLibrary_NativeConvertFromStandardToPrivate(JNIEnv *env, jobject self, jintArray codes, jint len) {
    jintArray out = (*env)->NewIntArray(env, len);
    jint *in = (*env)->GetIntArrayElements(env, codes, NULL);
    (*env)->SetIntArrayRegion(env, out, 0, len, in);
    (*env)->ReleaseIntArrayElements(env, codes, in, JNI_ABORT);
    return out;
}
