/*
 * An empty class in the model package, with no fields or methods.
 */
package com.Teldatro.phonetesterapp.firebase.model;

public class ApplicationItem {
}
