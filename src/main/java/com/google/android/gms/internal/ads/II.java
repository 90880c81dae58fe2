/*
 * Builds a new HI from the stored config inside a lambda handed to the executor's a method, and
 * returns that call's result.
 */
package com.google.android.gms.internal.ads;

public final class II implements xJ<HI> {
    private final om executor;
    private final JK config;

    public II(om executor, JK config) {
        this.executor = executor;
        this.config = config;
    }

    @Override
    public final km<HI> a
            () { return this.executor.a(() -> {
                return new HI(this.config);
            });
    }

}
