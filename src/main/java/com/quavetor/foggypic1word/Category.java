/*
 * Translates a category key into its question prompt from Constants, so "cars" gives the car-name
 * question; any other key, or a different case, returns null.
 */
package com.quavetor.foggypic1word;

import java.util.HashMap;

public class Category {
	
	private HashMap<String,String> categoryMap;
	
	public Category()
	{
		initHashMap();
	}
	
	public void initHashMap()
	{
		// Calling initHashMap again replaces the map with a fresh one.
		categoryMap = new HashMap<String,String>();
		
		categoryMap.put("animals",Constants.ANIMALS);
		categoryMap.put("country",Constants.COUNTRY);
		categoryMap.put("cars",Constants.CARS);
		categoryMap.put("words",Constants.WORDS);
	}

	public String getCategory(String category)
	{
		return categoryMap.get(category);
	}

}
