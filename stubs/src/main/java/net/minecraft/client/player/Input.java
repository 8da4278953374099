// Stand-in for Minecraft 1.20.1's Input (net.minecraft.client.player): the movement input of the local player; see README, stubs/.
package net.minecraft.client.player;

import net.minecraft.client.Options;

public class Input {
    public float f_108566_;   // leftImpulse
    public float f_108567_;   // forwardImpulse
    public boolean f_108568_; // up
    public boolean f_108569_; // down
    public boolean f_108570_; // left
    public boolean f_108571_; // right
    public boolean f_108572_; // jumping
    public boolean f_108573_; // shiftKeyDown

    // host side: fills the input from the held movement keys of the options, as the keyboard input does
    public void tick(Options options) {
        f_108568_ = options.f_92085_.m_90857_();
        f_108569_ = options.f_92087_.m_90857_();
        f_108570_ = options.f_92086_.m_90857_();
        f_108571_ = options.f_92088_.m_90857_();
        f_108567_ = f_108568_ == f_108569_ ? 0 : f_108568_ ? 1 : -1;
        f_108566_ = f_108570_ == f_108571_ ? 0 : f_108570_ ? 1 : -1;
        f_108573_ = options.f_92090_.m_90857_();
    }
}
