/*
 * VigourAddValue subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.VigourAddValue;

public class MountMessage extends VigourAddValue {
    public MountMessage() {
    }
}
