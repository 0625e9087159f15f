/*
 * Carries one int type, which MainActivity reads as a tab index.
 */
package com.cs.frozengoods.Bean;

public class MessageEvent3 {
    public int type;

    public MessageEvent3(int type) {
        this.type = type;
    }
}
