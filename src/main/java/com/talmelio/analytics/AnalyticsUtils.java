package com.talmelio.analytics;

import android.content.Context;

import com.talmelio.android.internal.util.KongLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AnalyticsUtils {

	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	// the game's product table: one product a line, as "product id,event name,price in USD"
	private static final String PRODUCTS_ASSET = "products.csv";

	// whole days from one time to another, e.g. 47 hours is 1 day
	public static long daysBetween(long fromMs, long toMs) {
		return (toMs - fromMs) / DAY_MS;
	}

	// the event name of a product; a product missing from the table goes by its id
	public static String productEventName(Context context, String productId) {
		String[] product = findProduct(context, productId);
		return product == null ? productId : product[1];
	}

	// the price of a product in USD; 0 for a product missing from the table
	public static double productPriceUsd(Context context, String productId) {
		String[] product = findProduct(context, productId);
		return product == null ? 0 : Double.parseDouble(product[2]);
	}

	private static String[] findProduct(Context context, String productId) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(PRODUCTS_ASSET), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] product = line.split(",");
					if (product.length == 3 && product[0].equals(productId)) {
						return product;
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			KongLog.warnException("unable to read the product table", e);
		}
		return null;
	}
}
