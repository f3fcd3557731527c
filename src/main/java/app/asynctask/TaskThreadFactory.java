/*
 * Names pool threads by kind, numbering them from a per-factory counter.
 */
package app.asynctask;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskThreadFactory implements ThreadFactory {
	public final int kind;
	public final AtomicInteger counter;

	public TaskThreadFactory(int kind) {
		this.kind = kind;
		switch (kind) {
			// Kind 1 counts from zero, so its first thread is arch_disk_io_0; kind 0 yields
			// ModernAsyncTask #1 first.
			case 1: counter = new AtomicInteger(0); break;
			default: counter = new AtomicInteger(1); break;
		}
	}

	@Override
	public final Thread newThread(Runnable r) {
		switch (kind) {
			case 0: return new Thread(r, "ModernAsyncTask #" + counter.getAndIncrement());
			default:
				Thread result = new Thread(r);
				result.setName("arch_disk_io_" + counter.getAndIncrement());
				return result;
		}
	}
}
