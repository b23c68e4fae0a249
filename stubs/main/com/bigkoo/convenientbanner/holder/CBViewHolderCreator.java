package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's (com.bigkoo:convenientbanner 2.x) holder factory: makes a new
 * Holder for each page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
