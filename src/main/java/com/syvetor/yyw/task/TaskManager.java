/*
 * Singleton reached through a Companion holder, in the shape of a Kotlin companion object. start
 * ignores its type argument and only makes sure HBService is running.
 */
package com.syvetor.yyw.task;

import com.syvetor.yyw.service.HBService;

public class TaskManager {

    public static final Companion Companion = new Companion();

    private static final TaskManager INSTANCE = new TaskManager();

    public static final class Companion {
        public TaskManager getInstance() {
            return INSTANCE;
        }
    }

    public void start(int type) {
        HBService.ensureRunning();
    }
}
