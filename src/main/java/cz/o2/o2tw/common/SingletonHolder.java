package cz.o2.o2tw.common;

import e.e.a.b_2;

public class SingletonHolder<T, A> {
	private volatile T instance;
	private b_2<? super A, ? extends T> creator;

	public SingletonHolder(b_2<? super A, ? extends T> creator) {
		this.creator = creator;
	}

	public final T getInstance(A arg) {
		// Fast path without locking; volatile makes a fully built instance visible to other
		// threads.
		T tMem = this.instance;
		if (tMem != null) {
			return tMem;
		}
		T tMem2;
		synchronized (this) {
			tMem = this.instance;
			if (tMem == null) {
				b_2<? super A, ? extends T> c = this.creator;

				tMem2 = c.b(arg);

				this.instance = tMem2;
				// The creator runs at most once and is released afterwards; arguments of later
				// calls are ignored.
				this.creator = null;
			} else {
				tMem2 = tMem;
			}
		}
		return tMem2;
	}
}
