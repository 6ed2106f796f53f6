/*
 * MBGuildMemberBase with one extra string, name3, which getName2 reads and setName2 writes.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.MBGuildMemberBase;

public class NameHolder extends MBGuildMemberBase {
    public String name3;

    public NameHolder() {
    }

    public String getName2() {
        return name3;
    }

    public void setName2(String name2) {
        name3 = name2;
    }
}
