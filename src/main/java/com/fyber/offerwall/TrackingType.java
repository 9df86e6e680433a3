package com.fyber.offerwall;

/**
 * The test suite's tracking events.
 */
public enum TrackingType {
    TEST_SUITE_PLACEMENTS_SCREEN_SHOWN, TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN, TEST_SUITE_DESTROY_FROM_PLACEMENT_SCREEN
}
