/*
 * Describes one font-size choice: a float size, an int labelResId and a selection flag toggled
 * with setSelected.
 */
package com.ezen.ehshig.model;

public class FontSizeModel{
    private float size;
    private int labelResId;
    private boolean isSelected;

    public FontSizeModel() {
    }

    /**
     * Leaves the choice unselected; the no-arg constructor instead gives size 0 and labelResId 0.
     */
    public FontSizeModel(float size, int labelResId) {
        this.size = size;
        this.labelResId = labelResId;
        this.isSelected = false;
    }
    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public void setLabelResId(int labelResId) {
        this.labelResId = labelResId;
    }

    /**
     * Returns labelResId, the same value as getLabelResId.
     */
    public int getLabel() {
        return labelResId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
