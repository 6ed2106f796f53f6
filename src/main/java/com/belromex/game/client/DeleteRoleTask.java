/*
 * Asks the server to delete one role of the logged-in user. On result 1 it removes the matching
 * entry from the controller's role slots, resets it and lowers the stored role count. Any other
 * result shows the server's message, and both outcomes log that message. An exception shows the
 * no-server message and may exit the game.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.GameItem;
import com.belromex.game.storage.Prefs;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.protocol.DeleteRoleReq;
import com.quararex.legend.protocol.DeleteRoleRsp;

class DeleteRoleTask implements Runnable {

    DeleteRoleTask(GameServerClient network, int slot, long roleId) {
        this.network = network;
        this.slot = slot;
        this.roleId = roleId;
    }

    public void run() {
        boolean failed = false;
        DeleteRoleReq request = new DeleteRoleReq();
        request.setUserId(AppState.lastSyncTime);
        request.setSessionId(AppState.defaultPassword);
        request.setServerId(this.slot);
        request.setRoleId(this.roleId);

            try {
                DeleteRoleRsp response = GameServerClient.apiClient.deleteRole(request);
                int index;
                if(response.getResult() == 1) {
                    long deletedId = response.getRoleId();

                    // The match uses the id the server returned, not the id sent in the request,
                    // and only the first matching entry is removed.
                    for(index = 0; index < GameController.getInstance().roleSlots.size(); ++index) {
                        if(((GameItem) GameController.getInstance().roleSlots.get(index)).itemId == deletedId) {
                            GameItem role = (GameItem) GameController.getInstance().roleSlots.get(index);
                            // Removing by index shifts the later entries down, so the loop breaks
                            // at once instead of going on with a shifted index.
                            GameController.getInstance().roleSlots.remove(index);
                            if(role != null) {
                                role.reset();
                            }
                            break;
                        }
                    }

                    // index is reused to hold the new count. The decrement runs whether or not an
                    // entry was removed, so a stored "0" becomes -1.
                    index = Integer.parseInt(Prefs.getString("Role_num" + AppState.pendingValue, "0")) - 1;
                    Logger.log("Role_num", "Role_num:" + index);
                    Prefs.putString2("Role_num" + AppState.pendingValue, index + "");
                } else {
                    GameController.getInstance().noticeWindow.loadSprite(response.getResultMessage());
                }

                Logger.log("login", response.getResultMessage());
            } catch (Exception e) {
                e.printStackTrace();
                AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
                failed = true;
            }

        if(failed && GameUtils.dialogResult == 2) {
            GameController.getInstance().exitGame();
        }

    }

    final GameServerClient network;
    private final int slot;
    private final long roleId;
}
