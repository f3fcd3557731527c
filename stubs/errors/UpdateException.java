// Stand-in for Play Core's InstallException (-9 = Play Store not found).
package errors;

public final class UpdateException extends Exception {
    public final int errorCode;

    public UpdateException(int errorCode, int unused) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
