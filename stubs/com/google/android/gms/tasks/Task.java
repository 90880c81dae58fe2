package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for Google Play services' Task. Every task here is complete when it is made: it holds a
 * result or a failure, and each listener added to it is called at once.
 */
public class Task<T> {
    private final T result;
    private final Exception failure;

    private Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public static <T> Task<T> succeeded(T result) {
        return new Task<T>(result, null);
    }

    public static <T> Task<T> failed(Exception failure) {
        return new Task<T>(null, failure);
    }

    // Whether the task succeeded.
    public boolean d() {
        return failure == null;
    }

    // The result; null for a failed task.
    public T b() {
        return result;
    }

    /**
     * Runs the listener at once on this thread; Play services posts it to the main thread.
     */
    public Task<T> a(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> a(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> a(OnSuccessListener<? super T> listener) {
        if (failure == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> a(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }
}
