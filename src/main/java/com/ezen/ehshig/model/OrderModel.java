/*
 * Holds an id and a totalprice, with the price kept as text; because the class is Serializable, it
 * can be passed whole through Java serialization.
 */
package com.ezen.ehshig.model;

import java.io.Serializable;

public class OrderModel implements Serializable {
    private String id;
    private String totalprice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }
}
