/*
 * Holds guitar chord shapes. Each Chord pairs a name in two notations with one fret number per
 * string. The static chordsList is a fixed dictionary of 13 shapes per root, so entry root * 13 +
 * type is found by arithmetic: for example 9 * 13 + 0 = 117 is A major and 11 * 13 + 1 = 144 is
 * Bm. toString packs a chord into a bar-separated line, and the String constructor reads that line
 * back, so a chord can be stored as text and rebuilt. getChordNames lists the dictionary names in
 * one notation, in chordsList order, so a list position indexes the array directly.
 */
package tm.applications.common;

/**
 * Instances are plain holders with no validation. The dictionary entries are shared objects, so
 * anything done to one through setName is seen by every slot or list that holds it.
 */
public class Chord {
	/**
	 * The Basic Chords Dictionary: 12 roots from C to B, 13 chords each in the order major, m, 7,
	 * m7, maj7, 6, m6, sus2, sus4, dim, aug, 9, add9. Frets run from the low string to the high
	 * one; -1 is a muted string and 0 an open one.
	 */
	public static final Chord[] chordsList = new Chord[] {
		new Chord(new String[] {"Do", "C"}, new int[] {-1, 3, 2, 0, 1, 0}),
		new Chord(new String[] {"Dom", "Cm"}, new int[] {-1, 3, 1, 0, 1, 3}),
		new Chord(new String[] {"Do7", "C7"}, new int[] {-1, 3, 2, 3, 1, 0}),
		new Chord(new String[] {"Dom7", "Cm7"}, new int[] {-1, 3, 1, 3, 1, 3}),
		new Chord(new String[] {"Domaj7", "Cmaj7"}, new int[] {-1, 3, 2, 0, 0, 0}),
		new Chord(new String[] {"Do6", "C6"}, new int[] {-1, 3, 2, 2, 1, 0}),
		new Chord(new String[] {"Dom6", "Cm6"}, new int[] {-1, 3, 1, 2, 1, 3}),
		new Chord(new String[] {"Dosus2", "Csus2"}, new int[] {-1, 3, 0, 0, 3, 3}),
		new Chord(new String[] {"Dosus4", "Csus4"}, new int[] {-1, 3, 3, 0, 1, 1}),
		new Chord(new String[] {"Dodim", "Cdim"}, new int[] {-1, 3, 4, 5, 4, -1}),
		new Chord(new String[] {"Doaug", "Caug"}, new int[] {-1, 3, 2, 1, 1, 0}),
		new Chord(new String[] {"Do9", "C9"}, new int[] {-1, 3, 0, 3, 3, 0}),
		new Chord(new String[] {"Doadd9", "Cadd9"}, new int[] {-1, 3, 0, 0, 1, 0}),
		new Chord(new String[] {"Do#", "C#"}, new int[] {-1, 4, 3, 1, 2, 1}),
		new Chord(new String[] {"Do#m", "C#m"}, new int[] {-1, 4, 2, 1, 2, 0}),
		new Chord(new String[] {"Do#7", "C#7"}, new int[] {-1, 4, 3, 1, 0, 1}),
		new Chord(new String[] {"Do#m7", "C#m7"}, new int[] {-1, 4, 2, 1, 0, 0}),
		new Chord(new String[] {"Do#maj7", "C#maj7"}, new int[] {-1, 4, 3, 1, 1, 1}),
		new Chord(new String[] {"Do#6", "C#6"}, new int[] {-1, 4, 3, 3, 2, 1}),
		new Chord(new String[] {"Do#m6", "C#m6"}, new int[] {-1, 4, 2, 3, 2, 4}),
		new Chord(new String[] {"Do#sus2", "C#sus2"}, new int[] {-1, 4, 1, 1, 4, 4}),
		new Chord(new String[] {"Do#sus4", "C#sus4"}, new int[] {-1, 4, 4, 1, 2, 2}),
		new Chord(new String[] {"Do#dim", "C#dim"}, new int[] {-1, 4, 2, 0, 2, 0}),
		new Chord(new String[] {"Do#aug", "C#aug"}, new int[] {-1, 4, 3, 2, 2, 1}),
		new Chord(new String[] {"Do#9", "C#9"}, new int[] {-1, 4, 1, 4, 4, 1}),
		new Chord(new String[] {"Do#add9", "C#add9"}, new int[] {-1, 4, 1, 1, 2, 1}),
		new Chord(new String[] {"Re", "D"}, new int[] {-1, -1, 0, 2, 3, 2}),
		new Chord(new String[] {"Rem", "Dm"}, new int[] {-1, -1, 0, 2, 3, 1}),
		new Chord(new String[] {"Re7", "D7"}, new int[] {-1, -1, 0, 2, 1, 2}),
		new Chord(new String[] {"Rem7", "Dm7"}, new int[] {-1, -1, 0, 2, 1, 1}),
		new Chord(new String[] {"Remaj7", "Dmaj7"}, new int[] {-1, -1, 0, 2, 2, 2}),
		new Chord(new String[] {"Re6", "D6"}, new int[] {-1, -1, 0, 2, 0, 2}),
		new Chord(new String[] {"Rem6", "Dm6"}, new int[] {-1, -1, 0, 2, 0, 1}),
		new Chord(new String[] {"Resus2", "Dsus2"}, new int[] {-1, -1, 0, 2, 3, 0}),
		new Chord(new String[] {"Resus4", "Dsus4"}, new int[] {-1, -1, 0, 2, 3, 3}),
		new Chord(new String[] {"Redim", "Ddim"}, new int[] {-1, -1, 0, 1, 3, 1}),
		new Chord(new String[] {"Reaug", "Daug"}, new int[] {-1, -1, 0, 3, 3, 2}),
		new Chord(new String[] {"Re9", "D9"}, new int[] {-1, 5, 2, 5, 5, 2}),
		new Chord(new String[] {"Readd9", "Dadd9"}, new int[] {-1, 5, 2, 2, 3, 2}),
		new Chord(new String[] {"Re#", "D#"}, new int[] {-1, -1, 1, 3, 4, 3}),
		new Chord(new String[] {"Re#m", "D#m"}, new int[] {-1, -1, 1, 3, 4, 2}),
		new Chord(new String[] {"Re#7", "D#7"}, new int[] {-1, -1, 1, 0, 2, 3}),
		new Chord(new String[] {"Re#m7", "D#m7"}, new int[] {-1, -1, 1, 3, 2, 2}),
		new Chord(new String[] {"Re#maj7", "D#maj7"}, new int[] {-1, -1, 1, 0, 3, 3}),
		new Chord(new String[] {"Re#6", "D#6"}, new int[] {-1, -1, 1, 0, 1, 3}),
		new Chord(new String[] {"Re#m6", "D#m6"}, new int[] {-1, -1, 1, 3, 1, 2}),
		new Chord(new String[] {"Re#sus2", "D#sus2"}, new int[] {-1, -1, 1, 3, 4, 1}),
		new Chord(new String[] {"Re#sus4", "D#sus4"}, new int[] {-1, -1, 1, 3, 4, 4}),
		new Chord(new String[] {"Re#dim", "D#dim"}, new int[] {-1, -1, 1, 2, 4, 2}),
		new Chord(new String[] {"Re#aug", "D#aug"}, new int[] {-1, -1, 1, 0, 0, 3}),
		new Chord(new String[] {"Re#9", "D#9"}, new int[] {-1, -1, 1, 0, 2, 1}),
		new Chord(new String[] {"Re#add9", "D#add9"}, new int[] {-1, -1, 1, 0, 4, 1}),
		new Chord(new String[] {"Mi", "E"}, new int[] {0, 2, 2, 1, 0, 0}),
		new Chord(new String[] {"Mim", "Em"}, new int[] {0, 2, 2, 0, 0, 0}),
		new Chord(new String[] {"Mi7", "E7"}, new int[] {0, 2, 0, 1, 0, 0}),
		new Chord(new String[] {"Mim7", "Em7"}, new int[] {0, 2, 0, 0, 0, 0}),
		new Chord(new String[] {"Mimaj7", "Emaj7"}, new int[] {0, 2, 1, 1, 0, 0}),
		new Chord(new String[] {"Mi6", "E6"}, new int[] {0, 2, 2, 1, 2, 0}),
		new Chord(new String[] {"Mim6", "Em6"}, new int[] {0, 2, 2, 0, 2, 0}),
		new Chord(new String[] {"Misus2", "Esus2"}, new int[] {0, 2, 4, 4, 0, 0}),
		new Chord(new String[] {"Misus4", "Esus4"}, new int[] {0, 0, 2, 2, 0, 0}),
		new Chord(new String[] {"Midim", "Edim"}, new int[] {-1, -1, 2, 3, 5, 3}),
		new Chord(new String[] {"Miaug", "Eaug"}, new int[] {-1, -1, 2, 1, 1, 0}),
		new Chord(new String[] {"Mi9", "E9"}, new int[] {0, 2, 0, 1, 0, 2}),
		new Chord(new String[] {"Miadd9", "Eadd9"}, new int[] {0, 2, 2, 1, 0, 2}),
		new Chord(new String[] {"Fa", "F"}, new int[] {1, 3, 3, 2, 1, 1}),
		new Chord(new String[] {"Fam", "Fm"}, new int[] {1, 3, 3, 1, 1, 1}),
		new Chord(new String[] {"Fa7", "F7"}, new int[] {1, 0, 1, 2, 1, 1}),
		new Chord(new String[] {"Fam7", "Fm7"}, new int[] {1, 3, 1, 1, 1, 1}),
		new Chord(new String[] {"Famaj7", "Fmaj7"}, new int[] {1, 0, 2, 2, 1, 0}),
		new Chord(new String[] {"Fa6", "F6"}, new int[] {1, 0, 0, 2, 1, 1}),
		new Chord(new String[] {"Fam6", "Fm6"}, new int[] {1, 3, 0, 1, 1, 1}),
		new Chord(new String[] {"Fasus2", "Fsus2"}, new int[] {1, 3, 3, 0, 1, 1}),
		new Chord(new String[] {"Fasus4", "Fsus4"}, new int[] {1, 1, 3, 3, 1, 1}),
		new Chord(new String[] {"Fadim", "Fdim"}, new int[] {-1, -1, 3, 1, 0, 1}),
		new Chord(new String[] {"Faaug", "Faug"}, new int[] {1, 0, 3, 2, 2, 1}),
		new Chord(new String[] {"Fa9", "F9"}, new int[] {1, 0, 1, 0, 1, 1}),
		new Chord(new String[] {"Faadd9", "Fadd9"}, new int[] {1, 0, 3, 0, 1, 1}),
		new Chord(new String[] {"Fa#", "F#"}, new int[] {2, 4, 4, 3, 2, 2}),
		new Chord(new String[] {"Fa#m", "F#m"}, new int[] {2, 4, 4, 2, 2, 2}),
		new Chord(new String[] {"Fa#7", "F#7"}, new int[] {2, 4, 2, 3, 2, 2}),
		new Chord(new String[] {"Fa#m7", "F#m7"}, new int[] {2, 0, 2, 2, 2, 0}),
		new Chord(new String[] {"Fa#maj7", "F#maj7"}, new int[] {2, 1, 3, 3, 2, 1}),
		new Chord(new String[] {"Fa#6", "F#6"}, new int[] {2, 1, 1, 3, 2, 2}),
		new Chord(new String[] {"Fa#m6", "F#m6"}, new int[] {2, 0, 1, 2, 2, 2}),
		new Chord(new String[] {"Fa#sus2", "F#sus2"}, new int[] {2, 4, 4, 1, 2, 2}),
		new Chord(new String[] {"Fa#sus4", "F#sus4"}, new int[] {2, 2, 4, 4, 2, 2}),
		new Chord(new String[] {"Fa#dim", "F#dim"}, new int[] {-1, -1, 4, 2, 1, 2}),
		new Chord(new String[] {"Fa#aug", "F#aug"}, new int[] {2, 1, 0, 3, 3, 2}),
		new Chord(new String[] {"Fa#9", "F#9"}, new int[] {2, 1, 2, 1, 2, 2}),
		new Chord(new String[] {"Fa#add9", "F#add9"}, new int[] {2, 1, 4, 1, 2, 2}),
		new Chord(new String[] {"Sol", "G"}, new int[] {3, 2, 0, 0, 0, 3}),
		new Chord(new String[] {"Solm", "Gm"}, new int[] {3, 1, 0, 0, 3, 3}),
		new Chord(new String[] {"Sol7", "G7"}, new int[] {3, 2, 0, 0, 0, 1}),
		new Chord(new String[] {"Solm7", "Gm7"}, new int[] {3, 1, 3, 3, 3, 1}),
		new Chord(new String[] {"Solmaj7", "Gmaj7"}, new int[] {3, 2, 0, 0, 0, 2}),
		new Chord(new String[] {"Sol6", "G6"}, new int[] {3, 2, 0, 0, 0, 0}),
		new Chord(new String[] {"Solm6", "Gm6"}, new int[] {3, 1, 0, 0, 3, 0}),
		new Chord(new String[] {"Solsus2", "Gsus2"}, new int[] {3, 0, 0, 0, 3, 3}),
		new Chord(new String[] {"Solsus4", "Gsus4"}, new int[] {3, 3, 0, 0, 3, 3}),
		new Chord(new String[] {"Soldim", "Gdim"}, new int[] {-1, -1, 5, 3, 2, 3}),
		new Chord(new String[] {"Solaug", "Gaug"}, new int[] {3, 2, 1, 0, 0, 3}),
		new Chord(new String[] {"Sol9", "G9"}, new int[] {3, 0, 0, 0, 0, 1}),
		new Chord(new String[] {"Soladd9", "Gadd9"}, new int[] {3, 0, 0, 0, 0, 3}),
		new Chord(new String[] {"Sol#", "G#"}, new int[] {4, 3, 1, 1, 1, 4}),
		new Chord(new String[] {"Sol#m", "G#m"}, new int[] {4, 2, 1, 1, 4, 4}),
		new Chord(new String[] {"Sol#7", "G#7"}, new int[] {4, 3, 1, 1, 1, 2}),
		new Chord(new String[] {"Sol#m7", "G#m7"}, new int[] {4, 2, 4, 4, 4, 2}),
		new Chord(new String[] {"Sol#maj7", "G#maj7"}, new int[] {4, 3, 1, 1, 1, 3}),
		new Chord(new String[] {"Sol#6", "G#6"}, new int[] {4, 3, 1, 1, 1, 1}),
		new Chord(new String[] {"Sol#m6", "G#m6"}, new int[] {4, 2, 1, 1, 4, 1}),
		new Chord(new String[] {"Sol#sus2", "G#sus2"}, new int[] {4, 1, 1, 1, 4, 4}),
		new Chord(new String[] {"Sol#sus4", "G#sus4"}, new int[] {4, 4, 1, 1, 4, 4}),
		new Chord(new String[] {"Sol#dim", "G#dim"}, new int[] {4, 2, 0, 1, 0, 4}),
		new Chord(new String[] {"Sol#aug", "G#aug"}, new int[] {4, 3, 2, 1, 1, 0}),
		new Chord(new String[] {"Sol#9", "G#9"}, new int[] {4, 1, 1, 1, 1, 2}),
		new Chord(new String[] {"Sol#add9", "G#add9"}, new int[] {4, 1, 1, 1, 1, 4}),
		new Chord(new String[] {"La", "A"}, new int[] {-1, 0, 2, 2, 2, 0}),
		new Chord(new String[] {"Lam", "Am"}, new int[] {-1, 0, 2, 2, 1, 0}),
		new Chord(new String[] {"La7", "A7"}, new int[] {-1, 0, 2, 0, 2, 0}),
		new Chord(new String[] {"Lam7", "Am7"}, new int[] {-1, 0, 2, 0, 1, 0}),
		new Chord(new String[] {"Lamaj7", "Amaj7"}, new int[] {-1, 0, 2, 1, 2, 0}),
		new Chord(new String[] {"La6", "A6"}, new int[] {-1, 0, 2, 2, 2, 2}),
		new Chord(new String[] {"Lam6", "Am6"}, new int[] {-1, 0, 2, 2, 1, 2}),
		new Chord(new String[] {"Lasus2", "Asus2"}, new int[] {-1, 0, 2, 2, 0, 0}),
		new Chord(new String[] {"Lasus4", "Asus4"}, new int[] {-1, 0, 0, 2, 3, 0}),
		new Chord(new String[] {"Ladim", "Adim"}, new int[] {-1, 0, 1, 2, 1, -1}),
		new Chord(new String[] {"Laaug", "Aaug"}, new int[] {-1, 0, 3, 2, 2, 1}),
		new Chord(new String[] {"La9", "A9"}, new int[] {-1, 0, 2, 4, 2, 3}),
		new Chord(new String[] {"Laadd9", "Aadd9"}, new int[] {-1, 0, 2, 4, 2, 0}),
		new Chord(new String[] {"La#", "A#"}, new int[] {-1, 1, 3, 3, 3, 1}),
		new Chord(new String[] {"La#m", "A#m"}, new int[] {-1, 1, 3, 3, 2, 1}),
		new Chord(new String[] {"La#7", "A#7"}, new int[] {-1, 1, 3, 1, 3, 1}),
		new Chord(new String[] {"La#m7", "A#m7"}, new int[] {-1, 1, 3, 1, 2, 1}),
		new Chord(new String[] {"La#maj7", "A#maj7"}, new int[] {-1, 1, 0, 2, 3, 1}),
		new Chord(new String[] {"La#6", "A#6"}, new int[] {-1, 1, 0, 0, 3, 3}),
		new Chord(new String[] {"La#m6", "A#m6"}, new int[] {-1, 1, 3, 0, 2, 1}),
		new Chord(new String[] {"La#sus2", "A#sus2"}, new int[] {-1, 1, 3, 3, 1, 1}),
		new Chord(new String[] {"La#sus4", "A#sus4"}, new int[] {-1, 1, 1, 3, 4, 1}),
		new Chord(new String[] {"La#dim", "A#dim"}, new int[] {-1, 1, 2, 3, 2, 0}),
		new Chord(new String[] {"La#aug", "A#aug"}, new int[] {-1, 1, 0, 3, 3, 2}),
		new Chord(new String[] {"La#9", "A#9"}, new int[] {-1, 1, 0, 1, 1, 1}),
		new Chord(new String[] {"La#add9", "A#add9"}, new int[] {-1, 1, 0, 3, 1, 1}),
		new Chord(new String[] {"Si", "B"}, new int[] {-1, 2, 4, 4, 4, 2}),
		new Chord(new String[] {"Sim", "Bm"}, new int[] {-1, 2, 4, 4, 3, 2}),
		new Chord(new String[] {"Si7", "B7"}, new int[] {-1, 2, 1, 2, 0, 2}),
		new Chord(new String[] {"Sim7", "Bm7"}, new int[] {-1, 2, 0, 2, 0, 2}),
		new Chord(new String[] {"Simaj7", "Bmaj7"}, new int[] {-1, 2, 1, 3, 0, 2}),
		new Chord(new String[] {"Si6", "B6"}, new int[] {-1, 2, 1, 1, 0, 2}),
		new Chord(new String[] {"Sim6", "Bm6"}, new int[] {-1, 2, 0, 1, 0, 2}),
		new Chord(new String[] {"Sisus2", "Bsus2"}, new int[] {-1, 2, 4, 4, 2, 2}),
		new Chord(new String[] {"Sisus4", "Bsus4"}, new int[] {-1, 2, 4, 4, 0, 0}),
		new Chord(new String[] {"Sidim", "Bdim"}, new int[] {-1, 2, 0, 4, 0, 1}),
		new Chord(new String[] {"Siaug", "Baug"}, new int[] {-1, 2, 1, 0, 0, -1}),
		new Chord(new String[] {"Si9", "B9"}, new int[] {-1, 2, 1, 2, 2, 2}),
		new Chord(new String[] {"Siadd9", "Badd9"}, new int[] {-1, 2, 1, 4, 2, 2})
	};

