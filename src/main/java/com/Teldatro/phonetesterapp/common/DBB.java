/*
 * Stores lists of history models as JSON text in the private SharedPreferences file "DBB", one key
 * per list. Gson writes a list on put and rebuilds it on get. Each typed getter passes a TypeToken
 * because an erased ArrayList tells Gson nothing about its elements. All the typed methods share
 * the two private helpers, and writes go through apply(), so they reach memory at once and disk
 * later.
 */
package com.Teldatro.phonetesterapp.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.Teldatro.phonetesterapp.model.RunAllHistoryModel;
import com.Teldatro.phonetesterapp.model.Teldatro_RunAllHistory;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingHistoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The app's store: lists kept as JSON in SharedPreferences of its own, one key each.
 */
public class DBB {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public DBB(Context context) {
        preferences = context.getSharedPreferences("DBB", Context.MODE_PRIVATE);
    }

    public ArrayList<Teldatro_TestingHistoryModel> getListObject(String key) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // Teldatro_TestingHistoryModel elements rather than plain maps.
        return getList(key, new TypeToken<ArrayList<Teldatro_TestingHistoryModel>>() {}.getType());
    }

    public void putListObject(String key, ArrayList<Teldatro_TestingHistoryModel> list) {
        putList(key, list);
    }

    public void putListObjectRunAll(String key, ArrayList<RunAllHistoryModel> list) {
        putList(key, list);
    }

    public ArrayList<Teldatro_RunAllHistory> getListObjectRunAllFinal(String key) {
        return getList(key, new TypeToken<ArrayList<Teldatro_RunAllHistory>>() {}.getType());
    }

    public void putListObjectRunAllFinal(String key, ArrayList<Teldatro_RunAllHistory> list) {
        putList(key, list);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    private void putList(String key, ArrayList<?> list) {
        // Replaces whatever was stored under the key with the whole list serialized again.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * An empty list where nothing is stored under the key.
     */
    private <T> ArrayList<T> getList(String key, Type type) {
        // getString gives null for a missing key, and Gson's fromJson returns null for null text,
        // so that case reaches the empty list below.
        ArrayList<T> list = gson.fromJson(preferences.getString(key, null), type);
        return list == null ? new ArrayList<T>() : list;
    }
}
