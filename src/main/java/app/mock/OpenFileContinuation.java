/*
 * Suspend block that opens a downloaded file for an EbookDownloadsFragment. It dismisses the
 * fragment's dialog and turns the file into a content URI through a FileProvider. It then starts a
 * VIEW activity with read permission on that URI. If no app can handle the intent, it shows a
 * short toast and still completes with Unit.
 */
package app.mock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class OpenFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EbookDownloadsFragment fragment;
   public final File file;
   public final String itemId;
   public final String subject;
   public final boolean isBookmark;

   public OpenFileContinuation(EbookDownloadsFragment fragment, File file, String itemId, String subject, boolean isBookmark, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
      this.file = file;
      this.itemId = itemId;
      this.subject = subject;
      this.isBookmark = isBookmark;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new OpenFileContinuation(this.fragment, this.file, this.itemId, this.subject, this.isBookmark, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((OpenFileContinuation)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // The dialog is dismissed before the URI is built, so it closes even when no viewer is
      // found.
      this.fragment.dismissDialog();
      EbookDownloadsFragment fragment = this.fragment;
      File file = this.file;

      try {
         // getUriForFile throws IllegalArgumentException if the file is outside the paths
         // configured for that authority; only ActivityNotFoundException is caught below, so that
         // exception propagates.
         Uri uriPathFile = FileProvider.getUriForFile(fragment.requireContext(),
            "in.quaralix.jaiib.fileprovider2", file);
         fragment.requireActivity().grantUriPermission(fragment.requireContext().getPackageName(), uriPathFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
         Intent pdfIntent = new Intent("android.intent.action.VIEW");
         // The viewer may read the content URI through FLAG_GRANT_READ_URI_PERMISSION.
         pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // addFlags keeps the CLEAR_TOP flag set just before it; a second setFlags call would
         // replace it.
         pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         pdfIntent.setData(uriPathFile);
         fragment.startActivity(pdfIntent);
      } catch (ActivityNotFoundException e) {
         // Only a missing viewer is handled: the stack trace is printed and the user gets a short
         // toast.
         e.printStackTrace();
         Toast.makeText(fragment.requireContext(), "There is no applications available", Toast.LENGTH_SHORT).show();
      }

      return Unit.INSTANCE;
   }
}
