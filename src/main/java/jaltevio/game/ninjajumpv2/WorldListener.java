/*
 * Callbacks the World fires for each gameplay event.
 */
package jaltevio.game.ninjajumpv2;

public interface WorldListener {
	
	public abstract void hitPlatform();
	public abstract void hitSpring();
	public abstract void hitCoin();
	public abstract void attack();
	public abstract void hitDart();
}
