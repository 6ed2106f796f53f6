/*
 * Holds a Fighter2 role and an int index together with their owning MiniMap.
 */
package com.belromex.game.mapui;

import com.belromex.game.role.Fighter2;

class PendingRole {
    final MiniMap owner;

    Fighter2 role;
    int index;

    PendingRole(MiniMap miniMap, Fighter2 r, int idx) {
        owner = miniMap;
        role = r;
        index = idx;
    }
}
