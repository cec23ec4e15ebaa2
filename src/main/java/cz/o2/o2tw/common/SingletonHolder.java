/*
 * Creates one instance lazily with double-checked locking: the first getInstance call runs the
 * creator with its argument, and later calls return the stored instance and ignore their argument.
 */
package cz.o2.o2tw.common;

import kotlin.jvm.functions.Function1;

public class SingletonHolder<T, A> {
	/**
	 * volatile makes the fully built instance visible to threads that read it outside the lock.
	 */
	private volatile T instance;
	private Function1<? super A, ? extends T> creator;

	public SingletonHolder(Function1<? super A, ? extends T> creator) {
		this.creator = creator;
	}

	public final T getInstance(A arg) {
		T tMem = this.instance;
		if (tMem != null) {
			return tMem;
		}
		T tMem2;
		synchronized (this) {
			tMem = this.instance;
			if (tMem == null) {
				Function1<? super A, ? extends T> c = this.creator;

				// If the creator throws, neither field changes, so the next call tries again.
				tMem2 = c.invoke(arg);

				this.instance = tMem2;
				// The creator is released once the instance exists.
				this.creator = null;
			} else {
				tMem2 = tMem;
			}
		}
		return tMem2;
	}
}
