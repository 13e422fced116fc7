/*
 * Coroutine body that closes the fragment's dialog and then opens a downloaded file in another
 * app. The file is exposed as a FileProvider content URI with read access granted and sent in a
 * VIEW intent. When no app can handle the intent, a short toast replaces the launch. The body
 * never suspends, so invoke runs it to completion on the calling thread.
 */
package app.pdf;

import coroutinecore.CoroutineScope;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import coroutines.SuspendLambda;
import continuationapi.Continuation;
import coroutineutil.ResultKt;
import functionapi.SuspendFunction2;
import suspendapi.CoroutineSingletons;
import unittypes.Unit;

public final class OpenFileAction extends SuspendLambda implements SuspendFunction2 {
    public final EbookDownloadsFragment owner;
    public final File file;
    public final String title;
    public final String mimeType;
    public final boolean showChooser;

    public OpenFileAction(EbookDownloadsFragment ebookDownloadsFragment, File file, String str, String str2, boolean z, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.owner = ebookDownloadsFragment;
        this.file = file;
        this.title = str;
        this.mimeType = str2;
        this.showChooser = z;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance carrying the same file arguments and the new
        // continuation.
        return new OpenFileAction(this.owner, this.file, this.title, this.mimeType, this.showChooser, continuation);
    }

    @Override // functionapi.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        OpenFileAction openFileAction = (OpenFileAction) create((CoroutineScope) obj, (Continuation) obj2);
        unittypes.Unit unit = unittypes.Unit.INSTANCE;
        // The result is dropped and Unit is returned, which is correct only because the body
        // finishes without suspending.
        openFileAction.invokeSuspend(unit);
        return unit;
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EbookDownloadsFragment ebookDownloadsFragment = this.owner;
        // Dismissed first, so the dialog is gone whether the launch below succeeds or fails.
        ebookDownloadsFragment.dismissDialog();
        File file = this.file;
        ebookDownloadsFragment.getClass();
        try {
            Uri uri = FileProvider.getUriForFile(ebookDownloadsFragment.requireContext(), "in.quaralix.jaiib.fileprovider2", file);
            // Grants read access on the URI to this app's own package name, taken from the hosting
            // activity.
            ebookDownloadsFragment.requireContext().grantUriPermission(ebookDownloadsFragment.requireActivity().getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setData(uri);
            ebookDownloadsFragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(ebookDownloadsFragment.requireContext(), "There is no applications available", Toast.LENGTH_SHORT).show();
        }
        return unittypes.Unit.INSTANCE;
    }
}
