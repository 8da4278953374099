// Stand-in for GeckoLib 4's PlayState (software.bernie.geckolib.core.object): what a predicate returns; see README, stubs/.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP;
}
