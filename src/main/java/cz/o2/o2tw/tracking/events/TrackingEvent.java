/*
 * Immutable event descriptions that AnalyticsTracker.trackEvent turns into Google Analytics hits
 * as category, action, label and value. The private constructor allows only the nested families:
 * player events built by subclasses in this package, a login-success singleton, and video-store
 * purchase events. These are split by payment type (SMS, Invoice, Voucher) and by step (checkout,
 * success), with the price as the value.
 */
package cz.o2.o2tw.tracking.events;

@SuppressWarnings("WeakerAccess")
public abstract class TrackingEvent {
	private final String category;
	private final String action;
	private final String label;
	/**
	 * Boxed so a null would omit the value, but every constructor here passes a number, so a value
	 * is always sent.
	 */
	private final Long value;

	private TrackingEvent(String category, String action, String label, Long value) {
		this.category = category;
		this.action = action;
		this.label = label;
		this.value = value;
	}

	public final String getCategory() {
		return category;
	}

	public final String getAction() {
		return action;
	}

	public final String getLabel() {
		return label;
	}

	public final Long getValue() {
		return value;
	}

	public static abstract class PlayerEvent extends TrackingEvent {
		/**
		 * Package-private so the player event classes in this package can extend it; the value is
		 * always 0.
		 */
		PlayerEvent(String category, String action, String label) {
			super(category, action, label, 0L);
		}
	}

	public static abstract class LoginEvent extends TrackingEvent {
		private LoginEvent(String action) {
			// The label is null, so the sent hit has no label.
			super("login", action, null, 0L);
		}

		public static final class LoginSuccessEvent extends LoginEvent {
			public static final LoginSuccessEvent instance = new LoginSuccessEvent();

			private LoginSuccessEvent() {
				super("success");
			}
		}
	}

	public static abstract class VideotekaBuyEvent extends TrackingEvent {
		/**
		 * Example: new SmsCheckoutEvent(99) yields category "videoteka-buy", action "checkout",
		 * label "SMS" and value 99.
		 */
		private VideotekaBuyEvent(String action, String label, long price) {
			super("videoteka-buy", action, label, price);
		}

		public static abstract class SmsEvent extends VideotekaBuyEvent {
			private SmsEvent(String action, long price) {
				super(action, "SMS", price);
			}

			public static final class SmsCheckoutEvent extends SmsEvent {
				public SmsCheckoutEvent(long price) {
					super("checkout", price);
				}
			}

			public static final class SmsSuccessEvent extends SmsEvent {
				public SmsSuccessEvent(long price) {
					super("success", price);
				}
			}
		}

		public static abstract class InvoiceEvent extends VideotekaBuyEvent {
			private InvoiceEvent(String action, long price) {
				super(action, "Invoice", price);
			}

			public static final class InvoiceSuccessEvent extends InvoiceEvent {
				public InvoiceSuccessEvent(long price) {
					super("success", price);
				}
			}

			public static final class InvoiceCheckoutEvent extends InvoiceEvent {
				public InvoiceCheckoutEvent(long price) {
					super("checkout", price);
				}
			}
		}

		public static abstract class VoucherEvent extends VideotekaBuyEvent {
			private VoucherEvent(String action, long price) {
				super(action, "Voucher", price);
			}

			public static final class VoucherSuccessEvent extends VoucherEvent {
				public VoucherSuccessEvent(long price) {
					super("success", price);
				}
			}

			public static final class VoucherCheckoutEvent extends VoucherEvent {
				public VoucherCheckoutEvent(long price) {
					super("checkout", price);
				}
			}
		}
	}
}
