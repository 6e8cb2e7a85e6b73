/*
 * Shared string keys and values: database names, one API URL and a set of category names.
 */
package com.Teldatro.phonetesterapp.firebase.util;

public class Constant {
    /**
     * These fields are public static but not final, so any code can reassign them, and every later
     * reader sees the new value.
     */
    public static String databaseName="databaseName";
    public static String DbXpnale="Xpnale";
    public static String DbHexaware="Hexaware";
    public static String DbSanskarVilla="SanskarVilla";
    public static String DbSliverHub="SliverHub";
    public static String DbGolg9llc="Golg9llc";

    public static String BASE_URL = "http://apps.example/api/getListByType.php";

    /**
     * Each category value is its field name without the Category_ prefix; for example,
     * Category_Exit_Application holds Exit_Application.
     */
    public static String category = "category";
    public static String Category_Start_Application = "Start_Application";
    public static String Category_Productivity_Application = "Productivity_Application";
    public static String Category_Exit_Application = "Exit_Application";
    public static String Category_SliderPage_Application = "SliderPage_Application";
    public static String Category_Popular_Application = "Popular_Application";
    public static String Category_NewRealse_Application = "NewRealse_Application";
    public static String Category_Music_Application = "Music_Application";
    public static String Category_Photography_Application = "Photography_Application";
    public static String Category_Tools_Application = "Tools_Application";
}
