/*
 * Builds caller-tagged log text when the static enabled flag is set. Each log method takes a stack
 * trace, finds the calling frame with callerInfoOf, and has formatMessage prefix the text with
 * "[method():line]". When enabled is false, no stack trace is taken at all.
 */
package unnamed;

public class DebugLog {
	public static boolean enabled;

	public static void logInfo(String format, Object... args) {
		if (enabled) {
			// In a fresh Throwable's trace, frame 0 is this log method and frame 1 is its caller.
			DebugLog.CallerInfo callerInfo = callerInfoOf(
					(new Throwable()).getStackTrace());
			String message = formatMessage(callerInfo, format, args);
			String tag = callerInfo.fileName;
		}
	}

	public static void logDebug(String format, Object... args) {
		if (enabled) {
			DebugLog.CallerInfo callerInfo = callerInfoOf(
					(new Throwable()).getStackTrace());
			String message = formatMessage(callerInfo, format, args);
			String tag = callerInfo.fileName;
		}
	}

	public static void logVerbose(String format, Object... args) {
		if (enabled) {
			DebugLog.CallerInfo callerInfo = callerInfoOf(
					(new Throwable()).getStackTrace());
			String message = formatMessage(callerInfo, format, args);
			String tag = callerInfo.fileName;
		}
	}

	public static void logThrowable(Throwable throwable) {
		String message;
		if (enabled) {
			// Uses the given throwable's own trace, so frame 1 is the caller of the method where
			// that throwable was created.
			DebugLog.CallerInfo callerInfo = callerInfoOf(throwable.getStackTrace());
			message = callerInfo.fileName;
		}
	}

	public static String formatMessage(DebugLog.CallerInfo fileLine,
			String format, Object... args) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[").append(fileLine.methodName).append("():")
				.append(fileLine.lineNumber).append("]");
		buffer.append(formatIfArgs(format, args));
		return buffer.toString();
	}

	public static String formatIfArgs(String format, Object... args) {
		// With no args the format is returned unchanged, so text such as "100%" is not parsed as a
		// format string.
		return args.length == 0 ? format : String.format(format, args);
	}

	// Describes the second stack frame, i.e. the caller of the logging method.
	public static DebugLog.CallerInfo callerInfoOf(
			StackTraceElement[] stackTrace) {
		DebugLog.CallerInfo callerInfo = new DebugLog.CallerInfo();
		// With one frame or none, the fields keep their defaults (null, null, 0). Otherwise
		// "Foo.java" becomes "Foo".
		if (stackTrace.length > 1) {
			callerInfo.fileName = stackTrace[1].getFileName();
			if (callerInfo.fileName.endsWith(".java")) {
				callerInfo.fileName = callerInfo.fileName.substring(0,
						callerInfo.fileName.length() - 5);
			}

			callerInfo.methodName = stackTrace[1].getMethodName();
			callerInfo.lineNumber = stackTrace[1].getLineNumber();
		}

		return callerInfo;
	}

	public static class CallerInfo {
		public String methodName;
		public String fileName;
		public int lineNumber;
	}
}
