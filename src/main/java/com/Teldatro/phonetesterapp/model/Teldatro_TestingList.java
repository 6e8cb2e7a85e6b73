package com.Teldatro.phonetesterapp.model;

/**
 * One row of the test list: the test's name and icon.
 */
public class Teldatro_TestingList {

    String test_name;
    int test_image;

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public int getTest_image() {
        return test_image;
    }

    public void setTest_image(int test_image) {
        this.test_image = test_image;
    }
}
