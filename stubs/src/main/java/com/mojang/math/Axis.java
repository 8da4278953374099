// Stand-in for Minecraft 1.20.1's Axis (com.mojang.math), rotations as JOML quaternions; see README, stubs/.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad);  // YP

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) { return rotation((float) Math.toRadians(degrees)); } // rotationDegrees
}
