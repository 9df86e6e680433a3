/*
 * Holds one date's totals for Gson to store and restore: four int counters, the date string they
 * belong to, and a keyed counter map.
 */
package app.stats;

import java.util.HashMap;

public class StatsData{
	public int eventCount;
	public int impressionCount;
	public int sessionCount;
	public int adCount;
	public String date;
	/**
	 * Null until StatsCache.incrementCounter creates it; keys join a call type and a type string,
	 * and values are counts.
	 */
	public HashMap<String, Integer> counters;

	public void setDate(String date){
		this.date = date;
	}

	public int getEventCount(){
		return this.eventCount;
	}

	public int getImpressionCount(){
		return this.impressionCount;
	}

	public String getDate(){
		return this.date;
	}

	public int getSessionCount(){
		return this.sessionCount;
	}

	public HashMap<String, Integer> getCounters(){
		return this.counters;
	}

	public int getAdCount(){
		return this.adCount;
	}

	public void setEventCount(int eventCount){
		this.eventCount = eventCount;
	}

	public void setImpressionCount(int impressionCount){
		this.impressionCount = impressionCount;
	}

	public void setSessionCount(int sessionCount){
		this.sessionCount = sessionCount;
	}

	public void setAdCount(int adCount){
		this.adCount = adCount;
	}

	public void setCounters(HashMap<String, Integer> counters){
		this.counters = counters;
	}

}
