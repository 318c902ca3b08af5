package android.support.design;

/**
 * Parameters of an IP-class query: a = SIM MCC, b = SIM MNC, c = visited MCC, d = visited MNC.
 */
public class e {
    public String a;
    public String b;
    public String c;
    public String d;

    public e(String a, String b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
