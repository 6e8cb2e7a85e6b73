/*
 * Wraps the list read from the application array of a JSON object.
 */
package com.Teldatro.phonetesterapp.firebase.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultList {

    @SerializedName("application")
    @Expose
    private List<ApplicationItem> application = null;

    public static ResultList parseJSON(String response) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(response, ResultList.class);
    }

    public List<ApplicationItem> getApplication() {
        return application;
    }

    public void setApplication(List<ApplicationItem> application) {
        this.application = application;
    }

}
