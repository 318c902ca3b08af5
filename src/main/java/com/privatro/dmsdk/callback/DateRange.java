/*
 * Plain holder for a start Date and an end Date. Both fields are public and stay null until they
 * are set.
 */
package com.privatro.dmsdk.callback;

import java.util.Date;

public final class DateRange {

	public Date startDate;
	public Date endDate;
}
