package tm.applications.guitar;

/**
 * ATENCIÓ: això és un fitxer generat automàticament. No el modifiquis en cap moment!
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
