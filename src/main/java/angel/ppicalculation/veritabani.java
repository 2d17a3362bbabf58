/*
 * Opens the SQLite file ppi.db at schema version 1 and creates table tablo, which has an
 * autoincrementing id, text isim, integer coz_yatay and coz_dikey, and real boyut and ppi.
 */
package angel.ppicalculation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class veritabani extends SQLiteOpenHelper {

    public veritabani(Context context) {
        super(context, "ppi.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tablo (id INTEGER PRIMARY KEY AUTOINCREMENT, isim TEXT, coz_yatay INTEGER,"
                + " coz_dikey INTEGER, boyut REAL, ppi REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change wipes all stored rows, because the table is dropped and then
        // recreated empty.
        db.execSQL("DROP TABLE IF EXISTS tablo");
        onCreate(db);
    }
}
