package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's (com.bigkoo:convenientbanner 2.x) page click listener: gets the
 * position of the tapped item in the list given to setPages.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
