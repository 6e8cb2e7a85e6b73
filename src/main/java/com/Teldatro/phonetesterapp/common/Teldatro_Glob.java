/*
 * Process-wide mutable state kept in public static fields that any code can read or overwrite:
 * category lists, ad image files with their names and package names, screen size, the selected tab
 * and a click flag. Nothing here synchronizes access or resets values.
 */
package com.Teldatro.phonetesterapp.common;

import com.Teldatro.phonetesterapp.model.Teldatro_CategoryModel;
import com.Teldatro.phonetesterapp.model.Teldatro_SubCatModel;

import java.io.File;
import java.util.ArrayList;

public class Teldatro_Glob {
    public static int position;
    public static String ntv_img;
    public static String ntv_inglink;

    public static ArrayList<Teldatro_CategoryModel> al_app_center_data = new ArrayList<>();
    public static ArrayList<Teldatro_CategoryModel> al_app_center_home_data = new ArrayList<>();

    public static ArrayList<File> al_ad_full_image_from_storage = new ArrayList<>();
    /**
     * Starts at 0; nothing here keeps it within the ad lists' sizes.
     */
    public static int AD_index = 0;

    public static ArrayList<String> al_ad_full_image_name = new ArrayList<>();
    public static ArrayList<String> al_ad_package_name = new ArrayList<>();

    /**
     * Both stay 0 until some caller assigns them.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static String selected_tab = "HOME";
    public static boolean is_button_click;
    public static ArrayList<Teldatro_SubCatModel> more_apps_data = new ArrayList<>() ;
}
