package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the Play services measurement class that firebase/a/a.java wraps.
 */
public class ai {
}
