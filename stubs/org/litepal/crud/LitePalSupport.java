// Replacement for LitePal's model base class (see org.litepal.LitePal).
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    // Inserts the model's fields as a new row.
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.fields(getClass())) {
                values.put(field.getName(), String.valueOf(field.get(this)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The row id isn't kept, so a repeat save inserts again; LitePal updates instead.
        return LitePal.table(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
    }
}
