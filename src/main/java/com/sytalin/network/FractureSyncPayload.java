/*
 * Network payload carrying an explosion center and a fracture depth. It is tagged with the
 * "fracture_sync" id.
 */
package com.sytalin.network;

import com.sytalin.SytaLin;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FractureSyncPayload(class_2338 center, int depth) implements class_8710 {
	public static final class_8710.class_9154<FractureSyncPayload> ID = new class_8710.class_9154<>(SytaLin.id("fracture_sync"));
	/**
	 * The center is encoded first and the depth second, and decoding reads them in that order into
	 * the record constructor.
	 */
	public static final class_9139<class_9129, FractureSyncPayload> CODEC = class_9139.method_56435(
		class_2338.field_48404,
		FractureSyncPayload::center,
		class_9135.field_49675,
		FractureSyncPayload::depth,
		FractureSyncPayload::new
	);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
