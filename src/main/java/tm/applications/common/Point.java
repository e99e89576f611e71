package tm.applications.common;

/**
 * One touch point of GuitarView's multitouch: where it is, how long it has been held and which
 * way it last moved across the strings.
 */
public class Point {
	private int x;
	private int y;
	private boolean active;
	private long time;
	private int directionX;

	public Point() {
		this.active = false;
	}

	/**
	 * A new press starts the hold time and has no direction yet; a move keeps both.
	 */
	public void setPos(int x, int y) {
		if (!active) {
			active = true;
			directionX = 0;
			reset();
		}
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean isActive() {
		return active;
	}

	public void off() {
		active = false;
	}

	/**
	 * Milliseconds held since the press or the last reset.
	 */
	public long getTime() {
		return System.currentTimeMillis() - time;
	}

	public void reset() {
		time = System.currentTimeMillis();
	}

	public int getDirectionX() {
		return directionX;
	}

	public void setDirectionX(int directionX) {
		this.directionX = directionX;
	}
}
