/*
 * Initializes the streaming SDK context with the application context and then builds one convertor
 * that callers reach through the getter. Each new instance repeats the init call.
 */
package com.ezen.ehshig.util;

import com.ezen.ehshig.HomeApplication;
import com.meicam.sdk.NvsMediaFileConvertor;
import com.meicam.sdk.NvsStreamingContext;

public class NvsMediaFileConvertorUtil {

    private final NvsMediaFileConvertor nvsMediaFileConvertor;

    public NvsMediaFileConvertorUtil() {
        NvsStreamingContext.init(HomeApplication.getInstance().getApplicationContext(), null, 0);
        nvsMediaFileConvertor = new NvsMediaFileConvertor();
    }

    public NvsMediaFileConvertor getNvsMediaFileConvertor() {
        return nvsMediaFileConvertor;
    }
}
