package app.config;

import java.io.File;
import java.io.IOException;

import closing.CloseHelper;
import continuation.ContinuationRef;
import coroutinebase.SuspendBlock;
import functional.BinaryFunction;
import opener.FileOpener;
import openerrors.OpenException;
import openoptions.OpenOptions;
import results.ResultChecks;
import scope.TaskScope;
import suspension.SuspendMarker;
import text.TextSearch;
import unit.UnitValue;

/**
 * Suspendable check that reports whether a file fails to open cleanly.
 */
public final class FileIntegrityCheck extends SuspendBlock implements BinaryFunction {

    public final File file;

    public FileIntegrityCheck(File file, ContinuationRef continuation) {
        // The arity 2 matches the two arguments of invoke.
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new FileIntegrityCheck(file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once
        // with a unit value.
        return ((FileIntegrityCheck) create((TaskScope) obj, (ContinuationRef) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;

        // Rethrows when the resumed value carries a failure, before any file work.
        ResultChecks.checkResult(obj);
        // true unless the file opens cleanly; an I/O error naming corruption yields false
        boolean result = true;
        // The file is opened and closed at once; only the outcome matters.
        try {
            CloseHelper.close(FileOpener.open(file, "", new OpenOptions(-1L, true, false)), null);
            // Reached only when open and close both succeed.
            result = false;
        } catch (OpenException e) {

        } catch (IOException e) {
            // An IOException whose message names neither "corrupted" nor "End-of-File" leaves the
            // result true.
            e.printStackTrace();
            String message = e.getMessage();
            // Matching is case-insensitive, e.g. "end-of-file" also matches.
            if (message != null && (TextSearch.contains(message, "corrupted",false) || TextSearch.contains(message, "End-of-File",false)))
                return Boolean.FALSE;
        }

        // An OpenException also leaves the result true.
        return result;
    }
}
