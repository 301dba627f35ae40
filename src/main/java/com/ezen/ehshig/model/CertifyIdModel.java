/*
 * Exposes one certifyid string read-only; the class defines no setter for it.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class CertifyIdModel extends BaseModel {
    private String certifyid;


    public String getCertifyid() {
        return certifyid;
    }
}
