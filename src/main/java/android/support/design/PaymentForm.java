/*
 * Mutable bean with one getter and one setter per field; each setter stores its argument
 * unchanged, with no checking or formatting.
 */
package android.support.design;

/**
 * Card details typed for a new-card payment: the top-up method, holder name, card number, expiry
 * date and the extra identifier (CVV).
 */
public class PaymentForm {
    /**
     * Zero until setTopupMethodId is called, because int fields default to 0; the String fields
     * start as null until their setters run.
     */
    private int topupMethodId;
    private String accountName;
    private String accountNumber;
    private String expiryDate;
    private String extraIdentifier;

    public int getTopupMethodId() {
        return topupMethodId;
    }

    public void setTopupMethodId(int topupMethodId) {
        this.topupMethodId = topupMethodId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExtraIdentifier() {
        return extraIdentifier;
    }

    public void setExtraIdentifier(String extraIdentifier) {
        this.extraIdentifier = extraIdentifier;
    }
}
