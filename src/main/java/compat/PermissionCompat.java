package compat;

/**
 * The roles an activity can take in a runtime permission request.
 */
public final class PermissionCompat {

    /** Checks a request code before it is used. */
    public interface RequestCodeValidator {
        void validateRequestCode(int requestCode);
    }

    /** Receives the result of a permission request. */
    public interface ResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
