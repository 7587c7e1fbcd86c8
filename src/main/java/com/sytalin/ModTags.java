/*
 * Declares the RESTRICTED_STONE tag under the mod's namespace; any block state in it counts as
 * supported stone.
 */
package com.sytalin;

import net.minecraft.class_2248;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class ModTags {
    public static final class_6862<class_2248> RESTRICTED_STONE =
            class_6862.method_40092(class_7924.field_41254, SytaLin.id("restricted_stone"));

    private ModTags() {
    }
}
