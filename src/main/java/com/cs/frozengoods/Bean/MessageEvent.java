/*
 * Carries an address choice as three public strings, set once in the constructor; subscribers read
 * the fields directly.
 */
package com.cs.frozengoods.Bean;

/**
 * EventBus event: the address picked for an order (masked address, masked name and phone, address id).
 */
public class MessageEvent {
    public String address;
    public String name;
    public String id;

    public MessageEvent(String address, String name, String id) {
        this.address = address;
        this.name = name;
        this.id = id;
    }
}
