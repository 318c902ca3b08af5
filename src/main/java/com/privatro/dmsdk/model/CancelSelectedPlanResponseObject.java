/*
 * Reply to plan cancellation, holding a balance that starts at -1, apart from a real zero balance.
 */
package com.privatro.dmsdk.model;

public class CancelSelectedPlanResponseObject extends AbsResponseObject {
    public float balance = -1;


    public CancelSelectedPlanResponseObject() {
        super();
    }

    @Override
    public String toString() {
        // The balance is printed before the result code.
        return "\"CancelSelectedPlan\":" +
                '{' +
                " \"balance\":" + balance +
                super.toString() +
                '}' + ',';
    }
}
