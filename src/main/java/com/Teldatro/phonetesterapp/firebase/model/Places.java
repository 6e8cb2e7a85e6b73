/*
 * Mutable pair of a place name and a count, both kept as strings, set by the constructor and
 * changeable through setters.
 */
package com.Teldatro.phonetesterapp.firebase.model;

public class Places {
    private String p_Name;
    private String count;

    public Places(String p_Name, String count) {
        this.p_Name = p_Name;

        this.count = count;
    }

    public String getP_Name() {
        return p_Name;
    }

    public void setP_Name(String p_Name) {
        this.p_Name = p_Name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
