package offerwall.data;

import com.fyber.offerwall.sk;

/** Representation of a reward. */
@Deprecated
public class Reward implements sk.a_2 {

    public final double amount;

    public final String currency;

    public final String name;

    public final String description;

    public final boolean active;

    /**
     * Initialises a {@link Reward} object.
     */
    @Deprecated
    public Reward(double amount, String currency, String name, String description, boolean active) {
        this.amount = amount;
        this.currency = currency;
        this.name = name;
        this.description = description;
        this.active = active;
    }

    /**
     * Getter for the reward's name
     */
    @Deprecated
    public String getName() {
        return name;
    }

    /**
     * Getter for the reward's description
     */
    @Deprecated
    public String getDescription() {
        return description;
    }

    /**
     * Getter for the reward's amount
     */
    @Deprecated
    public double getAmount() {
        return amount;
    }

    /**
     * Getter for the reward's currency
     */
    @Deprecated
    public String getCurrency() {
        return currency;
    }

    /**
     * Getter for the reward's activation state
     */
    @Deprecated
    public boolean isActive() {
        return active;
    }
}
