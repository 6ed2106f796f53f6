/*
 * Sends a role-creation request for the logged-in user. When the server returns result 1, it adds
 * the new role to the controller's role slots, picks a free slot index for it and raises the
 * stored role count. It then either reports status for the current server or selects the role. The
 * user id and session id come from the AppState fields that the login tasks fill, so the request
 * only carries real values after a login. Any other result shows the server's message; an
 * exception shows the no-server message and may exit the game.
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
import com.quararex.legend.protocol.CreateRoleReq;
import com.quararex.legend.protocol.CreateRoleRsp;

import java.util.Iterator;

class CreateRoleTask2 implements Runnable {

    CreateRoleTask2(GameServerClient network, int slot, byte kind, int style, byte extra, String name, String model) {
        this.network = network;
        this.slot = slot;
        this.kind = kind;
        this.style = style;
        this.extra = extra;
        this.name = name;
        this.model = model;
    }

    public void run() {
        boolean failed = false;
        CreateRoleReq request = new CreateRoleReq();
        request.setUserId(AppState.lastSyncTime);
        request.setSessionId(AppState.defaultPassword);
        request.setServerId(this.slot);
        request.setMode(this.kind);
        request.setProfession((byte) this.style);
        request.setGender(this.extra);
        request.setRoleName(this.name);
        request.setFaceId(this.model);

        try {
            CreateRoleRsp response = GameServerClient.apiClient.createRole(request);
            if(response.getResult() == 1) {
                GameController controller = GameController.getInstance();
                // With three or more entries already present, a result of 1 is dropped with no
                // change to the list, the count or the selection.
                if(controller.roleSlots.size() < 3) {
                    GameItem role = new GameItem();
                    role.itemId = response.getRoleId();
                    role.title = response.getRoleName();
                    role.stackSize = 1;
                    role.maxStack = 1;
                    // -1 marks that no slot index has been chosen yet; the fallback below tests
                    // for it.
                    role.flags = -1;
                    role.grade = 0;
                    role.content = GameUtils.getProfessionName(response.getProfession());
                    role.kind = response.getGender();
                    role.icon = response.getFaceId();

                    // pick the first slot index not used by an existing role
                    int slotIndex;
                    // For each candidate index 0..2 the inner loop scans the list, and position
                    // reaches the list size only when no entry has that index. Example: entries
                    // with flags 0 and 2. Index 0 matches at position 0. Index 1 runs position up
                    // to 2, which equals the size, so the role gets flags 1.
                    for(slotIndex = 0; slotIndex < 3; ++slotIndex) {
                        Iterator iterator = controller.roleSlots.iterator();

                        int position;
                        for(position = 0; iterator.hasNext(); ++position) {
                            GameItem existing = (GameItem) iterator.next();
                            if(existing.flags == slotIndex) {
                                break;
                            }
                        }

                        if(position >= controller.roleSlots.size()) {
                            role.flags = (byte) slotIndex;
                            break;
                        }
                    }

                    // Reached when each of 0..2 already appears among the entries; the role then
                    // takes the current entry count as its index.
                    if(role.flags == -1) {
                        role.flags = (byte) controller.roleSlots.size();
                    }

                    controller.loadRoleAvatar(role);
                    controller.roleSlots.add(role);
                    // Selects the role just appended, which sits at the end of the list.
                    controller.selectedSlot = controller.roleSlots.size() - 1;
                    // The count is kept as a string under a key per AppState.pendingValue. A
                    // missing key reads as "0", so the first role stores "1".
                    int roleCount = Integer.parseInt(Prefs.getString("Role_num" + AppState.pendingValue, "0")) + 1;
                    Logger.log("Role_num", "Role_num:" + roleCount);
                    Prefs.putString2("Role_num" + AppState.pendingValue, roleCount + "");
                    // Uses GameServerClient.currentRole, which ServerListTask sets when it
                    // connects.
                    if(controller.accountLoginFlag) {
                        this.network.sendStatus(GameServerClient.currentRole.id);
                    } else {
                        controller.roleConfirmed = true;
                        controller.setSelectedRole(role);
                    }
                }
            } else {
                GameController.getInstance().noticeWindow.loadSprite(response.getResultMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
            failed = true;
        }

        // Exiting needs both a failed call and a dialogResult of 2 at the moment this check runs.
        if(failed && GameUtils.dialogResult == 2) {
            GameController.getInstance().exitGame();
        }

    }

    final GameServerClient network;
    private final int slot;
    private final byte kind;
    private final int style;
    private final byte extra;
    private final String name;
    private final String model;
}
