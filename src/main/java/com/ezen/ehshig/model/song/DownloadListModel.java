package com.ezen.ehshig.model.song;

import com.ezen.base.model.BaseModel;
import java.util.List;

/**
 * Songs in the download history; download is the hint shown above them.
 */
public class DownloadListModel extends BaseModel {
    private List<SongModel> list;
    private String download;

    public List<SongModel> getList() {
        return list;
    }

    public void setList(List<SongModel> list) {
        this.list = list;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
