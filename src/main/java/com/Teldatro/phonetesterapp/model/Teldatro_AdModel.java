/*
 * An empty model class that declares no fields and no methods.
 */
package com.Teldatro.phonetesterapp.model;

public class Teldatro_AdModel {
}
