/*
 * Holds one CPU info label and its value as strings, filled in through setters.
 */
package com.Teldatro.phonetesterapp.model;

public class Teldatro_CPUInfoModel {

    String cpu_info;
    String cpu_info_value;

    public String getCpu_info() {
        return cpu_info;
    }

    public void setCpu_info(String cpu_info) {
        this.cpu_info = cpu_info;
    }

    public String getCpu_info_value() {
        return cpu_info_value;
    }

    public void setCpu_info_value(String cpu_info_value) {
        this.cpu_info_value = cpu_info_value;
    }

    /**
     * Both strings are printed inside single quotes, so a field that was never set prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Teldatro_CPUInfoModel{" +
                "cpu_info='" + cpu_info + '\'' +
                ", cpu_info_value='" + cpu_info_value + '\'' +
                '}';
    }
}
