/*
 * Provides the DELETE that empties the whole user_channel_items table as a SharedSQLiteStatement,
 * so repeated calls reuse one compiled statement instead of compiling it each time.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UserChannelDeleteStatement extends SharedSQLiteStatement {
    final UserChannelDaoImpl dao;

    UserChannelDeleteStatement(UserChannelDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    @Override
    public String createQuery() {
        final String query = "DELETE FROM user_channel_items";
        return  query;
    }
}
