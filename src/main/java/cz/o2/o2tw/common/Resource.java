/*
 * Wraps a status code, optional data and a message. The status alone decides the state: 0 is
 * loading, -1 or 400 to 599 is error, and 200 to 299 is success. Any other code, such as 300, is
 * none of these. ResourceFactory creates every instance, and Resource's static success and loading
 * forward to it. ResourceObserver turns LiveData updates into the matching callback.
 */
package cz.o2.o2tw.common;

import android.arch.lifecycle.Observer;

public final class Resource<T> {
	private final int status;

	private final T data;

	private final String message;


	public final int getStatus() {
		return this.status;
	}


	public final T getData() {
		return data;
	}

	public final boolean isError() {
		return companion.isErrorStatus(status);
	}

	public final boolean isLoading() {
		return companion.isLoadingStatus(status);
	}

	public final String getMessage() {
		return message;
	}

	public final boolean isSuccess() {
		return companion.isSuccessStatus(status);
	}

	public static abstract class ResourceObserver<T> implements Observer<Resource<T>> {
		public abstract void onError(int type, String message);

		public abstract void onLoading();

		public abstract void onSuccess(T item);

		@Override
		public final void onChanged(Resource<T> it) {
			// Checks run in the order success, error, loading. A null update, or a status outside
			// all three ranges, reaches onUnhandled, which does nothing and cannot be overridden.
			if (it != null) {
				if (it.isSuccess()) {
					onSuccess(it.getData());
					return;
				} else if (it.isError()) {
					// The raw status is passed as the type, so onError receives -1 or a code from
					// 400 to 599.
					onError(it.getStatus(), it.getMessage());
					return;
				} else if (it.isLoading()) {
					onLoading();
					return;
				}
			}
			onUnhandled(it);
		}

		public final void onUnhandled(Resource<T> resource) {

		}
	}


	private Resource(int status, T data, String message) {
		this.status = status;
		this.data = data;
		this.message = message;
	}

	public static final ResourceFactory companion = new ResourceFactory();
	// The Java callers name the factory as Kotlin compiles it.
	public static final ResourceFactory Companion = companion;

	// The Kotlin callers reach the factory's calls on the class itself.
	public static <T> Resource<T> success(T data) {
		return companion.success(data);
	}

	public static <T> Resource<T> loading() {
		return companion.loading();
	}

	public static final class ResourceFactory {
		private ResourceFactory() {
		}

		public final <T> Resource<T> success(T data) {
			// Success always uses status 200 with no message.
			return new Resource<>(200, data, null);
		}


		/**
		 * The new Resource is built from the given status, data and message alone; the original is
		 * not read.
		 */
		public final <T, K> Resource<K> copyWith(Resource<T> original, int status, K data, String message) {
			return create(status, data, message);
		}

		/**
		 * Default-argument bridge: bit 2 keeps the receiver's status, bit 4 sets the data to null
		 * rather than the receiver's data, and bit 8 keeps the receiver's message. For example,
		 * mask 6 keeps the status, uses null data and passes the given message.
		 */
		public static Resource copyWith$default(ResourceFactory resourceFactory, Resource receiver, int i, Object obj, String str, int i2, Object obj2) {
			if ((i2 & 2) != 0) {
				i = receiver.getStatus();
			}
			if ((i2 & 4) != 0) {
				obj = null;
			}
			if ((i2 & 8) != 0) {
				str = receiver.getMessage();
			}
			return resourceFactory.copyWith(receiver, i, obj, str);
		}

		public final <T> Resource<T> create(int status, T data, String message) {
			return new Resource<>(status, data, message);
		}

		public final <T> Resource<T> loading() {
			return new Resource<>(0, null, null);
		}

		public final <T> Resource<T> error(String message) {
			return new Resource<>(-1, null, message);
		}

		/**
		 * Bit 1 of the mask makes the message null.
		 */
		public static Resource error$default(ResourceFactory resourceFactory, String str, int i, Object obj) {
			if ((i & 1) != 0) {
				str = null;
			}
			return resourceFactory.error(str);
		}

		public final boolean isErrorStatus(int statusCode) {
			// Example: 404 and -1 count as errors, while 0 and 300 do not.
			return statusCode == -1 || 400 <= statusCode && 599 >= statusCode;
		}

		public final boolean isLoadingStatus(int statusCode) {
			return statusCode == 0;
		}

		public final boolean isSuccessStatus(int statusCode) {
			return 200 <= statusCode && 299 >= statusCode;
		}
	}
}
