/*
 * Maps rows of the messages table at MessageContract.CONTENT_URI to Message beans and back through
 * the content resolver. Reads run synchronously into a list. Marking read, content updates and
 * deletes are queued on AsyncQueryHandler subclasses, while inserts run synchronously. Every
 * operation ends with notifyChange on the same URI, and getDisplayTitle turns a message type into
 * a localized title.
 */
package com.privatro.datamall.data;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privatro.ctm.sdkdatamall.R;

import java.util.ArrayList;

/**
 * Java Bean representing a cursor row from the messages database table.
 */
public final class Message {

    /**
     * Read from the _id column; markRead and updateContent use the same value as their _id filter.
     */
    public int messageId;
    /**
     * Picks the title in getDisplayTitle: types 0 to 10, except 3, have localized titles.
     */
    public int type;
    /**
     * These defaults hold only for beans built by hand; getMessages overwrites them with whatever
     * the cursor returns.
     */
    public String title = "";
    public String content = "";
    /**
     * For types 4, 6 and 7, getDisplayTitle reads this as a success flag, and only the exact text
     * "true" counts.
     */
    public String appParam = "";
    /**
     * getMessages sorts on this column, newest first.
     */
    public long timestamp = 0;
    public boolean read = false;

    /**
     * Returns every stored message, newest first by the timestamp column. An empty table yields an
     * empty list, not null.
     */
    public static ArrayList<Message> getMessages(Context context) {
        ArrayList<Message> messages = new ArrayList<Message>();
        // A null projection returns every column, so each lookup by name below can find its index.
        Cursor cursor = context.getContentResolver().query(MessageContract.CONTENT_URI, null, null, null, "timestamp DESC");
        if (cursor.moveToFirst()) {
            do {
                Message message = new Message();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so a schema change fails here rather than giving wrong data.
                message.messageId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                message.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                message.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                message.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                message.appParam = cursor.getString(cursor.getColumnIndexOrThrow("appparam"));
                message.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));

                // The read flag is stored as an integer, and only the value 1 counts as read. Any
                // other value leaves the message unread.
                int isReadInt = cursor.getInt(cursor.getColumnIndex("read"));
                boolean isRead = isReadInt == 1;
                message.read = isRead;

                messages.add(message);
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into a bean, so the returned
        // list does not depend on it.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        context.getContentResolver().notifyChange(MessageContract.CONTENT_URI, null);
        return messages;
    }

    /**
     * Queues an asynchronous update that sets read to true on the row with this _id. The call
     * returns before the update has run.
     */
    public static void markRead(Context context, int messageId) {
        AsyncQueryHandler handler = new MarkReadHandler(context.getContentResolver());
        ContentValues values = new ContentValues();
        values.put("read", true);

        // The id is bound as a selection argument rather than written into the clause. For
        // example, messageId 42 gives "_id = ? " with arguments {"42"}.
        final String where = String.format("%s = ? ", "_id");
        final String[] selectionArgs = {String.valueOf(messageId)};

        // Every call passes token 0 and a null cookie to startUpdate.
        handler.startUpdate(0, null, MessageContract.CONTENT_URI, values, where, selectionArgs);
        // This fires as soon as the update is queued, which can be before it has run, so an
        // observer that reloads at once may still see the old read value.
        context.getContentResolver().notifyChange(MessageContract.CONTENT_URI, null);

    }

    /**
     * Queues an asynchronous update that replaces the content column of one row, matched by _id. A
     * null content is put as a null value.
     */
    public static void updateContent(Context context, int messageId, String content) {
        AsyncQueryHandler handler = new UpdateContentHandler(context.getContentResolver());
        ContentValues values = new ContentValues();
        values.put("content", content);

        // Uses the same bound-argument _id filter as markRead.
        final String where = String.format("%s = ? ", "_id");
        final String[] selectionArgs = {String.valueOf(messageId)};

        // Also asynchronous, so the new content may not be in place when this method returns.
        handler.startUpdate(0, null, MessageContract.CONTENT_URI, values, where, selectionArgs);
        context.getContentResolver().notifyChange(MessageContract.CONTENT_URI, null);
    }

