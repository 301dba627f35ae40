/*
 * Pairs a list of MemberModel entries with a memberMsg text in one BaseModel reply; either may be
 * null when absent, since nothing here fills in defaults.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import java.util.List;

public class MemberListModel extends BaseModel {
    private List<MemberModel> list;
    private String memberMsg;

    public List<MemberModel> getList() {
        return list;
    }

    public void setList(List<MemberModel> list) {
        this.list = list;
    }

    public String getMemberMsg() {
        return memberMsg;
    }

    public void setMemberMsg(String memberMsg) {
        this.memberMsg = memberMsg;
    }
}
