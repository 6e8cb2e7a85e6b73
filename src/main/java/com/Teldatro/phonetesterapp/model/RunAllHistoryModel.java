/*
 * Serializable record of one run-all test entry: a result flag, a long time, a name and an Integer
 * image value, plus a nested list of the same type.
 */
package com.Teldatro.phonetesterapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RunAllHistoryModel implements Serializable {

    /**
     * The fields are package-private, so code in this package can read and write them without the
     * accessors.
     */
    boolean run_all_test_result;
    long run_all_time;
    String run_all_test_name;
    Integer run_all_test_image;
    /**
     * The list starts empty rather than null, so toString prints [] for it when nothing was added,
     * and otherwise prints each element's own toString.
     */
    ArrayList<RunAllHistoryModel> allHistoryModels = new ArrayList<>();

    public boolean isRun_all_test_result() {
        return run_all_test_result;
    }

    public void setRun_all_test_result(boolean run_all_test_result) {
        this.run_all_test_result = run_all_test_result;
    }

    public long getRun_all_time() { return run_all_time; }

    public void setRun_all_time(long run_all_time) {
        this.run_all_time = run_all_time;
    }

    public String getRun_all_test_name() {
        return run_all_test_name;
    }

    public void setRun_all_test_name(String run_all_test_name) {
        this.run_all_test_name = run_all_test_name;
    }

    /**
     * Boxed Integer, so it stays null until set; unboxing it to int would then throw
     * NullPointerException.
     */
    public Integer getRun_all_test_image() {
        return run_all_test_image;
    }

    public void setRun_all_test_image(Integer run_all_test_image) {
        this.run_all_test_image = run_all_test_image;
    }

    @Override
    public String toString() {
        return "RunAllHistoryModel{" +
                "run_all_test_result=" + run_all_test_result +
                ", run_all_time=" + run_all_time +
                ", run_all_test_name='" + run_all_test_name + '\'' +
                ", run_all_test_image=" + run_all_test_image +
                ", allHistoryModels=" + allHistoryModels +
                '}';
    }
}
