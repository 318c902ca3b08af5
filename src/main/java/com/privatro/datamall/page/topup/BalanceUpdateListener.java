/*
 * Receives the three staged results of a refresh that runs after a web payment. Going by the log
 * texts, the stages are balance usage, user profile and transaction. Each stage logs its return
 * code, counts down the activity's shared paymentCheckCount and asks the activity to check the
 * payment result with the new count.
 */
package com.privatro.datamall.page.topup;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.StagedCodeListener;

final class BalanceUpdateListener implements StagedCodeListener {
    private PaymentMethodByWeb webActivity;

    BalanceUpdateListener(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onStageOne(int returnCode) {
        AppLog.getInstance();
        AppLog.logInfo("PaymentMethodByWeb", "onGetUpdateBalanceUsage " + returnCode);
        // The return code is only logged, so every stage lowers the shared counter whether it
        // succeeded or failed. If the counter starts at 3, the third callback passes 0 to
        // checkPaymentResult.
        --webActivity.paymentCheckCount;
        webActivity.checkPaymentResult(webActivity.paymentCheckCount);
    }

    @Override
    public final void onStageTwo(int returnCode) {
        AppLog.getInstance();
        AppLog.logInfo("PaymentMethodByWeb", "onGetUpdateUserProfile " + returnCode);
        --webActivity.paymentCheckCount;
        webActivity.checkPaymentResult(webActivity.paymentCheckCount);
    }

    @Override
    public final void onStageThree(int returnCode) {
        AppLog.getInstance();
        AppLog.logInfo("PaymentMethodByWeb", "onGetUpdateTransaction " + returnCode);
        --webActivity.paymentCheckCount;
        webActivity.checkPaymentResult(webActivity.paymentCheckCount);
    }
}
