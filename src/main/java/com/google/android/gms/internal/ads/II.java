package com.google.android.gms.internal.ads;

public final class II implements xJ<HI> {
    private final om a;
    private final JK b;

    public II(om executor, JK config) {
        this.a = executor;
        this.b = config;
    }

    /**
     * The HI is built inside the om task, so creating it waits until a() runs and lands on that
     * executor's thread.
     */
    @Override
    public final km<HI> a
            () { return this.a.a(() -> {
                return new HI(this.b);
            });
    }

}
