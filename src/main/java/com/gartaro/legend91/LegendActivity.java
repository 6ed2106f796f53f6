package com.gartaro.legend91;

/**
 * The launcher of the 91 channel (installShortcut names it); the game is the same.
 */
public class LegendActivity extends com.gartaro.legend.LegendActivity {
}
