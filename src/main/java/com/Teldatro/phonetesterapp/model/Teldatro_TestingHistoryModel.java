/*
 * Mutable record of one device test. It holds a result flag, per-feature flags for vibration,
 * flash, buttons, volume keys, recording, earpiece and speaker, an image value, names, camera
 * facing, a sound check type and a time. Callers set only the fields a given test needs, the rest
 * keep their defaults, and toString prints all of them. Unlike the run-all models, it does not
 * implement Serializable.
 */
package com.Teldatro.phonetesterapp.model;

public class Teldatro_TestingHistoryModel {

    /**
     * Every boolean defaults to false, so a flag that a test never sets reads the same as one set
     * to false.
     */
    boolean test_result;
    boolean vibrate;
    boolean flash;
    boolean back_button;
    boolean home_button;
    boolean volume_up;
    boolean volume_down;
    boolean record;
    boolean earpiece;
    boolean speaker;
    /**
     * Boxed Integer that stays null until set; unboxing a null into int would throw
     * NullPointerException.
     */
    Integer test_image;
    /**
     * String fields stay null until their setters run.
     */
    String test_name;
    String physical_test_name;
    String camera_facing;
    String Sound_check_type;

    /**
     * Defaults to 0 until setTime is called.
     */
    long time;

    public Integer getTest_image() {
        return test_image;
    }

    public void setTest_image(Integer test_image) {
        this.test_image = test_image;
    }

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public boolean isTest_result() {
        return test_result;
    }

    public void setTest_result(boolean test_result) {
        this.test_result = test_result;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isBack_button() {
        return back_button;
    }

    public void setBack_button(boolean back_button) {
        this.back_button = back_button;
    }

    public boolean isHome_button() {
        return home_button;
    }

    public void setHome_button(boolean home_button) {
        this.home_button = home_button;
    }

    public boolean isVolume_up() {
        return volume_up;
    }

    public void setVolume_up(boolean volume_up) {
        this.volume_up = volume_up;
    }

    public boolean isVolume_down() {
        return volume_down;
    }

    public void setVolume_down(boolean volume_down) {
        this.volume_down = volume_down;
    }

    /**
     * Boolean getters use the is prefix, the JavaBeans convention for boolean properties.
     */
    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public String getPhysical_test_name() {
        return physical_test_name;
    }

    public void setPhysical_test_name(String physical_test_name) {
        this.physical_test_name = physical_test_name;
    }

    public String getCamera_facing() {
        return camera_facing;
    }

    public void setCamera_facing(String camera_facing) {
        this.camera_facing = camera_facing;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public boolean isEarpiece() {
        return earpiece;
    }

    public void setEarpiece(boolean earpiece) {
        this.earpiece = earpiece;
    }

    public boolean isSpeaker() {
        return speaker;
    }

    public void setSpeaker(boolean speaker) {
        this.speaker = speaker;
    }

    public String getSound_check_type() {
        return Sound_check_type;
    }

    /**
     * The parameter differs from the field only in letter case, so the field is assigned without
     * this.
     */
    public void setSound_check_type(String sound_check_type) {
        Sound_check_type = sound_check_type;
    }

    /**
     * String fields print inside single quotes, so a test_name of Flash shows as test_name='Flash'
     * and an unset one as test_name='null'. Flags and numbers print bare, and a null test_image
     * shows as null.
     */
    @Override
    public String toString() {
        return "Teldatro_TestingHistoryModel{" +
                "test_result=" + test_result +
                ", vibrate=" + vibrate +
                ", flash=" + flash +
                ", back_button=" + back_button +
                ", home_button=" + home_button +
                ", volume_up=" + volume_up +
                ", volume_down=" + volume_down +
                ", record=" + record +
                ", earpiece=" + earpiece +
                ", speaker=" + speaker +
                ", test_image=" + test_image +
                ", test_name='" + test_name + '\'' +
                ", physical_test_name='" + physical_test_name + '\'' +
                ", camera_facing='" + camera_facing + '\'' +
                ", Sound_check_type='" + Sound_check_type + '\'' +
                ", time=" + time +
                '}';
    }
}
