/*
 * Method-less type of FullscreenHelper's strategy field, which defaults to NoOpStatusStrategy.
 */
package com.privatro.datamall.common;

public interface StatusStrategy {

}
