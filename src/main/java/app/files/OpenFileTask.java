/*
 * Runs as a coroutine body that closes the dialog on an EbooksOfflineDownloadsActivity and hands a
 * local file to another app for viewing. invoke builds a fresh instance through create and drives
 * invokeSuspend straight away with Unit. Since invokeSuspend never suspends, the whole job
 * finishes within that one call. The file becomes a content URI from FileProvider, and read access
 * travels with the VIEW intent; only a missing handler is caught and turned into a Toast.
 */
package app.files;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import in.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Dismisses the activity's dialog and opens the file in an external viewer through a
 * {@link FileProvider} URI, showing a Toast when no application can handle it.
 */
public final class OpenFileTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EbooksOfflineDownloadsActivity activity;

    public final File file;

    public final String displayName;

    public final String description;

    /**
     * displayName, description and keepOpen are copied unchanged into every instance create makes;
     * invokeSuspend reads only activity and file.
     */
    public final boolean keepOpen;

    public OpenFileTask(
            EbooksOfflineDownloadsActivity activity,
            File file,
            String displayName,
            String description,
            boolean keepOpen,
            Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.file = file;
        this.displayName = displayName;
        this.description = description;
        this.keepOpen = keepOpen;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String description = this.description;
        boolean keepOpen = this.keepOpen;
        return new OpenFileTask(this.activity, this.file, this.displayName, description, keepOpen, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        OpenFileTask task = (OpenFileTask) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result; the Unit passed in from invoke never
        // is one.
        ResultKt.throwOnFailure($result);
        EbooksOfflineDownloadsActivity activity = this.activity;
        activity.dismissDialog();
        File file = this.file;
        activity.getClass();
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // exposed by the provider with this authority, and that exception is not caught here.
            Uri uri = FileProvider.getUriForFile(activity, "in.quaralix.jaiib.fileprovider2", file);
            activity.grantUriPermission(activity.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent("android.intent.action.VIEW");
            // setFlags replaces every flag already set, so it must run before addFlags; in the
            // other order the read grant would be wiped.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "There is no applications available", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
