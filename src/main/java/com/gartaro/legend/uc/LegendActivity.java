package com.gartaro.legend.uc;

/**
 * The launcher of the UC channels (installShortcut names it); the game is the same.
 */
public class LegendActivity extends com.gartaro.legend.LegendActivity {
}
