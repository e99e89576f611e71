/*
 * Holds the user-facing text for a guitar application in four languages, as constant string arrays
 * grouped by window titles, help lines, menu options, buttons, messages, errors and instrument
 * names. Every array lists the same language at the same position: Spanish at index 0, English at
 * 1, French at 2 and Catalan at 3. A caller reads one phrase by indexing any array with a single
 * language position, so all arrays must stay the same length and in the same order. There is no
 * shared mutable state beyond the array contents, and nothing here depends on call order.
 */
package tm.applications.resources;

/**
 * Exists only as a holder of static constants; no instance state is declared, so creating an
 * instance gives nothing beyond the static fields.
 */
public final class Texts {

	/**
	 * The title is the same in all four slots, so the lookup works the same way as for translated
	 * entries. The final modifier stops the field being pointed at another array, but the Java
	 * language still lets the elements themselves be overwritten.
	 */
	public final static String TITLE[] = {"TM GUITAR", "TM GUITAR", "TM GUITAR", "TM GUITAR"};
    /**
     * The Spanish and Catalan slots happen to share the same word, while French differs, so each
     * slot is still read by position rather than being merged.
     */
    public final static String TITLE_ERROR[] = {"Error", "Error", "Erreur", "Error"};
	public final static String TITLE_HELP[] = {"Ayuda", "Help", "Aide", "Ajuda"};
	public final static String TITLE_SETTINGS[] = {"Ajustes","Settings", "Paramètres", "Configuració"};
	
	/**
	 * The track list, new title and chord-name titles label dialogs about recorded tracks and
	 * chord dictionaries; the basic and custom dictionaries get separate titles.
	 */
	public final static String TITLE_RECORDS_LIST[] = {"Lista de pistas", "Track list", "Liste de pistes", "Llista de pistes"};
	public final static String TITLE_NEW_TITLE[] = {"Nuevo título", "New title", "Nouveau tître", "Nou títol"};
	public final static String TITLE_CHORDS_LIST[] = {"Diccionario Acordes Básicos", "Basic Chords Dictionary", "Dictionnaire Accords Basiques", "Diccionari Acords Bàsics"};
	public final static String TITLE_CUSTOM_CHORDS_LIST[] = {"Diccionario Personalizado", "Custom Dictionary", "Dictionnaire Personnalisé", "Diccionari Personalitzat"};
	public final static String TITLE_CHORD_NAME[] = {"Nombre acorde", "Chord name", "Nom accord", "Nom acord"};

	/**
	 * Settings titles run from language down to x strings, and several are answered by the
	 * two-value option pairs declared further down.
	 */
	public final static String TITLE_LANGUAGE[] = {"Idioma", "Language", "Langue", "Idioma"};
	public final static String TITLE_VOLUME[] = {"Volumen", "Volume", "Volume", "Volum"};
	public final static String TITLE_INSTRUMENT[] = {"Instrumento", "Instrument", "Instrument", "Instrument"};
	public final static String TITLE_SKIN[] = {"Skin", "Skin", "Skin", "Skin"};
	public final static String TITLE_OCTAVE[] = {"Octava", "Octave", "Octave", "Octava"};
	public final static String TITLE_NOTATION[] = {"Notación acordes", "Chords notation", "Notation accords", "Notació acords"};
	public final static String TITLE_BAR[] = {"Barra acordes", "Chords bar", "Barre accords", "Barra acords"};
	public final static String TITLE_PLAYBACK[] = {"Modo de reproducción", "Playback mode", "Mode de reproduction", "Mode de reproducció"};
	/**
	 * The quoted x marks the strings that a chord shape leaves unplayed; the answer is one of the
	 * Yes/No pair OPTIONS_IGNORE_X_STRINGS and OPTIONS_NOT_IGNORE_X_STRINGS.
	 */
	public final static String TITLE_X_STRINGS[] = {"Ignorar cuerdas 'x'", "Ignore 'x' strings", "Ignorer cordes 'x'", "Ignorar cordes 'x'"};

