/*
 * Adds contacts to the device's address book and deletes them by phone number through the contacts
 * provider. Both methods collect ContentProviderOperations and hand them to one applyBatch call on
 * ContactsContract.AUTHORITY. They return false when that call throws RemoteException or
 * OperationApplicationException. An insert creates a raw contact with no account and attaches a
 * name row and a mobile number row to it. A delete finds the raw contacts that own a matching
 * phone row and removes each one.
 */
package com.evdeno.qqb.ui.home.loader;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.evdeno.qqb.ui.bean.NumberBean;

import java.util.ArrayList;

/**
 * Writes leads into the phone's contacts and removes them again. Needs the contact permissions.
 */
public class ContentProviderHelper {

    /**
     * Adds one local contact (name and mobile number) per bean in a single batch; true when the
     * whole batch was written.
     */
    public static boolean insertContactMen(Context context, ArrayList<NumberBean> list) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (NumberBean bean : list) {
            // index is the position of this bean's raw-contact insert in the batch, read before
            // the three adds; the two data rows point back to it, so the third bean gives index 6.
            int index = ops.size();
            // Each contact may end a transaction step, so large lists stay within the batch limit.
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null)
                    .withYieldAllowed(true)
                    .build());
            // withValueBackReference fills RAW_CONTACT_ID with the id produced by the insert at
            // position index, which is only known once the batch runs.
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, index)
                    .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, bean.getName())
                    .build());
            // The number row uses the same back reference and is typed as mobile.
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, index)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, bean.getNumbers())
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                    .build());
        }
        try {
            // An empty list gives an empty batch, and the method still returns true.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes every contact that has this phone number; true when the deletion went through.
     */
    public static boolean deleteZX(Context context, String number) {
        ContentResolver resolver = context.getContentResolver();
        // Matches phone rows whose stored number equals the given string exactly, so the same
        // number saved in another format, for example with spaces, is not found.
        Cursor cursor = resolver.query(Data.CONTENT_URI, new String[]{Data.RAW_CONTACT_ID},
                Data.MIMETYPE + "=? AND " + Phone.NUMBER + "=?",
                new String[]{Phone.CONTENT_ITEM_TYPE, number}, null);
        // A null cursor means the query could not run, and it is reported as failure.
        if (cursor == null) {
            return false;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Each matching phone row adds a delete of its raw contact. When nothing matches, the
        // batch is empty and the method returns true.
        while (cursor.moveToNext()) {
            ops.add(ContentProviderOperation.newDelete(RawContacts.CONTENT_URI)
                    .withSelection(RawContacts._ID + "=?", new String[]{cursor.getString(0)})
                    .build());
        }
        // Closed before applyBatch, since every id has already been copied into the operations.
        cursor.close();
        try {
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
    }
}
