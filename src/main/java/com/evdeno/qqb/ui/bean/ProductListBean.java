/*
 * Groups a list of ProductBean items under one category string with a boolean flag. The list is
 * kept by reference, so setArrayList and getArrayList share the caller's ArrayList and do not copy
 * it.
 */
package com.evdeno.qqb.ui.bean;

import java.util.ArrayList;

public class ProductListBean {
    private boolean isEye;
    private String category;
    private ArrayList<ProductBean> arrayList;

    public boolean isEye() {
        return isEye;
    }

    public void setEye(boolean eye) {
        isEye = eye;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<ProductBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ProductBean> arrayList) {
        this.arrayList = arrayList;
    }
}
