/*
 * Pairs an ad option with its relative weight for AdWaterfall's weighted pick.
 */
package com.appbrain.mediationcore;

final class WaterfallItem {
	final com.appbrain.model.AdOption ad;
	final float weight;

	WaterfallItem(com.appbrain.model.AdOption ad, float weight) {
		this.ad = ad;
		this.weight = weight;
	}
}
