/*
 * Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served by
 * Maven Central): a list item that names its own view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
