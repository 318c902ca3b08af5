package com.privatro.datamall.common;

/**
 * A no-op status strategy.
 *
 */
final class NoOpStatusStrategy implements StatusStrategy {

}
