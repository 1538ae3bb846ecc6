package com.google.android.gms.internal;

/**
 * Stand-in for a Play services internal marker annotation that ll.java carries.
 */
public @interface if_ {
}
