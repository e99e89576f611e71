/*
 * Lists the instruments on offer as a fixed static table, where each entry keeps a per-language
 * name array, an instrument number, an octave and a noteOff flag. getInstrumentNames builds the
 * display list in table order, so an index chosen from that list selects the same entry in
 * instrumentsList.
 */
package tm.applications.common;

import tm.applications.resources.Texts;

public class Instrument {
	/**
	 * Only the last of the four entries has noteOff set.
	 */
	public static final Instrument[] instrumentsList = new Instrument[] {
		new Instrument(Texts.INSTRUMENT_SPANISH_GUITAR, 24, 3, false),
		new Instrument(Texts.INSTRUMENT_ACOUSTIC_GUITAR, 25, 3, false),
		new Instrument(Texts.INSTRUMENT_ELECTRIC_GUITAR, 26, 4, false),
		new Instrument(Texts.INSTRUMENT_ELECTRIC_GUITAR2, 30, 3, true)
	};
	
	private String[] name;
	private int instrument;
	private int octave;
	private boolean noteOff;
	
	public Instrument(String[] name, int instrument, int octave, boolean noteOff) {
		this.instrument = instrument;
		this.name = name;
		this.octave = octave;
		this.noteOff = noteOff;
	}

	public int getInstrument() {
		return instrument;
	}

	/**
	 * The language is an index into the name array and must be within its bounds.
	 */
	public String getName(int language) {
		return name[language];
	}

	public int getOctave() {
		return octave;
	}

	public boolean noteOff() {
		return noteOff;
	}
	
	public static final String[] getInstrumentNames(int language) {
		String[] list = new String[instrumentsList.length];
		
		for (int i = 0; i < list.length; i++)	list[i] = instrumentsList[i].getName(language);
		
		return list;
	}
}
