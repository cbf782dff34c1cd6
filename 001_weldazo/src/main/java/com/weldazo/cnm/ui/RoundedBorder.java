package com.weldazo.cnm.ui;

import com.weldazo.commonlib.RoundBorder;

/**
 * The rounded outline drawn around the selected connection icon.
 */
public class RoundedBorder extends RoundBorder {

    public RoundedBorder() {
        // All arguments are fixed, so every instance draws the same outline.
        super(0, 0, 0, 0, 10);
    }
}
