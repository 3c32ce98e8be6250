// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Server server;
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	/** For each task: the tick it is next due on, and its period. */
	private final List<long[]> times = new ArrayList<long[]>();
	private long tick;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] {tick + delay, period});
		return tasks.size();
	}

	/** Stops the task with this id, as scheduleSyncRepeatingTask gave it. */
	public void cancelTask(int id) {
		tasks.set(id - 1, null);
	}

	/** Runs the tasks due on this tick; one that throws is logged and runs again when next due. */
	public void tick() {
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (tasks.get(i) != null && time[0] <= tick) {
				time[0] += time[1];
				try {
					tasks.get(i).run();
				} catch (RuntimeException e) {
					server.log("Task #" + (i + 1) + " generated an exception: " + e);
				}
			}
		}
		tick++;
	}
}
