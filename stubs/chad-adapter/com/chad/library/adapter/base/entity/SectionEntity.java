/*
 * Stands in for BaseRecyclerViewAdapterHelper's SectionEntity (com.chad.library, not served by
 * Maven Central): one row of a sectioned list, either a header row with its title or an item row
 * wrapping a value.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
