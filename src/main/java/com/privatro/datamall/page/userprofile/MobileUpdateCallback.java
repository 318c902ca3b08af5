/*
 * Forwards the SDK's status code for changePhoneNumber to the fragment held by
 * SubmitMobileClickListener, which handles it in onChangePhoneNumberResult.
 */
package com.privatro.datamall.page.userprofile;

import com.privatro.dmsdk.callback.ErrorCodeConsumer;

final class MobileUpdateCallback implements ErrorCodeConsumer {
    private SubmitMobileClickListener clickListener;

    MobileUpdateCallback(SubmitMobileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onStatus(int code) {
        this.clickListener.fragment.onChangePhoneNumberResult(code);
    }
}
