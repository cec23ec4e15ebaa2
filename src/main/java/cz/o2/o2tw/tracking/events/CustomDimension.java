/*
 * Holds the custom-dimension slot number and value that AnalyticsTracker attaches to each hit. The
 * private constructors limit the values to the user-state singletons nested here.
 */
package cz.o2.o2tw.tracking.events;

public abstract class CustomDimension {
	private final int index;
	private final String value;

	private CustomDimension(int index, String value) {
		this.index = index;
		this.value = value;
	}

	public final int getIndex() {
		return index;
	}

	public final String getValue() {
		return value;
	}

	/**
	 * Every user state writes to slot 1, so a hit carries only one of these values.
	 */
	public static abstract class UserState extends CustomDimension {
		private UserState(String value) {
			super(1, value);
		}

		public static final class LoggedUser extends UserState {
			/**
			 * Shared singletons; AnalyticsTracker picks one of them per hit.
			 */
			public static final LoggedUser instance = new LoggedUser();

			private LoggedUser() {
				super("Logged");
			}
		}

		public static final class AnonymousUser extends UserState {
			public static final AnonymousUser instance = new AnonymousUser();

			private AnonymousUser() {
				super("Anonymous");
			}
		}
	}
}
