/*
 * Groups a result_type code, an AcrStatusModel and an AcrMetadata, so custom files are reached via
 * getMetadata().getCustom_files(). Both links stay null until set, because nothing here fills or
 * checks them.
 */
package com.ezen.ehshig.model;

public class AcrModel {
    private int result_type;
    private AcrStatusModel status;
    private AcrMetadata metadata;

    public int getResult_type() {
        return result_type;
    }

    public void setResult_type(int result_type) {
        this.result_type = result_type;
    }

    public AcrStatusModel getStatus() {
        return status;
    }

    public void setStatus(AcrStatusModel status) {
        this.status = status;
    }

    public AcrMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(AcrMetadata metadata) {
        this.metadata = metadata;
    }
}
