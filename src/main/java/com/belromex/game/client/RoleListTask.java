/*
 * Fetches the role list for one server, rebuilds the controller's role slots from it and records
 * the role count. With result 1 and accountLoginFlag set, it either requests a default role when
 * the list is empty or logs in with the first role and switches scene. Without the flag it
 * activates the packet handler and shows the server window. A missing response or any other result
 * shows a no-connection notice, guarded by GameServerClient.updating.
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
import com.quararex.legend.protocol.RoleInfo;
import com.quararex.legend.protocol.RoleListReq;
import com.quararex.legend.protocol.RoleListRsp;

import java.util.Collections;
import java.util.List;

class RoleListTask implements Runnable {

    RoleListTask(GameServerClient network, int serverId) {
        this.network = network;
        this.serverId = serverId;
    }

    public void run() {
        boolean failed = false;
        // Records the chosen server and clears the updating guard before the request, so the
        // notice below can show for this attempt.
        GameServerClient.selectedIndex = this.serverId;
        GameServerClient.updating = false;
        RoleListReq request = new RoleListReq();
        request.setUserId(AppState.lastSyncTime);
        request.setSessionId(AppState.defaultPassword);
        request.setServerId(this.serverId);

        try {
            GameController controller = GameController.getInstance();
            // Runs before the request is sent, so it happens even when the request fails.
            controller.clearRoles();

            RoleListRsp response = null;
            // The request has its own catch so that a failure still reaches the code below with a
            // null response. That gives an empty role list and the no-connection branch.
            try {
                response = GameServerClient.apiClient.getRoleList(request);
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
                AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
            }

            List roleInfos = response != null ? response.getRoleInfos() : Collections.emptyList();

            for(int index = 0; index < roleInfos.size(); ++index) {
                RoleInfo info = (RoleInfo) roleInfos.get(index);
                GameItem role = new GameItem();
                role.itemId = info.getId();
                role.grade = info.getStatus();
                role.title = info.getName();
                // The level is narrowed to short for stackSize, and grade carries the role status.
                role.stackSize = (short) info.getLevel();
                role.maxStack = 1;
                role.content = GameUtils.getProfessionName(info.getProfession());
                // Each role's slot index is its position in the server's list, 0 for the first.
                role.flags = (byte) index;
                role.kind = info.getGender();
                role.icon = info.getFaceId();
                controller.loadRoleAvatar(role);
                controller.roleSlots.add(role);
                Logger.log("push106 parser", "roleInfo=" + role.itemId);
            }

            int roleCount = roleInfos.size();
            Logger.log("Role_num", "Role_num:" + roleCount);
            // The count is stored only when the server answered, so a failed request keeps the
            // previously stored value.
            if(response != null) {
                Prefs.putString2("Role_num" + AppState.pendingValue, roleCount + "");
            }
            if(response != null && response.getResult() == 1) {
                if(controller.accountLoginFlag) {
                    if(controller.roleSlots.isEmpty()) {
                        // no role yet: create a default one
                        GameServerClient.offline = true;
                        this.network.syncData(this.serverId, (byte) 1, "", 1, (byte) 1, "");
                    } else {
                        // Login uses the first listed role, and oneKeyRegistering is cleared
                        // before sendLogin.
                        GameItem firstRole = (GameItem) controller.roleSlots.get(0);
                        boolean wasRegistering = controller.oneKeyRegistering;
                        controller.oneKeyRegistering = false;
                        controller.sendRequest.sendLogin(firstRole, AppState.defaultPassword);
                        controller.hideLoginPanel();

                        int slotCount = controller.roleSlots.size();
                        Logger.log("Role_num", "Role_num:" + slotCount);
                        Prefs.putString2("Role_num" + AppState.pendingValue, slotCount + "");

                        controller.releaseRoleCreate();
                        controller.releaseRoleSelect();
                        AppState.vibrationManager.release();
                        controller.setSceneId((byte) 5);
                    }
                } else {
                    controller.packetHandler.active = true;
                    if(controller.serverWindow != null) {
                        controller.serverWindow.setDisabled(false);
                        controller.serverWindow.setVisible(true);
                    }
                }
            } else if(!GameServerClient.updating) {
                GameController.getInstance().needSceneReload = true;
                GameServerClient.updating = true;
                controller.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.update_noconnection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(failed && GameUtils.dialogResult == 2) {
            GameController.getInstance().exitGame();
        }

    }

    final GameServerClient network;

    private final int serverId;
}
