package com.dalveren.is;

/**
 * The ironSource module of the app, as its ad-quality init listener names it.
 */
public class IsDfModule {
}
