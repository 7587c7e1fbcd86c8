/*
 * Lists the four mining states a stone block can hold, each with a translation key suffix and a
 * byte id used for serialization.
 */
package com.sytalin;

import net.minecraft.class_2561;

public enum MiningState {
    UNSUPPORTED("unsupported", (byte) 0),
    EXPOSED("exposed", (byte) 1),
    FRACTURED("fractured", (byte) 2),
    HARDENED("hardened", (byte) 3);

    private final String key;
    private final byte serializedId;

    MiningState(String key, byte serializedId) {
        this.key = key;
        this.serializedId = serializedId;
    }

    /**
     * For EXPOSED this passes the translation message.sytalin.state.exposed as the argument of
     * message.sytalin.state.
     */
    public class_2561 asText() {
        return class_2561.method_43469("message.sytalin.state", class_2561.method_43471("message.sytalin.state." + this.key));
    }

    public byte serializedId() {
        return this.serializedId;
    }

    /**
     * HARDENED is the only supported state that is not mineable.
     */
    public boolean isMineable() {
        return this == EXPOSED || this == FRACTURED;
    }

    public boolean isSupported() {
        return this != UNSUPPORTED;
    }

    /**
     * Unknown ids, such as 9, decode to UNSUPPORTED.
     */
    public static MiningState fromSerializedId(byte serializedId) {
        for (MiningState state : values()) {
            if (state.serializedId == serializedId) {
                return state;
            }
        }

        return UNSUPPORTED;
    }
}
