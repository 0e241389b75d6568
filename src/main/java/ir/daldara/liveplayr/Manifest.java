package ir.daldara.liveplayr;

/**
 * Holds the C2D_MESSAGE permission name, which is prefixed with the app package
 * ir.daldara.liveplayr.
 */
public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "ir.daldara.liveplayr.permission.C2D_MESSAGE";
    }
}
