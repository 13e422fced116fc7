package com.google.firebase.crashlytics.internal.metadata;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Access file for firebase-crashlytics' UserMetadata: the body of its private updateRolloutsState
 * lambda (run on the disk-write worker), which writes the rollouts list for the current session
 * through the metadata store. The two fields it reads are private, so they are read reflectively.
 */
public final class UserMetadataRollouts {
  private UserMetadataRollouts() {}

  public static void b(UserMetadata metadata, List<RolloutAssignment> rollouts) {
    try {
      Field store = UserMetadata.class.getDeclaredField("metaDataStore");
      Field session = UserMetadata.class.getDeclaredField("sessionIdentifier");
      store.setAccessible(true);
      session.setAccessible(true);
      ((MetaDataStore) store.get(metadata)).writeRolloutState((String) session.get(metadata), rollouts);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