	/**
	 * Each entry is two paragraphs separated by a blank line through the embedded double newline,
	 * so it must be shown in a component that honours line breaks.
	 */
	public final static String HELP_DESCRIPTION[] = {
		"TM Guitar es un sencillo y entretenido aplicativo musical para pasar un buen rato tocando tu propia música en cualquier lugar y momento.\n\nDurante un uso prolongado se recomienda enchufar el dispositivo a la corriente.",
		"TM Guitar is a simple and fun application to have a good time playing your own music anywhere at anytime.\n\nWhen playing for a longtime is recommended to connect the device to power.",
		"TM Guitar est une simple et drôle application pour passer de bons moments en jouant ta propre musique n'importe où et n'importe quand.\n\nPendant un usage prolongé il est recommandé de brancher le dispositif au courant.",
		"TM Guitar és un senzill i entretingut aplicatiu per passar una bona estona tocant la teva pròpia música a qualsevol lloc i en qualsevol moment.\n\nDurant un ús prolongat es recomana endollar el dispositiu a la corrent."
	};
	/**
	 * Heading placed above the help lines that follow, each describing one on-screen control.
	 */
	public final static String HELP_CONTROLS[] = {"Controles:", "Controls:", "Contrôles:", "Controls:"};
	public final static String HELP_VOLUME[] = {"Ajustar el volumen de sonido.", "Set sound level.", "Régler le volume du son.", "Ajustar el nivell de so."};
	public final static String HELP_SAVE[] = {"Guardar el acorde actual como personalizado.", "Save current chord as custom chord.", "Garder l'accord actuel comme personnalisé.", "Guardar l'acord actual com a personalitzat."};
	public final static String HELP_CLEAR[] = {"Limpiar acorde.", "Clear chord.", "Effacer accord.", "Esborrar acord."};
	public final static String HELP_ZOOM[] = {"Zoom.", "Zoom.", "Zoom.", "Zoom."};
	/**
	 * The chord help describes two gestures on one control: a tap selects the chord and a long
	 * press offers a replacement from the dictionary.
	 */
	public final static String HELP_CHORDS[] = {"Seleccionar acorde. Mantenterlo pulsado para sustituirlo por otros acordes del Diccionario.", "Select chord. Keep it pressed to replace it by other chords from Dictionary.", "Choisir accord. Le mantenir pressé pour le remplacer par d'autres accords du Dictionnaire.", "Seleccionar acord. Mantenir-lo pressionat per remplaçar-lo per d'altres acords del Diccionari."};
	public final static String HELP_RECORDING[] = {"Seleccionar pista / grabar / reproducir / parar.", "Track selection / record / play / stop.", "Sélectionner piste / enregistrer / reproduire / stopper.", "Seleccionar pista / enregistrar / reproduir / aturar."};
	public final static String HELP_SETTINGS[] = {"Ajustes / Ayuda: idioma, volumen, instrumento, teclado, modo reproducción ...", "Settings / Help: language, volume, instrument, keyboard, playback mode ...", "Paramètres / Aide: langue, volume, instrument, clavier, mode reproduction ...", "Configuració / Ajuda: idioma, volum, instrument, teclat, mode reproducció ..."};
	public final static String HELP_EXIT[] = {"Salir del aplicativo.", "Exit the application.", "Quitter l'application.", "Sortir de l'aplicatiu."};
	/**
	 * The contact line is split from the sentence by a single embedded newline so that it appears
	 * on its own line.
	 */
	public final static String HELP_SUPPORT[] = {"Para cualquier problema, pregunta, comentario o sugerencia por favor escribir a:\nsupport@mail.example", "For any problem, question, comment or suggestion write please to:\nsupport@mail.example", "Pour tout problème, question, commentaire ou suggestion, écrivez s'il vous plaît à:\nsupport@mail.example", "Per a qualsevol problema, questió, comentari o suggeriment escribiu si us plau a:\nsupport@mail.example"};
	
	/**
	 * Progress text with a trailing ellipsis, matching the loading wording in every slot.
	 */
	public final static String LOADING_SOUND[] = {"Cargando sonidos ...", "Loading sounds ...", "Chargement des sons ...", "Carregant sons ..."};

	/**
	 * Default title text, alongside the label for a slot that holds no track.
	 */
	public final static String RECORD_UNTITLED[] = {"Sin título", "Untitled", "Sans tître", "Sense títol"};
	/**
	 * Lowercase in every language, so it reads as a word following other text such as a count, not
	 * as a heading.
	 */
	public final static String RECORD_NOTES[] = {"notas", "notes", "notes", "notes"};
	public final static String RECORD_EMPTY[] = {"Vacío", "Empty", "Vide", "Buit"};
	
	/**
	 * Menu entries for a chosen track: select, play, record, rename, restore the default, delete,
	 * remove or cancel.
	 */
	public final static String OPTIONS_SELECT[] = {"Seleccionar", "Select", "Sélectionner", "Seleccionar"};
	public final static String OPTIONS_PLAY[] = {"Reproducir", "Play", "Reproduire", "Reproduir"};
	public final static String OPTIONS_RECORD[] = {"Grabar", "Record", "Enregistrer", "Gravar"};
	public final static String OPTIONS_RENAME[] = {"Renombrar", "Rename", "Renommer", "Canviar nom"};
	public final static String OPTIONS_RESTORE[] = {"Restaurar pista por defecto", "Restore default track", "Restaurer piste par défaut", "Restaurar pista per defecte"};
	public final static String OPTIONS_CLEAR[] = {"Borrar", "Delete", "Effacer", "Esborrar"};
	public final static String OPTIONS_REMOVE[] = {"Eliminar", "Remove", "Eliminer", "Eliminar"};
	public final static String OPTIONS_CANCEL[] = {"Cancelar", "Cancel", "Annuler", "Cancelar"};
	/**
	 * English and Latin notation are the two answers to TITLE_NOTATION, naming chords by letter or
	 * by syllable.
	 */
	public final static String OPTIONS_ENGLISH_NOTATION[] = {"Inglesa", "English", "Anglaise", "Anglesa"};
	public final static String OPTIONS_LATIN_NOTATION[] = {"Latina", "Latin", "Latine", "LLatina"};
	/**
	 * Simple and double are the two answers to TITLE_BAR.
	 */
	public final static String OPTIONS_SIMPLE_BAR[] = {"Simple", "Simple", "Simple", "Simple"};
	public final static String OPTIONS_DOUBLE_BAR[] = {"Doble", "Double", "Double", "Doble"};
	/**
	 * Index-for-index this pair matches BUTTON_NO and BUTTON_YES.
	 */
	public final static String OPTIONS_NOT_IGNORE_X_STRINGS[] = {"No", "No", "Non", "No"};
	public final static String OPTIONS_IGNORE_X_STRINGS[] = {"Sí", "Yes", "Oui", "Si"};
	/**
	 * Once and repeat are the two answers to TITLE_PLAYBACK; speed is a separate playback option.
	 */
	public final static String OPTIONS_ONCE[] = {"No repetir", "Not repeat", "Ne pas repeter", "No repetir"};
	public final static String OPTIONS_REPEAT[] = {"Repetir", "Repeat", "Repeter", "Repetir"};
	public final static String OPTIONS_SPEED[] = {"Velocidad", "Speed", "Vitesse", "Velocitat"};


