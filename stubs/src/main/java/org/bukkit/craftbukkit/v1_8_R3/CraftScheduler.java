/*
 * Tasks run only when tick() is called, and each runs once, with no task ids, cancelling or
 * repeating.
 */
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The server stand-in's scheduler: tasks run on the server tick they are due, one tick later at
 * the earliest.
 */
public class CraftScheduler implements BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.due <= currentTick) {
                tasks.remove(task);
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    // An exception is printed to standard output here, where CraftBukkit logs a
                    // warning through the server logger.
                    System.out.println("Task of " + task.plugin.getName() + " threw an exception");
                    e.printStackTrace(System.out);
                }
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable runnable) {
        return runTaskLater(plugin, runnable, 1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        Task task = new Task(plugin, runnable, currentTick + Math.max(1, delay));
        tasks.add(task);
        return task;
    }

    private final class Task implements BukkitTask {

        private final Plugin plugin;
        private final Runnable runnable;
        private final long due;

        private Task(Plugin plugin, Runnable runnable, long due) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
        }
    }
}
