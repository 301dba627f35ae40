/*
 * Wraps the custom_files list of AcrCustomFiles entries, which AcrModel reaches through its
 * metadata field.
 */
package com.ezen.ehshig.model;

import java.util.List;

public class AcrMetadata {
    private List<AcrCustomFiles> custom_files;

    public List<AcrCustomFiles> getCustom_files() {
        return custom_files;
    }

    public void setCustom_files(List<AcrCustomFiles> custom_files) {
        this.custom_files = custom_files;
    }
}
