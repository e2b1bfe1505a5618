package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for the MagicIndicator library's indicator type, which the Maven registry doesn't
 * serve. Implemented by views drawn over the title row; told which title is selected.
 */
public interface IPagerIndicator {

    void onPageSelected(int position, View title);
}
