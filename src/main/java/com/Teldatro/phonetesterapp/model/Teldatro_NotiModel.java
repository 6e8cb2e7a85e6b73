/*
 * Wraps a list of Teldatro_AdModel that starts empty, so getList returns a non-null list unless
 * setList is given null.
 */
package com.Teldatro.phonetesterapp.model;

import java.util.ArrayList;

public class Teldatro_NotiModel {

    private ArrayList<Teldatro_AdModel> list=new ArrayList<>();

    public ArrayList<Teldatro_AdModel> getList() {
        return list;
    }

    public void setList(ArrayList<Teldatro_AdModel> list) {
        this.list = list;
    }
}
