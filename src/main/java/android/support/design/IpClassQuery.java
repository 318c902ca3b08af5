/*
 * Plain holder of four operator codes; the constructor stores them as given, and every field stays
 * public and can be changed later.
 */
package android.support.design;

/**
 * Parameters of an IP-class query: the SIM's MCC and MNC (mcc, mnc) and the visited network's
 * (visitedMcc, visitedMnc).
 */
public class IpClassQuery {
    public String mcc;
    public String mnc;
    public String visitedMcc;
    public String visitedMnc;

    public IpClassQuery(String mcc, String mnc, String visitedMcc, String visitedMnc) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.visitedMcc = visitedMcc;
        this.visitedMnc = visitedMnc;
    }
}
