/*
 * Carries an error status from native code as an unchecked exception. Native code builds it with a
 * message and three integer codes, and toString prints the class name, the message and all three
 * codes on one line.
 */
package com.google.android.apps.gmm.jni.util;

import text.StringUtils;

import com.google.android.libraries.navigation.UsedByNative;
import com.google.android.libraries.navigation.internal.ace.a_2;
import com.google.android.libraries.navigation.internal.xd.ap;
import com.google.android.libraries.navigation.internal.xd.as;

/**
 * Java exception representing an error status returned from native code.
 */
public final class ErrorStatusException extends RuntimeException {

  /**
   * Canonical error code.
   */
  public final a_2 canonicalCode;

  /**
   * Error code we would like get logged.
   */
  public final int loggedCode;

  /**
   * POSIX error number (errno).
   */
  public final int posixErrno;

  @UsedByNative
  public ErrorStatusException(String message, int canonicalCode, int loggedCode, int posixErrno) {
    super(message);
    // The raw canonical int is not kept. Only the a_2 value produced through a_2.b and ap.h is
    // stored, with a_2.UNKNOWN handed to e.
    this.canonicalCode =
      (a_2) ap.h(a_2.b(canonicalCode)).e(a_2.UNKNOWN);
    this.loggedCode = loggedCode;
    this.posixErrno = posixErrno;
  }

  @Override
  public String toString() {
    // The output has the form "<class name>: <message via as.b> {canonicalCode=UNKNOWN,
    // loggedCode=5, posixErrno=2}". The errno and the closing brace are passed with the builder to
    // StringUtils.appendAndToString.
    return StringUtils.appendAndToString(
        new StringBuilder().append(getClass().getName()).append(": ").append(as.b(getMessage()))
            .append(" {canonicalCode=").append(canonicalCode.name())
            .append(", loggedCode=").append(loggedCode)
            .append(", posixErrno="),
        posixErrno, "}");
  }
}
