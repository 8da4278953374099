// Stand-in for Minecraft 1.20.1's TicketType (net.minecraft.server.level); see README, stubs/.
package net.minecraft.server.level;

public class TicketType<T> {
    /** POST_TELEPORT: holds the destination chunk for a few ticks after an entity is moved there. */
    public static final TicketType<Integer> f_9448_ = new TicketType<>("post_teleport", 5);

    private final String name;
    private final long timeout;

    public TicketType(String name, long timeout) {
        this.name = name;
        this.timeout = timeout;
    }

    /** timeout in ticks; 0 means the ticket stays until removed. */
    public long timeout() { return timeout; }

    @Override public String toString() { return name; }
}
