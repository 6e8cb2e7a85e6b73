/*
 * Serializable record pairing a list of RunAllHistoryModel entries with one long time value.
 */
package com.Teldatro.phonetesterapp.model;

import java.io.Serializable;
import java.util.List;

public class Teldatro_RunAllHistory implements Serializable {

    /**
     * Null until setRunAllHistoryModels runs, and toString then prints null. Because it is
     * declared as List, serializing needs the assigned list to be a serializable implementation.
     */
    List<RunAllHistoryModel> runAllHistoryModels;

    long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<RunAllHistoryModel> getRunAllHistoryModels() { return runAllHistoryModels; }

    public void setRunAllHistoryModels(List<RunAllHistoryModel> runAllHistoryModels) {
        this.runAllHistoryModels = runAllHistoryModels;
    }

    @Override
    public String toString() {
        return "Teldatro_RunAllHistory{" +
                "runAllHistoryModels=" + runAllHistoryModels +
                ", time=" + time +
                '}';
    }
}
