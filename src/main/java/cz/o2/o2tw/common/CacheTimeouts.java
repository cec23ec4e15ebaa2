/*
 * Exposes fixed cache durations in milliseconds through singleton getters that read static
 * constants computed once at class load.
 */
package cz.o2.o2tw.common;

import java.util.concurrent.TimeUnit;

public final class CacheTimeouts {
	private CacheTimeouts() {
	}

	public static final CacheTimeouts instance = new CacheTimeouts();

	public final long getFiveMinutesMillis() {
		return fiveMinutesMillis;
	}

	public final long getThirtyMinutesMillis() {
		return thirtyMinutesMillis;
	}

	public final long getOneHourMillis() {
		return oneHourMillis;
	}

	public final long getThreeHoursMillis() {
		return threeHoursMillis;
	}

	/**
	 * 5 minutes gives 300,000 ms.
	 */
	private static final long fiveMinutesMillis = TimeUnit.MINUTES.toMillis(5);
	private static final long thirtyMinutesMillis = TimeUnit.MINUTES.toMillis(30);
	private static final long oneHourMillis = TimeUnit.HOURS.toMillis(1);
	/**
	 * 1 hour times 3 gives 10,800,000 ms.
	 */
	private static final long threeHoursMillis = TimeUnit.HOURS.toMillis(1) * 3;
}
