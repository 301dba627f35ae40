/*
 * Wraps a list of ReportModel id and name pairs in one BaseModel reply; the list is null until
 * set.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import java.util.List;

public class ReportListModel extends BaseModel {
    private List<ReportModel> list;

    public List<ReportModel> getList() {
        return list;
    }

    public void setList(List<ReportModel> list) {
        this.list = list;
    }
}
