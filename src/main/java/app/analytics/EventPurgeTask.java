package app.analytics;

import android.database.sqlite.SQLiteDatabase;

import app.storage.StoreCallbacks;

public final class EventPurgeTask implements EventStore.RowMapper {
    public final EventStore store;
    public final long cutoffMillis;

    public EventPurgeTask(final EventStore store, final long cutoffMillis) {
        this.store = store;
        this.cutoffMillis = cutoffMillis;
    }

    @Override
    public final Object apply(final Object database) {
        final SQLiteDatabase db = (SQLiteDatabase) database;
        final String selection = "timestamp_ms < ?";
        final String[] selectionArgs = new String[]{String.valueOf(cutoffMillis)};
        EventStore.withCursor(
                db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE " + selection + " GROUP BY transport_name",
                        selectionArgs
                ),
                new StoreCallbacks(store, 3)
        );
        return db.delete("events", selection, selectionArgs);
    }
}
