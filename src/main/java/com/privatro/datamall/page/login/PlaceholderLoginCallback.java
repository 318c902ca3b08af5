/*
 * Keeps a CreateAccountTypeFragment reference and declares no methods of its own.
 */
package com.privatro.datamall.page.login;

import com.privatro.datamall.common.LoginListener;

final class PlaceholderLoginCallback implements LoginListener {
    private CreateAccountTypeFragment fragment;

    PlaceholderLoginCallback(CreateAccountTypeFragment fragment) {
        this.fragment = fragment;
    }
}
