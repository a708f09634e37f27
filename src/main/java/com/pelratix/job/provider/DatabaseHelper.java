package com.pelratix.job.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the provider's database "pelratix.db"; an upgrade drops and recreates every table.
 */
class DatabaseHelper extends SQLiteOpenHelper {

    final PelratixProvider provider;

    DatabaseHelper(PelratixProvider provider, Context context) {
        super(context, "pelratix.db", null, 1);
        this.provider = provider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PelratixProvider.createPositionTable(db);
        PelratixProvider.createHistoryTable(db);
        PelratixProvider.createConfigTable(db);
        PelratixProvider.createMyPositionTable(db);
        PelratixProvider.createChatTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        PelratixProvider.recreatePositionTable(db);
        PelratixProvider.recreateHistoryTable(db);
        PelratixProvider.recreateConfigTable(db);
        PelratixProvider.recreateMyPositionTable(db);
        provider.recreateChatTable(db);
    }
}
