// Stand-in for Forge 1.20.1's InputEvent (net.minecraftforge.client.event); see README, stubs/.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    /** Posted when a key is pressed or released (nothing in the mod listens). */
    public static class Key extends InputEvent {
    }

    /** Posted around a mouse click; cancelling Pre swallows the click. */
    public static abstract class MouseButton extends InputEvent {
        protected MouseButton(int button, int action) {
        }

        public static class Pre extends MouseButton {
            public Pre(int button, int action) {
                super(button, action);
            }

            @Override
            public boolean isCancelable() {
                return true;
            }
        }
    }
}