	/**
	 * Button captions are in the imperative in the Catalan slot, so they differ from the Spanish
	 * forms though both languages share most menu words.
	 */
	public final static String BUTTON_OK[] = {"Aceptar", "OK", "Accepter", "Accepteu"};
	public final static String BUTTON_CANCEL[] = {"Cancelar", "Cancel", "Annuler", "Cancel.leu"};
	public final static String BUTTON_BACK[] = {"Volver", "Back", "Retourner", "Enrere"};
	public final static String BUTTON_CLOSE[] = {"Cerrar", "Close", "Sortir", "Tanqueu"};
	public final static String BUTTON_YES[] = {"Sí", "Yes", "Oui", "Si"};
	public final static String BUTTON_NO[] = {"No", "No", "Non", "No"};
	public final static String BUTTON_HELP[] = {"Ayuda", "Help", "Aide", "Ajuda"};
	/**
	 * Opens the personal chord set, the same set named by TITLE_CUSTOM_CHORDS_LIST.
	 */
	public final static String BUTTON_CUSTOM[] = {"Acordes propios", "Custom chords", "Accords propres", "Acords propis"};
	public final static String BUTTON_BUY[] = {"Comprar", "Buy", "Acheter", "Comprar"};

	/**
	 * Confirmation question before leaving, answered with BUTTON_YES or BUTTON_NO.
	 */
	public final static String MESSAGE_EXIT[] = {"¿Está seguro de querer abandonar la aplicación?", "Do you really want to leave the application?", "Êtes vous sûr de vouloir quitter l'application?", "Esteu segur de voler sortir de l'aplicació?"};
	/**
	 * Warning shown before recording over a track whose current data would be replaced.
	 */
	public final static String MESSAGE_RECORDING[] = {"Los datos de la pista actual se perderán.", "Current track data will be lost.", "Les données de la piste en cours seront perdues.", "Les dades de la pista actual es perdran."};

	/**
	 * Error texts name what failed: no touch screen, image loading or sound manager creation.
	 */
	public final static String ERROR_TOUCHSCREEN[] = {"El dispositivo no es táctil", "The device is not touchable.", "Le dispositif n'est pas tactile.", "El dispositiu no és tàctil."};
	public final static String ERROR_IMAGES[] = {"Se ha producido un error al cargar las imágenes.", "An error has occured loading images.", "Une erreur s'est produite lors du chargement des images.", "S'ha produït un error en carregar les imatges."};
	public final static String ERROR_MIDI[] = {"Se ha producido un error al crear el controlador de sonido.", "An error has occured creating sound manager.", "Une erreur s'est produite au moment de créer le contrôleur de son.", "S'ha produït un error en crear el controlador de so."};
	/**
	 * Written as a separate sentence, so it can follow any of the error texts above without
	 * repeating them.
	 */
	public final static String ERROR_CLOSE[] = {"El aplicativo se cerrará.", "The application will be closed.", "L'application va être fermée.", "L'aplicatiu es tancarà."};
	
	/**
	 * Display names for four guitar sounds; the second electric guitar is told apart only by the
	 * trailing digit 2 in every language.
	 */
	public final static String INSTRUMENT_SPANISH_GUITAR[] = {"Guitarra española", "Spanish guitar", "Guitare espagnole", "Guitarra espanyola"};
	public final static String INSTRUMENT_ACOUSTIC_GUITAR[] = {"Guitarra acústica", "Acoustic guitar", "Guitare acoustique", "Guitarra acústica"};	
	public final static String INSTRUMENT_ELECTRIC_GUITAR[] = {"Guitarra eléctrica", "Electric guitar", "Guitare électrique", "Guitarra elèctrica"};
	public final static String INSTRUMENT_ELECTRIC_GUITAR2[] = {"Guitarra eléctrica 2", "Electric guitar 2", "Guitare électrique 2", "Guitarra elèctrica 2"};

}
