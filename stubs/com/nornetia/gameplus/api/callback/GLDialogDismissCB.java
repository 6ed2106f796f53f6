/*
 * Stand-in for GamePlus' GLDialogDismissCB (missing from the tree): told when the pay dialog closes.
 */
package com.nornetia.gameplus.api.callback;

import java.util.Map;

public interface GLDialogDismissCB {

	void onDismiss(Map result);
}
