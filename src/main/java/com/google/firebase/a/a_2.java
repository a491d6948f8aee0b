/*
 * Wraps one required delegate; construction fails at once when the delegate is null.
 */
package com.google.firebase.a;

import com.google.android.gms.c.if_;
import com.google.android.gms.common.internal.Preconditions;

public final class a_2 {

    private final if_ a;

    public a_2(if_ delegate) {
        Preconditions.checkNotNull(delegate);
        this.a = delegate;
    }

}
