/*
 * Method-less type of the listener that FacebookLogin.init stores.
 */
package com.privatro.datamall.common;

public interface LoginListener {

}
