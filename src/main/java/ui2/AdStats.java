/*
 * Mutable holder for revenue, impressions, ctr, fillRate, an int status and a label, with a getter
 * and a setter for each field.
 */
package ui2;

public class AdStats {
    /**
     * Numeric fields start at zero and label starts empty, so a new instance reads as no data
     * rather than null.
     */
    public double revenue = 0;
    public int impressions = 0;
    public double ctr = 0;
    public double fillRate = 0;
    public int status = 0;
    public String label = "";

    /**
     * Accepts any int; no range is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public double getCtr() {
        return ctr;
    }

    public double getFillRate() {
        return fillRate;
    }

    public int getStatus() {
        return status;
    }

    public int getImpressions() {
        return impressions;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getLabel() {
        return label;
    }

    public void setCtr(double ctr) {
        this.ctr = ctr;
    }

    public void setFillRate(double fillRate) {
        this.fillRate = fillRate;
    }

    public void setImpressions(int impressions) {
        this.impressions = impressions;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }
}
