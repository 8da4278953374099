// Stand-in for DataFixerUpper's Codec (com.mojang.serialization); see README, stubs/.
package com.mojang.serialization;

/** Only held, never run: implementations (e.g. Structure.SettingsCodec) keep the factory they build values with. */
public interface Codec<A> {
}
