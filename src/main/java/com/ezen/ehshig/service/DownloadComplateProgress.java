/*
 * Extends OkGo's Progress without adding fields or behaviour; its constructor only calls the
 * parent's.
 */
package com.ezen.ehshig.service;

import com.lzy.okgo.model.Progress;

public class DownloadComplateProgress extends Progress {

    public DownloadComplateProgress() {
        super();
    }


}
