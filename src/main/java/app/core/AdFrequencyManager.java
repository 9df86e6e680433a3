/*
 * Counts ad impressions in persistent counters and notifies the SDK listener when a rule's limits
 * are met. loadRules must run first: it fills rules from rulesJson, collects the eCPM thresholds,
 * records the first-run timestamp and sets enabled. Each onImpression then calls updateCounters
 * and checks every rule against the stored counters and the hours since first run.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import util.AdCounterStore;
import util.JsonFieldReader;
import common.StringUtils;

import ui2.AdStats;

public class AdFrequencyManager {

    public static AdFrequencyManager instance;

    public ArrayList<AdStats> rules = new ArrayList<>();
    /**
     * Holds each positive getFillRate once, so a threshold shared by two rules is counted once per
     * impression.
     */
    public Set<Double> thresholds = new HashSet<>();

    /**
     * Starts true, so impressions recorded before loadRules runs are still counted.
     */
    public boolean enabled = true;

    public String rulesJson = TextLookup.lookup("", "");

    public static AdFrequencyManager getInstance() {
        if (instance == null) {
            instance = new AdFrequencyManager();
        }

        return instance;
    }

    public void onImpression(double value) {
        if (!enabled) {
            return;
        }

        // Counters update before the checks, so the current impression already counts toward each
        // limit.
        updateCounters(value);

        int hours = getElapsedHours();

        // Notify the listener for every rule whose stored counters reach its limits
        for (AdStats rule : rules) {
            // getRevenue acts as the rule's window in hours: a rule is skipped when it is zero or
            // once that many whole hours have passed.
            if (rule.getRevenue() > 0 && rule.getRevenue() > hours) {
                int impressions = AdCounterStore.getInstance().getInt(TextLookup.lookup("", ""), 0);
                if (impressions >= rule.getImpressions()) {
                    float ctr = AdCounterStore.getInstance().getFloat(TextLookup.lookup("", ""), 0);
                    if (ctr >= rule.getCtr()) {
                        int count = AdCounterStore.getInstance().getInt(TextLookup.lookup("", "") + rule.getFillRate(), 0);

                        // Nothing resets these counters, so a matching rule calls the listener
                        // again on each later impression within its window.
                        if (count >= rule.getStatus() && null != SdkConfig.getInstance().getListener()) {
                            SdkConfig.getInstance().getListener().onAdLimitReached(rule.getLabel(), null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rounds down to whole hours since the stored timestamp: 5,400,000 ms is 1.5 hours and returns
     * 1.
     */
    public final int getElapsedHours() {
        long timestamp = AdCounterStore.getInstance().getLong(TextLookup.lookup("", ""), 0);
        long diff = System.currentTimeMillis() - timestamp;
        return (int) Math.floor((double) diff / (1000 * 60 * 60));
    }

    public void loadRules() {
        if (!StringUtils.isEmpty(rulesJson)) {
            try {
                JSONArray array = new JSONArray(rulesJson);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    AdStats rule = new AdStats();
                    rule.setRevenue(JsonFieldReader.getDouble(json, TextLookup.lookup("", ""), 0.0));
                    rule.setImpressions(JsonFieldReader.getInt(json, TextLookup.lookup("", ""), 0));
                    rule.setCtr(JsonFieldReader.getDouble(json, TextLookup.lookup("", ""), 0.0));
                    rule.setFillRate(JsonFieldReader.getDouble(json, TextLookup.lookup("", ""), 0.0));
                    rule.setStatus(JsonFieldReader.getInt(json, TextLookup.lookup("", ""), 0));
                    rule.setLabel(JsonFieldReader.getString(json, TextLookup.lookup("", ""), ""));
                    rules.add(rule);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure also drops rules already added from this array.
                rules = new ArrayList<>();
            }
        }

        // Largest getRevenue across the rules, used below as the tracking window in hours.
        double revenue = 0;

        for (AdStats rule : rules) {
            if (rule.getRevenue() > revenue) {
                revenue = rule.getRevenue();
            }

            if (rule.getFillRate() > 0) {
                thresholds.add(rule.getFillRate());
            }
        }

        // Tracking stays enabled while the first-run timestamp is within the longest rule window (hours)
        long timestamp = AdCounterStore.getInstance().getLong(TextLookup.lookup("", ""), 0);
        if (timestamp <= 0) {
            long time = System.currentTimeMillis();
            AdCounterStore.getInstance().putLong(TextLookup.lookup("", ""), time);

            enabled = true;
        } else {
            // With a 24-hour window and 30 hours elapsed this is false; with no rules the window
            // is 0, so tracking turns off.
            enabled = (System.currentTimeMillis() - timestamp) < (revenue * 1000 * 60 * 60);
        }
    }

    public final void updateCounters(double value) {
        int impressions = AdCounterStore.getInstance().getInt(TextLookup.lookup("", ""), 0);
        impressions++;

        AdCounterStore.getInstance().putInt(TextLookup.lookup("", ""), impressions);

        float ctr = AdCounterStore.getInstance().getFloat(TextLookup.lookup("", ""), 0);
        ctr += value;

        AdCounterStore.getInstance().putFloat(TextLookup.lookup("", ""), ctr);

        // A value of 0.003 gives an eCPM of 3.0, which counts toward a 2.5 threshold but not a 5.0
        // one.
        double eCPM = 1000 * value;

        for (double threshold : thresholds) {
            if (eCPM >= threshold) {
                int count = AdCounterStore.getInstance().getInt(TextLookup.lookup("", "") + threshold, 0);
                count++;

                // The key appends the double as text, matching the key onImpression builds from
                // the same getFillRate.
                AdCounterStore.getInstance().putInt(TextLookup.lookup("", "") + threshold, count);
            }
        }
    }
}
