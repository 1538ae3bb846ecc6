package com.google.android.gms.internal;

/**
 * Stand-in for the Play services internal web view that ll.java is built with.
 */
public class lb {
}
