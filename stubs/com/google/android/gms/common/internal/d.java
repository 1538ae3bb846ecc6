package com.google.android.gms.common.internal;

/**
 * Stand-in for the Play services precondition helper: a(Object) refuses null.
 */
public final class d {

	public static <T> T a(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}
}
