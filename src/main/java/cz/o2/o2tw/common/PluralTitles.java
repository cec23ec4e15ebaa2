/*
 * Chooses one of three translation keys (one, few or other) from a count, through a single
 * selector shared by every title method.
 */
package cz.o2.o2tw.common;

public final class PluralTitles {

	private PluralTitles() {
	}

	public static final PluralTitles instance = new PluralTitles();

	private final String pickPluralForm(int count, String one, String few, String other) {
		// 1 picks one; 2 to 4 pick few; 0, negatives and 5 or more pick other. For example, 3
		// gives few and 5 gives other.
		return count != 1 ? ((1 > count || 4 < count) ? other : few) : one;
	}

	public final String durationTitle(int count) {
		return pickPluralForm(count, "detail.duration.title.one", "detail.duration.title.few", "detail.duration.title.other");
	}

	public final String recordingsHourTitle(int count) {
		return pickPluralForm(count, "recordings.remaining.time.hour.title.one", "recordings.remaining.time.hour.title.few", "recordings.remaining.time.hour.title.other");
	}

	public final String recordingsMinuteTitle(int count) {
		return pickPluralForm(count, "recordings.remaining.time.minute.title.one", "recordings.remaining.time.minute.title.few", "recordings.remaining.time.minute.title.other");
	}

	public final String startsInHoursTitle(int count) {
		return pickPluralForm(count, "detail.starts.in.n.hours.title.one", "detail.starts.in.n.hours.title.few", "detail.starts.in.n.hours.title.other");
	}

	public final String startsInMinutesTitle(int count) {
		return pickPluralForm(count, "detail.starts.in.n.minutes.title.one", "detail.starts.in.n.minutes.title.few", "detail.starts.in.n.minutes.title.other");
	}
}
