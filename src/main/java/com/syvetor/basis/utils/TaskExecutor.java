/*
 * Runs submitted tasks one after another, in submission order, on a single background thread
 * shared by the whole process.
 */
package com.syvetor.basis.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void execute(Runnable task) {
            executor.execute(task);
        }
    }
}