	/**
	 * Index 0 is the Latin name and index 1 the English one, as in every dictionary entry; getName
	 * indexes this array directly.
	 */
	private String[] name;
	/**
	 * One entry per string, from low to high. A value of -1 mutes the string, 0 leaves it open,
	 * and a positive value is the fret pressed.
	 */
	private int[] frets;

	/**
	 * One name per notation (0 Latin, 1 English) and one fret per string.
	 */
	public Chord(String[] name, int[] frets) {
		// Both arrays are kept by reference, not copied, so later changes to the caller's arrays
		// show through this chord.
		this.name = name;
		// Lengths are not checked here. getName, getFret and toString work with whatever sizes
		// were passed, and an index past the end throws ArrayIndexOutOfBoundsException.
		this.frets = frets;
	}

	/**
	 * Reads the form that toString writes: "name|name|fret|fret|fret|fret|fret|fret|".
	 */
	public Chord(String data) {
		// String.split drops trailing empty strings, so the final bar that toString writes adds no
		// field: "Do|C|-1|3|2|0|1|0|" gives 8 fields.
		String[] fields = data.split("\\|");

		// Only the first two fields become names. A name that itself contains a bar would split
		// apart and shift every fret after it into the wrong place.
		name = new String[] {fields[0], fields[1]};
		// Whatever follows the two names counts as frets, 8 - 2 = 6 in the example. An input with
		// fewer than two fields, such as the empty string, makes fields[1] throw.
		frets = new int[fields.length - 2];
		// Each fret must parse as an int, with negative values allowed for muted strings; a
		// non-numeric field throws NumberFormatException.
		for (int i = 0; i < frets.length; i++)	frets[i] = Integer.parseInt(fields[i + 2]);
	}

