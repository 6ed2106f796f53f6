/*
 * Casts the push to ApplicantRequest and passes it to ChattingManager.updateApply. No other state
 * is changed here.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.ApplicantRequest;
import com.belromex.game.chatting.ChattingManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2206 implements PushHandler {
    @Override
    public void handle(AbstractMessage message) {
        ApplicantRequest applicantRequest = (ApplicantRequest) message;

        ChattingManager.getInstance().updateApply(applicantRequest);
    }
}
