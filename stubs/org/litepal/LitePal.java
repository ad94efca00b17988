// Replacement for LitePal, which no reachable registry serves: the members the app calls, storing each
// LitePalSupport class in a table of Android's SQLite named after it, a column per field.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        // The database name is fixed here, whereas LitePal takes it from its litepal.xml
        // configuration.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static Field[] fields(Class<?> type) {
        Field[] fields = type.getDeclaredFields();
        AccessibleObject.setAccessible(fields, true);
        return fields;
    }

    // The database, with the class's table created if missing.
    public static SQLiteDatabase table(Class<?> type) {
        String sql = "CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (id INTEGER PRIMARY KEY";
        for (Field field : fields(type)) {
            sql += ", " + field.getName();
        }
        database.execSQL(sql + ")");
        return database;
    }

    // Every saved model of the class, in the order saved.
    public static <T> List<T> findAll(Class<T> type) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = table(type).query(type.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = type.getDeclaredConstructor().newInstance();
                for (Field field : fields(type)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    // The app's models hold int and long fields only.
                    field.set(model, field.getType() == int.class ? cursor.getInt(column) : (Object) cursor.getLong(column));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }
}
