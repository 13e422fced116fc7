/*
 * Builds, once when the class is first loaded, a lookup from COSName keys to tag objects.
 * Seventeen names map to sixteen tag objects: thirteen names, NORMAL and COMPATIBLE sharing one
 * object, get SubjectTag values, and four get ExamTag values. Neither subclass overrides equals,
 * so tags compare equal only by identity, and the value's class is the only grouping the map
 * carries.
 */
package app.tags;

import cos.COSName;

import java.util.HashMap;

public abstract class TagRegistry {
    /**
     * Filled by the static block and never reassigned. get with a listed COSName returns its tag,
     * and with any other name returns null.
     */
    public static final HashMap typeMap;

    static {
        // Each variable holds its own instance, so distinct names get distinct tags that callers
        // can compare by reference.
        SubjectTag normalTag = new SubjectTag();
        SubjectTag multiplyTag = new SubjectTag();
        SubjectTag screenTag = new SubjectTag();
        SubjectTag overlayTag = new SubjectTag();
        SubjectTag darkenTag = new SubjectTag();
        SubjectTag lightenTag = new SubjectTag();
        SubjectTag colorDodgeTag = new SubjectTag();
        SubjectTag colorBurnTag = new SubjectTag();
        SubjectTag hardLightTag = new SubjectTag();
        SubjectTag softLightTag = new SubjectTag();
        SubjectTag differenceTag = new SubjectTag();
        SubjectTag exclusionTag = new SubjectTag();
        // Only these four names get ExamTag values, so a caller can split the keys into two groups
        // by checking the value's class.
        ExamTag hueTag = new ExamTag();
        ExamTag saturationTag = new ExamTag();
        ExamTag colorTag = new ExamTag();
        ExamTag luminosityTag = new ExamTag();
        HashMap map = new HashMap(13);

        // NORMAL and COMPATIBLE share one tag
        map.put(COSName.NORMAL, normalTag);
        // A lookup of either name returns the same object, so these two names cannot be told apart
        // through this map.
        map.put(COSName.COMPATIBLE, normalTag);
        map.put(COSName.MULTIPLY, multiplyTag);
        map.put(COSName.SCREEN, screenTag);
        map.put(COSName.OVERLAY, overlayTag);
        map.put(COSName.DARKEN, darkenTag);
        map.put(COSName.LIGHTEN, lightenTag);
        map.put(COSName.COLOR_DODGE, colorDodgeTag);
        map.put(COSName.COLOR_BURN, colorBurnTag);
        map.put(COSName.HARD_LIGHT, hardLightTag);
        map.put(COSName.SOFT_LIGHT, softLightTag);
        map.put(COSName.DIFFERENCE, differenceTag);
        map.put(COSName.EXCLUSION, exclusionTag);
        map.put(COSName.HUE, hueTag);
        map.put(COSName.SATURATION, saturationTag);
        map.put(COSName.LUMINOSITY, luminosityTag);
        map.put(COSName.COLOR, colorTag);
        // Assigned only after all seventeen entries are in, so any reader after class
        // initialization sees the full map.
        typeMap = map;

        // reverse lookup, built but not kept
        HashMap names = new HashMap(13);
        names.put(normalTag, COSName.NORMAL);
        names.put(normalTag, COSName.NORMAL);
        names.put(multiplyTag, COSName.MULTIPLY);
        names.put(screenTag, COSName.SCREEN);
        names.put(overlayTag, COSName.OVERLAY);
        names.put(darkenTag, COSName.DARKEN);
        names.put(lightenTag, COSName.LIGHTEN);
        names.put(colorDodgeTag, COSName.COLOR_DODGE);
        names.put(colorBurnTag, COSName.COLOR_BURN);
        names.put(hardLightTag, COSName.HARD_LIGHT);
        names.put(softLightTag, COSName.SOFT_LIGHT);
        names.put(differenceTag, COSName.DIFFERENCE);
        names.put(exclusionTag, COSName.EXCLUSION);
        names.put(hueTag, COSName.HUE);
        names.put(saturationTag, COSName.SATURATION);
        names.put(luminosityTag, COSName.LUMINOSITY);
        names.put(colorTag, COSName.COLOR);
    }
}
