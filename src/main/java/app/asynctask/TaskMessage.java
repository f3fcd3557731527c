/*
 * Pairs a task with the values posted to the result handler.
 */
package app.asynctask;

public final class TaskMessage {
	public final BackgroundTask task;
	public final Object[] args;

	public TaskMessage(BackgroundTask task, Object... args) {
		this.task = task;
		this.args = args;
	}
}
