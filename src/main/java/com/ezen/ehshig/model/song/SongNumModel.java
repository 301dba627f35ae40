/*
 * Plain mutable holder for three integer values, created with the no-argument constructor and
 * filled through setters; each value stays zero until its setter is called.
 */
package com.ezen.ehshig.model.song;

public class SongNumModel {
    private int locationNum;
    private int netNum;
    private int num;
    public SongNumModel(){}

    public int getLocationNum() {
        return locationNum;
    }

    public void setLocationNum(int locationNum) {
        this.locationNum = locationNum;
    }

    public int getNetNum() {
        return netNum;
    }

    public void setNetNum(int netNum) {
        this.netNum = netNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
