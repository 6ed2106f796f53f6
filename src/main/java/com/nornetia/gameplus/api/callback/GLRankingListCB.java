/*
 * Callback for ranking queries; the list is untyped, so receivers cast its elements.
 */
package com.nornetia.gameplus.api.callback;

import java.util.List;

public interface GLRankingListCB extends GLAPICallback {
	
	/**
	 * 成功返回
	 * @param rankings
	 */
	void onSuccess(List rankings);

}
