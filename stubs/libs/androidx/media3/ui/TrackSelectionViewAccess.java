package androidx.media3.ui;

import android.view.View;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Access file for media3-ui 1.8.0: TrackSelectionView's private state (views, overrides, flags,
 * listener) and its package-private TrackInfo view tags, for the track-click branch of
 * app.discuss.ViewClickListener. Each member reads or writes the field of the same job.
 */
public final class TrackSelectionViewAccess {
    private TrackSelectionViewAccess() {
    }

    public static View disableView(TrackSelectionView view) {
        return (View) get(view, "disableView");
    }

    public static View defaultView(TrackSelectionView view) {
        return (View) get(view, "defaultView");
    }

    public static void setDisabled(TrackSelectionView view, boolean disabled) {
        try {
            field("isDisabled").setBoolean(view, disabled);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<TrackGroup, TrackSelectionOverride> overrides(TrackSelectionView view) {
        return (Map<TrackGroup, TrackSelectionOverride>) get(view, "overrides");
    }

    @SuppressWarnings("unchecked")
    public static List<Tracks.Group> trackGroups(TrackSelectionView view) {
        return (List<Tracks.Group>) get(view, "trackGroups");
    }

    public static boolean allowAdaptiveSelections(TrackSelectionView view) {
        return (Boolean) get(view, "allowAdaptiveSelections");
    }

    public static boolean allowMultipleOverrides(TrackSelectionView view) {
        return (Boolean) get(view, "allowMultipleOverrides");
    }

    public static TrackSelectionView.TrackSelectionListener listener(TrackSelectionView view) {
        return (TrackSelectionView.TrackSelectionListener) get(view, "listener");
    }

    /** Redraws the checked state of the disable, default and track views. */
    public static void updateViewStates(TrackSelectionView view) {
        try {
            Method method = TrackSelectionView.class.getDeclaredMethod("updateViewStates");
            method.setAccessible(true);
            method.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The track group of a track view's tag (a TrackSelectionView.TrackInfo). */
    public static Tracks.Group trackGroup(Object tag) {
        return (Tracks.Group) tagField(tag, "trackGroup");
    }

    /** The track index of a track view's tag (a TrackSelectionView.TrackInfo). */
    public static int trackIndex(Object tag) {
        return (Integer) tagField(tag, "trackIndex");
    }

    /** A field of TrackSelectionView.TrackInfo, a class private to the view. */
    private static Object tagField(Object tag, String name) {
        try {
            Field field = tag.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(tag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(TrackSelectionView view, String name) {
        try {
            return field(name).get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = TrackSelectionView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
