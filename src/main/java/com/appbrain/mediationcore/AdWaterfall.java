package com.appbrain.mediationcore;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the remaining ad options of one waterfall; each pick removes its option, so an option is
 * tried at most once.
 */
public class AdWaterfall {
	private static final String TAG = AdWaterfall.class.getSimpleName();
	private final List<WaterfallItem> options = new ArrayList<WaterfallItem>();

	/**
	 * Picks a random ad option, weighted by the options' weights, and removes
	 * it from the waterfall. Returns null if the waterfall is empty.
	 */
	public final com.appbrain.model.AdOption pickWeighted() {
		if (options.isEmpty()) {
			return null;
		}
		// Add up all weights
		float weightSum = 0;
		for (WaterfallItem option : options) {
			weightSum += option.weight;
		}
		// Pick random number
		float random = (float)(weightSum * Math.random());
		Iterator<WaterfallItem> iter = options.iterator();
		while (iter.hasNext()) {
			WaterfallItem option = iter.next();
			random -= option.weight;
			if (random < 0) {
				options.remove(option);
				return option.ad;
			}
		}
		// Reached only if float rounding leaves the number non-negative after every subtraction;
		// the last option is then taken.
		return options.remove(options.size() - 1).ad;
	}
	
	public final void setWaterfall(com.appbrain.model.Waterfall waterfall) {
		// Replacing the waterfall always discards the options left over from the previous one; a
		// null waterfall leaves it empty.
		options.clear();
		if (waterfall != null) {
			for (int i = 0; i < waterfall.getOptionCount(); i++) {
				options.add(new WaterfallItem(waterfall.getOption(i), waterfall.getWeight(i)));
			}
		}
		Log.d(TAG, "Prepared mediation waterfall with " + options.size() + " possible ad networks...");
	}
}
