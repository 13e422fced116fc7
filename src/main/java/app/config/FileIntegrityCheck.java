package app.config;

import java.io.File;
import java.io.IOException;

import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * Suspendable check that reports whether a file fails to open cleanly.
 */
public final class FileIntegrityCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final File file;

    public FileIntegrityCheck(File file, Continuation continuation) {
        // The arity 2 matches the two arguments of invoke.
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileIntegrityCheck(file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once
        // with a unit value.
        return ((FileIntegrityCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows when the resumed value carries a failure, before any file work.
        ResultKt.throwOnFailure(obj);
        // true unless the file opens cleanly; an I/O error naming corruption yields false
        boolean result = true;
        // The file is opened and closed at once; only the outcome matters.
        try {
            CloseableKt.closeFinally(PDDocument.load(file, "", MemoryUsageSetting.setupMainMemoryOnly(-1L)), null);
            // Reached only when open and close both succeed.
            result = false;
        } catch (InvalidPasswordException e) {

        } catch (IOException e) {
            // An IOException whose message names neither "corrupted" nor "End-of-File" leaves the
            // result true.
            e.printStackTrace();
            String message = e.getMessage();
            // Matching is case-insensitive, e.g. "end-of-file" also matches.
            if (message != null && (StringsKt.contains(message, "corrupted",false) || StringsKt.contains(message, "End-of-File",false)))
                return Boolean.FALSE;
        }

        // A password-protected file also leaves the result true.
        return result;
    }
}
