/*
 * Stand-in for the phone's contacts provider (com.android.contacts), which belongs to the host
 * system, not to the app. It keeps raw contacts and their data rows in memory and serves what
 * ContentProviderHelper uses: inserts into RawContacts and Data, a Data query with a selection of
 * "column=?" terms joined by AND, and a RawContacts delete by _id that also drops the contact's data
 * rows. Tests register it under ContactsContract.AUTHORITY.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsProvider extends ContentProvider {

    private final List<Long> rawContacts = new ArrayList<>();
    private final List<ContentValues> data = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        if (uri.equals(RawContacts.CONTENT_URI)) {
            rawContacts.add(id);
        } else if (uri.equals(Data.CONTENT_URI)) {
            if (!rawContacts.contains(values.getAsLong(Data.RAW_CONTACT_ID))) {
                throw new IllegalArgumentException("no raw contact " + values.get(Data.RAW_CONTACT_ID));
            }
            ContentValues row = new ContentValues(values);
            row.put(Data._ID, id);
            data.add(row);
        } else {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.equals(Data.CONTENT_URI)) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        String[] columns = projection != null ? projection
                : new String[]{Data._ID, Data.RAW_CONTACT_ID, Data.MIMETYPE, Data.DATA1};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : data) {
            if (matches(row, selection, selectionArgs)) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!uri.equals(RawContacts.CONTENT_URI)) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        int count = 0;
        for (Iterator<Long> it = rawContacts.iterator(); it.hasNext(); ) {
            long id = it.next();
            ContentValues key = new ContentValues();
            key.put(RawContacts._ID, id);
            if (matches(key, selection, selectionArgs)) {
                it.remove();
                count++;
                for (Iterator<ContentValues> rows = data.iterator(); rows.hasNext(); ) {
                    if (rows.next().getAsLong(Data.RAW_CONTACT_ID) == id) {
                        rows.remove();
                    }
                }
            }
        }
        return count;
    }

    /** True when every "column=?" term of the selection equals its argument; no selection matches all. */
    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        String[] terms = selection.split(" AND ");
        for (int i = 0; i < terms.length; i++) {
            String column = terms[i].replace("=?", "").trim();
            if (!args[i].equals(row.getAsString(column))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }
}
