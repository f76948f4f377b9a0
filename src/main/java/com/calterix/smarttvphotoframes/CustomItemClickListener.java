package com.calterix.smarttvphotoframes;

import android.view.View;

/**
 * Told which row of a list was tapped.
 */
public interface CustomItemClickListener {
    void onItemClick(View v, int position);
}
