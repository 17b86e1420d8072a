// Stand-in for Google Analytics' ExceptionReporter: hands an uncaught exception on
// to the handler it wraps.
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler wrapped;

    /**
     * The tracker and dispatcher are ignored. The real reporter first sends and dispatches an
     * exception hit, then calls the wrapped handler.
     */
    public ExceptionReporter(Tracker tracker, GAServiceManager dispatcher, Thread.UncaughtExceptionHandler wrapped, Context context) {
        this.wrapped = wrapped;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (wrapped != null) {
            wrapped.uncaughtException(thread, e);
        }
    }
}
