// Stand-in for Forge 1.20.1's CapabilityToken (net.minecraftforge.common.capabilities); see README, stubs/.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclassed anonymously (new CapabilityToken<X>() {}) so that X can be read back. */
public abstract class CapabilityToken<T> {
    protected String getType() {
        Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return t instanceof ParameterizedType p ? p.getRawType().getTypeName() : t.getTypeName();
    }
}
