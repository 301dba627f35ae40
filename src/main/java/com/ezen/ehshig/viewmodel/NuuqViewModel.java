package com.ezen.ehshig.viewmodel;

public class NuuqViewModel {

    /**
     * A native method that is implemented by the 'native-lib' native library.
     */
    public native String stringFromJNI(String value);

    // Loads the 'native-lib' library when this class is initialized.
    static {
        System.loadLibrary("native-lib");
    }
}
