package app.payment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A one-row store of one text value (pay state, price, support amounts, pay mark), one database
 * file per store.
 */
public class PaymentDatabase extends SQLiteOpenHelper {
    public static final String COLUMN_VALUE = "value";
    public static final int VERSION = 1;
    public final String table;

    public PaymentDatabase(Context context, String table) {
        super(context, "androidx.work.wit." + table, null, VERSION);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + COLUMN_VALUE + " varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clear() {
        getWritableDatabase().execSQL("delete from " + table);
    }

    /**
     * Replaces the stored value.
     */
    public void insert(String value) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + table);
        db.execSQL("insert into " + table + "(" + COLUMN_VALUE + ") values(?)", new String[]{value});
    }

    /**
     * The stored value, or "" when there is none.
     */
    public String query() {
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + COLUMN_VALUE + " from " + table, null)) {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        }
    }
}
