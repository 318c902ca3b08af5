/*
 * Response for GetTopupFaceValue with the available top-up amounts, their currency code and a last
 * timestamp.
 */
package com.privatro.dmsdk.model;

import java.util.List;
import java.util.Objects;

/**
 * Command: GetTopupFaceValue
 */
public class GetTopupFaceValueResponseObject extends AbsResponseObject {
    public List<Integer> availableTopupAmount;
    public String currencyCode;
    public long lastTimestamp;

    @Override
    public String toString() {
        // Objects.toString writes a null amount list as an empty value; otherwise the list's own
        // text is used.
        return "\"GetTopupFaceValue\":{" + super.toString() + ", \"availableTopupAmount\":" + Objects.toString(availableTopupAmount, "") + ", \"currencyCode\":\"" + currencyCode + "\", \"lastTimestamp\":" + lastTimestamp + "},";
    }
}
