/*
 * Loads each saved card row and pairs it with the PaymentChannel that PaymentChannel.load returns
 * for its card type. When load returns null, a fallback channel whose enterpriseId and description
 * are both "balance" is paired instead. An empty table returns null, not an empty list.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import java.util.ArrayList;

public final class StoredCard {

    public int storedCardId;
    public String storedCardMask;
    public int cardType;
    private int isDefault;

    public static ArrayList<Pair<StoredCard, PaymentChannel>> getUserTopUpMethods(Context context) {
        ArrayList<Pair<StoredCard, PaymentChannel>> arrayList = new ArrayList();
        Cursor query = context.getContentResolver()
                .query(StoredCardTable.CONTENT_URI, null, null, null, null);
        new StringBuilder("PROVIDER   >> getUserTopUpMethods total: ").append(query.getCount());
        if (!query.moveToFirst()) {
            query.close();
            return null;
        }
        do {
            StoredCard storedCard = new StoredCard();
            storedCard.storedCardMask = query
                    .getString(query.getColumnIndexOrThrow("storedcardmask"));
            storedCard.isDefault = query.getInt(query.getColumnIndexOrThrow("isDefault"));
            storedCard.storedCardId = query.getInt(query.getColumnIndexOrThrow("storedcardId"));
            storedCard.cardType = query.getInt(query.getColumnIndexOrThrow("cardtype"));
            // Each row makes its own PaymentChannel.load call while the cursor is still open.
            PaymentChannel load = PaymentChannel.load(context, storedCard.cardType);
            Pair paymentChannel;
            // For example, two cards where the second card's type has no channel give two pairs,
            // and the second pair carries the "balance" fallback.
            if (load != null) {
                paymentChannel = new Pair(storedCard, load);
            } else {
                PaymentChannel paymentChannel2 = new PaymentChannel();
                paymentChannel2.enterpriseId = "balance";
                paymentChannel2.description = "balance";
                paymentChannel = new Pair(storedCard, paymentChannel2);
            }
            arrayList.add(paymentChannel);
        } while (query.moveToNext());
        query.close();
        return arrayList;
    }

    @Override
    public final String toString() {
        // Labels differ from field names: storedCardMask prints as chargingIdentifier,
        // storedCardId as predefineChargingId and cardType as topupMethodId.
        return "StoredCard{chargingIdentifier='" + this.storedCardMask + '\'' + ", isDefault=" +
                this.isDefault + ", predefineChargingId=" + this.storedCardId + ", topupMethodId=" +
                this.cardType + '}';
    }
}
