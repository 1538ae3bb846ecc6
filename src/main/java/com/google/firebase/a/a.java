/*
 * Holds one ai instance, set once in the constructor and kept in a final field; the three nested
 * classes declare no members.
 */
package com.google.firebase.a;

import com.google.android.gms.common.internal.d;
import com.google.android.gms.measurement.internal.ai;

public final class a {
    private final ai a;

    public static class c {
    }

    public static class b {
    }

    public static class a_2 {
    }

    public a(ai measurement) {
        // The argument goes through d.a before the field is assigned.
        d.a(measurement);
        this.a = measurement;
    }
}
