/*
 * Keeps a stack of screen titles and turns it into a colon-joined path that is sent as a screen
 * view through AnalyticsTracker. reportScreen is the only public path: it updates the stack,
 * builds the path from the most recent new-task entry up to the top, and reports it.
 * enableReporting arms a one-shot flag: on the next reportScreen, a title already on the stack
 * cuts the stack back to it instead of being pushed again. All state is static and has no locking.
 */
package cz.o2.o2tw.tracking.events;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

@SuppressWarnings("WeakerAccess")
public final class ScreenReportController {
	/**
	 * Oldest screen first; the last element is the current screen.
	 */
	private final static LinkedList<ScreenStackEntry> screenStack = new LinkedList<>();
	/**
	 * Read and cleared by each reportScreen, so it affects only the next call.
	 */
	private static boolean reportingEnabled = false;

	private ScreenReportController() {
	}

	public static final ScreenReportController instance = new ScreenReportController();

	/**
	 * Equality and hashCode compare both title and newTask.
	 */
	static final class ScreenStackEntry {
		private final String title;
		private final boolean newTask;

		public ScreenStackEntry(String title, boolean newTask) {
			this.title = title;
			this.newTask = newTask;
		}

		public final String getTitle() {
			return title;
		}

		public final boolean isNewTask() {
			return newTask;
		}

		@SuppressWarnings("RedundantIfStatement")
		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (!(other instanceof ScreenStackEntry))
					return false;
				ScreenStackEntry otherEntry = ((ScreenStackEntry) other);

				if (title == null ? otherEntry.title != null : !title.equals(otherEntry.title))
					return false;
				if (newTask != otherEntry.newTask)
					return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			int result = title != null ? title.hashCode() : 0;
			result = 31 * result + (newTask ? 1 : 0);

			return result;
		}

		@Override
		public String toString() {
			return "Screen(title=" + title + ", isNewTask=" + newTask + ")";
		}
	}

	private void pushScreen(String title, boolean newTask) {
		// A title equal to the current top is not pushed twice; a null title would throw here, but
		// updateStack returns before that.
		if (screenStack.size() > 0 && title.equals(screenStack.getLast().getTitle())) {
			return;
		}
		screenStack.add(new ScreenStackEntry(title, newTask));
	}

	private void updateStack(String currentTitle, boolean newTask, boolean removeDuplicates,
	                         boolean trim) {
		if (currentTitle == null) {
			return;
		}
		// Clears the whole stack, so only the new screen remains. If its newTask is false,
		// buildScreenPath finds no start and nothing is reported.
		if (removeDuplicates) {
			screenStack.clear();
		}
		// Example: stack [A(new), B, C] and title B gives [A, B] and no push, so the path is
		// "A:B"; without trim B is pushed, giving "A:B:C:B".
		if (trim) {
			int iter = -1;
			ListIterator<ScreenStackEntry> listIterator = screenStack.listIterator(screenStack.size());
			while (listIterator.hasPrevious()) {
				// Searches from the top, so the most recent entry with this title wins.
				if (currentTitle.equals(listIterator.previous().getTitle())) {
					iter = listIterator.nextIndex();
					break;
				}
			}
			if (iter != -1) {
				List<ScreenStackEntry> newStack;
				if (!screenStack.isEmpty()) {
					ListIterator<ScreenStackEntry> trimIterator = screenStack.listIterator(screenStack.size());
					while (trimIterator.hasPrevious()) {
						if (currentTitle.equals(trimIterator.previous().getTitle())) {
							int lastIndex = trimIterator.nextIndex();
							// Keep everything up to and including the last screen with this title
							newStack = new ArrayList<>(screenStack.subList(0, lastIndex + 1));
							screenStack.clear();
							screenStack.addAll(newStack);
							return;
						}
					}
					newStack = Collections.emptyList();
				} else {
					newStack = Collections.emptyList();
				}
				screenStack.clear();
				screenStack.addAll(newStack);
				return;
			}
		}
		// Reached when the title was not found or trim was off.
		pushScreen(currentTitle, newTask);
	}

	private void reportCurrentScreen() {
		String screenPath = buildScreenPath();
		if (screenPath != null) {
			Log.d("ScreenReportController", "[Screen view] '" + screenPath + "'");
			// Throws IllegalStateException if AnalyticsTracker is enabled but init has not run.
			AnalyticsTracker.instance.trackScreen(screenPath);
		}
	}

	/**
	 * Example: [Home(new), List, Detail(new), Player] gives "Detail:Player"; with no new-task
	 * entry it returns null.
	 */
	private String buildScreenPath() {
		int taskStart = -1;
		ListIterator<ScreenStackEntry> listIterator = screenStack.listIterator(screenStack.size());
		while (listIterator.hasPrevious()) {
			if (listIterator.previous().isNewTask()) {
				taskStart = listIterator.nextIndex();
				break;
			}
		}
		if (taskStart == -1) {
			return null;
		}
		List<ScreenStackEntry> taskScreens = screenStack.subList(taskStart, screenStack.size());
		StringBuilder path = new StringBuilder();
		int count = 0;
		for (ScreenStackEntry entry : taskScreens) {
			if (++count > 1) {
				path.append(":");
			}
			path.append(entry.getTitle());
		}
		return path.toString();
	}

	public final void enableReporting() {
		reportingEnabled = true;
	}

	/**
	 * Reports after every stack update, even when the title is null and the stack is left
	 * unchanged.
	 */
	public final void reportScreen(String title, boolean newTask, boolean removeDuplicates) {
		updateStack(title, newTask, removeDuplicates, reportingEnabled);
		reportCurrentScreen();
		reportingEnabled = false;
	}
}
