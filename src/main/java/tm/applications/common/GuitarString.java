/*
 * Holds the playing state of one string: a fixed index and base note, plus a fret, a state code, a
 * sound id and an active flag that callers set as the string is fretted and played.
 */
package tm.applications.common;

public class GuitarString {
	private int soundId;
	private int index;
	private int note;
	private int fret;
	private int state;
	private boolean active;
	
	public GuitarString(int index, int note) {
		this.index = index;
		this.note = note;
		this.fret = 0;
		this.state = 0;
		this.active = false;
	}

	public int getIndex() {
		return index;
	}

	public int getBaseNote() {
		return note;
	}

	/**
	 * A positive fret adds to the base note, so note 40 at fret 3 gives 43; a fret of 0 or below
	 * returns the base note.
	 */
	public int getNote() {
		return (fret > 0) ? note + fret : note;
	}
	
	public int getFret() {
		return fret;
	}

	public void setFret(int fret) {
		this.fret = fret;
	}
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	
	public int getSoundId() {
		return soundId;
	}

	public void setSoundId(int soundId) {
		this.soundId = soundId;
	}
	
	public boolean active() {
		return active;
	}

	/**
	 * Changing the active flag also resets state to 0.
	 */
	public void active(boolean active) {
		this.active = active;
		this.state = 0;
	}
}
