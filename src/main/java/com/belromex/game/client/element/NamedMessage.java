/*
 * InheritMaterial message with one extra string field, name2.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.InheritMaterial;

public class NamedMessage extends InheritMaterial {
    public String name2;

    public NamedMessage() {
    }
}
