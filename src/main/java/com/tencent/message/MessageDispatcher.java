package com.tencent.message;

import com.tencent.interfaces.ICommonObject;

import java.util.HashMap;

/**
 * Messages by key between the SDK's parts and the game: one listener a key.
 */
public class MessageDispatcher {
    private static MessageDispatcher instance;
    private final HashMap<String, ICommonObject> listeners = new HashMap<>();

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    public void AddListener(String key, ICommonObject listener) {
        listeners.put(key, listener);
    }

    public void RemoveListener(String key) {
        listeners.remove(key);
    }

    public void SendMessage(String key, Object... args) {
        ICommonObject listener = listeners.get(key);
        if (listener != null) {
            listener.Message(args);
        }
    }
}
