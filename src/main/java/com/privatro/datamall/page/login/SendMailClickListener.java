/*
 * Opens a chooser to compose an email to the forgot_mail_address string, with forgot_mail_subject
 * as the subject and forgot_mail_type as the chooser title.
 */
package com.privatro.datamall.page.login;

import android.content.Intent;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class SendMailClickListener implements View.OnClickListener {
    private ForgetPasswordFragment fragment;

    SendMailClickListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{this.fragment.getStringRes(R.string.forgot_mail_address)});
        intent.putExtra("android.intent.extra.SUBJECT", this.fragment.getStringRes(R.string.forgot_mail_subject));
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        this.fragment.startActivity(Intent.createChooser(intent, this.fragment.getStringRes(R.string.forgot_mail_type)));
    }
}
