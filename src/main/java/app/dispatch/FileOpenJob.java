/*
 * Coroutine body that closes the fragment's dialog and then asks the system to open a file through
 * a content URI. invoke uses create to build a fresh job bound to the caller's continuation, then
 * runs invokeSuspend on it directly. invokeSuspend has no suspension point, so the work finishes
 * in one pass and returns Unit. The file is exposed through FileProvider, a read grant is added,
 * and an ACTION_VIEW intent is started. If no installed app can handle that intent, a short toast
 * says so.
 */
package app.dispatch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

// Represents the coroutine "Continuation" that handles file opening
public final class FileOpenJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HighlightsFragment fragment;
    public final File file;
    public final String label;
    public final String mimeType;
    public final boolean chooser;

    public FileOpenJob(
            HighlightsFragment fragment,
            File file,
            String label,
            String mimeType,
            boolean chooser,
            Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.file = file;
        this.label = label;
        this.mimeType = mimeType;
        this.chooser = chooser;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FileOpenJob(
                this.fragment,
                this.file,
                this.label,
                this.mimeType,
                this.chooser,
                completion
        );
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast throws ClassCastException if value is not a CoroutineScope.
        FileOpenJob job = (FileOpenJob) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed result before any UI work is done.
        ResultKt.throwOnFailure(result);
        HighlightsFragment frag = this.fragment;
        // The dialog is dismissed first, so it closes even when no viewer app is found below.
        frag.dismissDialog();

        File targetFile = this.file;
        frag.getClass();
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths. Only ActivityNotFoundException is caught below, so that case
            // propagates.
            Uri fileUri = FileProvider.getUriForFile(
                    frag.requireContext(),
                    "in.quaralix.jaiib.fileprovider2",
                    targetFile
            );
            frag.requireContext().grantUriPermission(frag.requireActivity().getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            // setFlags replaces any earlier flags with CLEAR_TOP. addFlags then adds the read
            // grant, which lets the receiving viewer read the content URI.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            viewIntent.setData(fileUri);
            frag.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(frag.requireContext(), "There is no applications available", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
