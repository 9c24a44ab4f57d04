/*
 * Runs one-time static setup. It builds a stack frame named "_COROUTINE." plus
 * CoroutineCreationFrame's simple name, using the file and line of a fresh exception. It then
 * resolves the canonical names of ContinuationBase and of this class, taking a fixed Kotlin class
 * name when exceptionOrNull reports a failed lookup. MARKER is always 0.
 */
package unnamed;

public abstract class CoroutineDebugInfo {
	public static final int MARKER;

	static {
		MARKER = 0;
		Throwable marker = new Exception();
		String simpleName = CoroutineCreationFrame.class.getSimpleName();
		StackTraceElement element = marker.getStackTrace()[0];
		new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());

		Object baseContinuationName;
		try {
			baseContinuationName = ContinuationBase.class.getCanonicalName();
		} catch (Throwable e) {
			baseContinuationName = new ResultFailure(e);
		}

		String baseContinuationClass = (String) (ResultSupport.exceptionOrNull(baseContinuationName) != null
				? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
				: baseContinuationName);

		Object recoveryName;
		try {
			recoveryName = CoroutineDebugInfo.class.getCanonicalName();
		} catch (Throwable e) {
			recoveryName = new ResultFailure(e);
		}

		String recoveryClass = (String) (ResultSupport.exceptionOrNull(recoveryName) != null
				? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
				: recoveryName);
	}
}