    /**
     * The insert runs synchronously. Read is always stored as false, and message.messageId is not
     * written, so the provider assigns the _id.
     */
    public static void insertMessage(Context context, Message message) {
        ContentValues values = new ContentValues();
        values.put("type", message.type);
        values.put("title", message.title);
        values.put("content", message.content);
        values.put("appparam", message.appParam);
        values.put("timestamp", message.timestamp);
        values.put("read", false);

        // The row URI returned by insert is not used, so the caller cannot learn the new _id from
        // this method.
        context.getContentResolver().insert(MessageContract.CONTENT_URI, values);
        context.getContentResolver().notifyChange(MessageContract.CONTENT_URI, null);
    }

    /**
     * The ids are joined into a parenthesised list. For example, ["3","7","9"] gives "(3,7,9)", so
     * the delete runs with "_id in (3,7,9)". An empty list gives "()".
     */
    public static void deleteMessages(Context context, ArrayList<String> messageIds) {
        AsyncQueryHandler handler = new DeleteHandler(context.getContentResolver());
        String arg = "(";
        for (int i = 0; i < messageIds.size(); i++) {
            // A comma follows every id except the last; a single id "5" gives "(5)".
            arg += (i < messageIds.size() - 1) ? (messageIds.get(i) + ",") : messageIds.get(i);
        }
        arg += ")";

        new StringBuilder("remove arg:").append(arg);

        handler.startDelete(0, null, MessageContract.CONTENT_URI, ("_id" + " in " + arg), null);
        context.getContentResolver().notifyChange(MessageContract.CONTENT_URI, null);
    }

    /**
     * Maps known message types to localized titles. Type 3 and any type not listed fall back to
     * the stored title.
     */
    public static String getDisplayTitle(Context context, Message message1) {
        // Only type chooses the case; appParam is read only in cases 4, 6 and 7.
        switch (message1.type) {
            case 0:
                return context.getString(R.string.gcm_msg_title_lowusagealert);
            case 1:
                return context.getString(R.string.gcm_msg_title_roamingalert);
            case 2:
                return context.getString(R.string.gcm_msg_title_postpurchase);
            case 4:
                String result = context.getString(R.string.gcm_msg_title_changedate);
                // The status suffix is appended only when appParam is non-empty. Exactly "true"
                // selects success, and any other value selects fail.
                if (message1.appParam != null && message1.appParam.length() > 0) {
                    String status = (message1.appParam
                            .equals("true")) ? context.getString(R.string.gcm_msg_title_success) : context.getString(R.string
                            .gcm_msg_title_fail);
                    // For example, appParam "true" gives the changedate title followed by " ( ",
                    // the success string and " )".
                    result += (" ( " + status + " )");
                }
                return result;
            case 5:
                return context.getString(R.string.gcm_msg_title_purchasefail);
            case 6:
                // Only an appParam of exactly "true" selects the success string. The status is
                // then substituted into the localized title format.
                String status = ("true"
                        .equals(message1.appParam)) ? context.getString(R.string.gcm_msg_title_success) : context.getString(R.string.gcm_msg_title_fail);
                // The changephone string serves as the format, and the status is its only
                // argument.
                return String.format(context.getString(R.string.gcm_msg_title_changephone), status);
            case 7:
                // status was declared in case 6 and shares the switch block's scope, so here it is
                // assigned rather than redeclared.
                status = ("true"
                        .equals(message1.appParam)) ? context.getString(R.string.gcm_msg_title_success) : context.getString(R.string.gcm_msg_title_fail);
                return String.format(context.getString(R.string.gcm_msg_title_changepassword), status);
            case 8:
                // The welcome and plan-expiration titles each take one app name string as their
                // only format argument.
                return String.format(context.getString(R.string.gcm_msg_title_welcome), context
                        .getString(R.string.app_full_name));
            case 9:
                return String.format(context.getString(R.string.gcm_msg_title_planexpirationalert), context
                        .getString(R.string.app_name));
            case 10:
                return String.format(context.getString(R.string.title_verify_sim_card));
        }

        // Every listed case returns earlier, so only type 3 and unlisted types reach this line,
        // and the stored title comes back unlocalized.
        return message1.title;
    }


}
