package y55yYyy5;

/** Stand-in for FairBid's user marital status keys (renamed), only the constants the first commit names. */
public enum y55Y5YY5_2 {
    single, married, divorced, engaged, relationship
}
