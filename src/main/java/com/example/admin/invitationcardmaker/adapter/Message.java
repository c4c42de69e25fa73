package com.example.admin.invitationcardmaker.adapter;

/**
 * One preset invitation message, as listed by MessageAdapter.
 */
public class Message {
    private String message;

    public Message(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