	public String getName(int notation) {
		// Notation 0 returns the Latin name and 1 the English one; any other index throws for a
		// two-name chord.
		return name[notation];
	}

	/**
	 * Replaces the array reference itself; called on a chordsList entry, it renames the shared
	 * dictionary object for every holder.
	 */
	public void setName(String[] name) {
		this.name = name;
	}

	public int getFret(int string) {
		// String 0 is the lowest string. The result may be -1 for a muted string, so callers must
		// not use it directly as a fret offset.
		return frets[string];
	}

	/**
	 * Produces the storage line that Chord(String) parses. The round trip keeps both names and
	 * every fret, as long as no name contains a bar.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		// Names come first so that the String constructor can take fields 0 and 1 as names. Each
		// value is followed by a bar, including the last one.
		for (int i = 0; i < name.length; i++)	sb.append(name[i]).append("|");
		// For the C major entry this step appends "-1|3|2|0|1|0|" after "Do|C|".
		for (int i = 0; i < frets.length; i++)	sb.append(frets[i]).append("|");

		// A chord with empty name and fret arrays yields "", which the String constructor cannot
		// read back because it needs at least two fields.
		return sb.toString();
	}

	/**
	 * Builds a fresh array on each call, so callers may change it without touching the dictionary.
	 */
	public static final String[] getChordNames(int notation) {
		String[] list = new String[chordsList.length];

		// Keeps chordsList order, so position i of the result names chordsList[i]; with notation
		// 1, position 117 is "A".
		for (int i = 0; i < list.length; i++)	list[i] = chordsList[i].getName(notation);

		return list;
	}
}
