/*
 * Maps a value onto a score by linear interpolation within tiers bounded by the static thresholds,
 * each passed tier adding its count of points, so scores run from 20 to 10000; the constructor
 * separately builds a geometric sample table per tier.
 */
package com.privatro.datamall.page.status.statusmeter;

import java.util.ArrayList;
import java.util.List;

public final class DataTierScale {
	private static float[] tierThresholds = {30f, 300f, 1000f, 10000f, 100000f};
	private static int[] tierCounts = {1000, 3000, 3000, 3000};
	private List<double[]> sampleTables;
	private double[] growthRatios;

	public int totalCount = 0;


	public DataTierScale() {
		for (int cnt: tierCounts) {
			totalCount += cnt;
		}
		growthRatios = new double[tierThresholds.length - 1];

		sampleTables = new ArrayList<double[]>();
		for (int i=0; i<tierThresholds.length-1; i++) {

			growthRatios[i] = Math.pow(Math.E, Math.log(tierThresholds[i + 1] / tierThresholds[i]) / (float) tierCounts[i]);
			double[] tierTable = new double[tierCounts[i]];
			for (int j = 0; j < tierCounts[i]; j ++) {
				if (j == 0) tierTable[j] = tierThresholds[i];
				else tierTable[j] = tierTable[j - 1] * (growthRatios[i]);
			}
			sampleTables.add(tierTable);
		}

	}

	public static float toScore(float value){

		float score = 0;

		float valuePointer = 0;
		if (value > tierThresholds[0]) {
			for (int i = 0; i < tierCounts.length; i++) {
				if (tierThresholds[i] < value && value <= tierThresholds[i + 1]) {
					// 650 skips tier 0, adding 1000, then gives (650-300)/700*3000 = 1500, so
					// 2500.
					valuePointer = (value - tierThresholds[i]) / (tierThresholds[i + 1] - tierThresholds[i]) * tierCounts[i];
					break;
				}
				score += tierCounts[i];
			}
		}
		score += valuePointer;
		// Values at or below 30 score 0 and are raised to this floor.
		if (score < 20) score = 20f;
		return score;
	}
	
}
