// Stand-in for Forge 1.20.1's MovementInputUpdateEvent (net.minecraftforge.client.event); see README, stubs/.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraft.client.player.Input;

/** Posted after the local player's movement input is read from the keys; listeners may change it. */
public class MovementInputUpdateEvent extends PlayerEvent {
    private final Input input;

    public MovementInputUpdateEvent(Player player, Input input) {
        super(player);
        this.input = input;
    }

    public Input getInput() {
        return input;
    }
}
