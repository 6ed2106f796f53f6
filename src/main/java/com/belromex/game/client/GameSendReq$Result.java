package com.belromex.game.client;

/**
 * Only two outcomes exist; a switch over this enum covers both.
 */
public enum GameSendReq$Result
{
	SUCCEED, LOST;
}
