package cz.o2.o2tw.data.livedata;

import cz.o2.o2tw.core.database.AppDatabase;

/**
 * Base class for repositories backed by the app database
 */
public abstract class DatabaseRepository {
	/**
	 * Set once in the constructor; subclasses reach it only through getDatabase().
	 */
	private final AppDatabase database;

	public DatabaseRepository(AppDatabase mDatabase) {
		this.database = mDatabase;
	}

	protected final AppDatabase getDatabase() {
		return database;
	}
}
